package app.fitness.fitbit;

import com.drarebex.fitness.fitbit.bean.SFitBitLoginRSO;

import java.util.Map;

import o00oOo0O.o000000O_2;
import o00oOo0O.o00000O0_2;
import o00oOo0O.o0000_2;
import o00oOo0O.o0OO00O_2;
import o00oOo0O.oo0o0Oo_2;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Paths are relative to the base URL set in FitbitProvider.init. requestToken and refreshToken
 * share /oauth2/token and differ only by grant_type in the map.
 */
public interface FitbitApi {

    @o0000_2("/oauth2/token")
    @o00000O0_2("Content-Type: application/x-www-form-urlencoded")
    @oo0o0Oo_2
    Call<SFitBitLoginRSO> requestToken(@o000000O_2("Authorization") String auth,
                                       @o0OO00O_2 Map<String, Object> dto);

    /**
     * sendWeight passes either en_US or an empty string as language, depending on localFormat.
     */
    @o0000_2("/1/user/-/body/log/weight.json")
    @oo0o0Oo_2
    Call<JSONObject> postWeight(@o000000O_2("Authorization") String auth,
                                @o000000O_2("Accept-Language") String language,
                                @o0OO00O_2 Map<String, Object> dto);

    @o0000_2("/oauth2/token")
    @o00000O0_2("Content-Type: application/x-www-form-urlencoded")
    @oo0o0Oo_2
    Call<SFitBitLoginRSO> refreshToken(@o000000O_2("Authorization") String auth,
                                       @o0OO00O_2 Map<String, Object> dto);

    @o0000_2("/1/user/-/body/log/fat.json")
    @oo0o0Oo_2
    Call<JSONObject> postFat(@o000000O_2("Authorization") String auth,
                             @o0OO00O_2 Map<String, Object> dto);
}
