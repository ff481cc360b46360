/*
 * Retrofit description of the Fitbit endpoints, resolved against the base URL chosen in
 * FitbitProvider.init. requestToken and refreshToken post to the same token path and differ only
 * in the grant_type form field; both authenticate with a Basic header. postWeight and postFat log
 * body measurements for the signed-in user with a Bearer header, and postWeight also carries an
 * Accept-Language header.
 */
package app.fitness.fitbit;

import com.drarebex.fitness.fitbit.bean.SFitBitLoginRSO;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FitbitApi {

    @POST("/oauth2/token")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<SFitBitLoginRSO> requestToken(@Header("Authorization") String auth,
                                       @FieldMap Map<String, Object> dto);

    @POST("/1/user/-/body/log/weight.json")
    @FormUrlEncoded
    Call<JSONObject> postWeight(@Header("Authorization") String auth,
                                @Header("Accept-Language") String language,
                                @FieldMap Map<String, Object> dto);

    @POST("/oauth2/token")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<SFitBitLoginRSO> refreshToken(@Header("Authorization") String auth,
                                       @FieldMap Map<String, Object> dto);

    @POST("/1/user/-/body/log/fat.json")
    @FormUrlEncoded
    Call<JSONObject> postFat(@Header("Authorization") String auth,
                             @FieldMap Map<String, Object> dto);
}
