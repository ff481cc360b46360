/*
 * Connects to Fitbit through the OAuth authorization-code flow with PKCE and uploads weight and
 * body-fat logs. authorize opens the browser with a code challenge and a random state and keeps
 * the caller's callback; handleAuthIntent checks the redirect's state and exchanges the code for
 * tokens, which land in loginResult, and refreshToken replaces them. Uploads turn epoch seconds
 * into local date and time strings, convert a DTO into form fields through Gson, send it with the
 * Bearer token from loginResult, and report success as the current credentials. init must run
 * first so that api and config are set.
 */
package app.fitness.fitbit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.fitbit.FitBitCredentials;
import app.fitness.core.FitCallback;
import app.fitness.core.FitConfig;
import app.fitness.core.FitProvider;
import app.fitness.json.GsonHolder;
import app.net.converter.ConverterFactories;

import com.drarebex.fitness.bean.constant.SFitnessType;
import com.drarebex.fitness.fitbit.bean.SFitBitFatDTO;
import com.drarebex.fitness.fitbit.bean.SFitBitLoginDTO;
import com.drarebex.fitness.fitbit.bean.SFitBitLoginRSO;
import com.drarebex.fitness.fitbit.bean.SFitBitRefreshTokenDTO;
import com.drarebex.fitness.fitbit.bean.SFitBitWeightDTO;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class FitbitProvider extends FitProvider {
    /**
     * Eager singleton that FitManager registers; all auth state lives on this one object.
     */
    public static final FitbitProvider instance = new FitbitProvider();
    // PKCE code verifier; its SHA-256 hash is sent as the code challenge
    public final String codeVerifier = FitbitUtils.generateCodeVerifier();
    /**
     * Random value sent by authorize that the redirect's state must equal; cleared once matched,
     * so one redirect is exchanged at most once.
     */
    private String authState;
    public FitbitApi api;
    /**
     * Callback of the authorization in progress; set by authorize and cleared when the token
     * exchange finishes, whether it succeeds or fails.
     */
    public FitCallback pendingCallback;
    /**
     * Null until a token exchange or refresh succeeds, and again after clearAuth. Every upload
     * reads its access token from here.
     */
    public SFitBitLoginRSO loginResult;
    public static FitbitProvider getInstance() {
        return instance;
    }

    /**
     * S256 challenge: SHA-256 of the verifier's ASCII bytes, base64url-encoded without padding or
     * line breaks, so the 32 digest bytes become 43 characters.
     */
    private static String codeChallenge(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 32 random bytes become a 43-character base64url string with no padding, used as the OAuth
     * state value.
     */
    private static String newState() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }


    /**
     * Reports success by wrapping the given tokens in FitBit-typed credentials; a null callback
     * makes this a no-op. Uploads reuse it to hand back the current tokens.
     */
    public static void deliverTokens(FitCallback callback, String token, String refreshToken) {
        if (callback != null) {
            FitBitCredentials credentials = new FitBitCredentials();
            credentials.setType(SFitnessType.FitBit);
            credentials.setToken(token);
            credentials.setRefreshToken(refreshToken);
            callback.onSuccess(credentials);
        }
    }

    /**
     * An HttpException supplies its HTTP status and message; any other throwable, such as a
     * network IOException, gives code -1 and its toString text. Nothing is called when callback is
     * null.
     */
    public static void handleError(FitbitProvider provider, FitCallback callback, Throwable t) {
        Log.e("TAG", "onFailure: " + t);
        int code = -1;
        String msg = "";
        if (t instanceof HttpException) {
            code = ((HttpException)t).code();
            msg = ((HttpException)t).message();
        } else {
            msg = t.toString();
        }
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    @Override
    public final void addFat(float fat, long secondTime, FitCallback callback) {
        String fat2 = String.valueOf(fat);
        Calendar calendarInstance = Calendar.getInstance();
        // secondTime is epoch seconds, so it is multiplied by 1000 for milliseconds: 90 seconds
        // becomes 90,000 ms. The date and time strings are formatted in the device's default time
        // zone.
        calendarInstance.setTimeInMillis(secondTime * 1000L);
        Date time = calendarInstance.getTime();
        String s = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
        Calendar calendarInstance2 = Calendar.getInstance();
        calendarInstance2.setTimeInMillis(secondTime * 1000);
        Date time2 = calendarInstance2.getTime();
        String s2 = new SimpleDateFormat("HH:mm:ss", Locale.US).format(time2);
        SFitBitFatDTO sFitBitFatDTO = new SFitBitFatDTO();
        sFitBitFatDTO.setFat(fat2);
        sFitBitFatDTO.setDate(s);
        sFitBitFatDTO.setTime(s2);
        // The DTO is built before this check; without a login result nothing is sent and the
        // caller gets code -1 with token null.
        if (this.loginResult == null) {
            if (callback != null) {
                callback.onError(-1, "token null");
                return;
            }
            return;
        }
        // The DTO goes through Gson to JSON and back into a Map so that its field names become the
        // form fields; TokenCallback turns success into the current credentials.
        this.api.postFat("Bearer " + this.loginResult.getAccess_token().trim(), (Map<String, Object>) GsonHolder.gson.fromJson(GsonHolder.gson.toJson(sFitBitFatDTO), Map.class)).enqueue(new TokenCallback(this, callback));
    }

    @Override
    public final void addWeight(float weight, long secondTime, FitCallback callback) {
        String str = String.valueOf(weight);
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeInMillis(secondTime * 1000L);
        Date time = calendarInstance.getTime();
        String s = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
        Calendar calendarInstance2 = Calendar.getInstance();
        calendarInstance2.setTimeInMillis(secondTime * 1000);
        Date s1 = calendarInstance2.getTime();
        String stringTime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(s1);
        this.sendWeight(str, true, s, stringTime, callback);
    }

    @Override
    public final void addWeightRecord(float weightRecord, long secondTime, FitCallback callback) {
        String str = String.valueOf(weightRecord);
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeInMillis(secondTime * 1000L);
        Date date = calendarInstance.getTime();
        String s = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        Calendar calendarInstance2 = Calendar.getInstance();
        calendarInstance2.setTimeInMillis(secondTime * 1000);
        Date s1 = calendarInstance2.getTime();
        String stringTime = new SimpleDateFormat("HH:mm:ss", Locale.US).format(s1);
        this.sendWeight(str, false, s, stringTime, callback);
    }

    @Override
    public final void clearAuth(FitCallback callback) {
        // Drops the tokens locally without any request, so later uploads fail with token null
        // until a new login or refresh; success is reported with blank token strings.
        this.loginResult = null;
        deliverTokens(callback, "", "");
    }

    @Override
    public final void authorize(Activity activity, FitCallback callback) {
        List<String> list = new ArrayList<>();
        list.add("activity");
        list.add("weight");
        list.add("nutrition");
        this.pendingCallback = callback;
        this.authState = newState();
        Uri uri = Uri.parse("https://www.fitbit.com/oauth2/authorize").buildUpon().appendQueryParameter("response_type", "code").appendQueryParameter("client_id", this.config.getClientId()).appendQueryParameter("redirect_uri", this.config.getRedirectUri()).appendQueryParameter("scope", TextUtils.join(" ", list)).appendQueryParameter("code_challenge", codeChallenge(this.codeVerifier)).appendQueryParameter("code_challenge_method", "S256").appendQueryParameter("state", this.authState).build();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @Override
    public final void init(Context context, FitConfig fitConfig) {
        super.init(context, fitConfig);
        // api stays null until init runs, so every request depends on init having been called
        // first.
        // The system property fitbit.api.url points the API at another host (a stand-in on this
        // machine); Fitbit's own host is the default.
        this.api =
                (FitbitApi) new Retrofit.Builder().baseUrl(System.getProperty("fitbit.api.url", "https://api.fitbit.com")).addConverterFactory(ConverterFactories.create()).build().create(FitbitApi.class);
    }

    @Override
    public final void handleAuthIntent(Intent intent) {
        // Without a pending authorization the intent is ignored, which lets FitManager pass every
        // intent to every provider.
        if (this.pendingCallback != null) {
            Uri data = intent.getData();
            if (data == null) {
                FitCallback callback = this.pendingCallback;
                if (callback != null) {
                    callback.onError(-1, "no intent data uri");
                    return;
                }
                return;
            }
            data.getEncodedFragment();
            String code = data.getQueryParameter("code");
            // A redirect without a code, or one whose state doesn't match, returns without
            // touching pendingCallback, so the authorization stays open for a later matching
            // intent.
            if (code == null) {
                return;
            }
            String state = data.getQueryParameter("state");
            if (state == null || this.authState == null || !state.equals(this.authState)) {
                return;
            }
            // Cleared before the request so that a second delivery of the same redirect fails the
            // state check.
            this.authState = null;
            SFitBitLoginDTO dto = new SFitBitLoginDTO();
            dto.setClient_id(this.config.getClientId());
            dto.setGrant_type("authorization_code");
            dto.setRedirect_uri(this.config.getRedirectUri());
            dto.setCode(code);
            // The verifier whose hash went out as code_challenge in authorize; the token endpoint
            // checks that the two match.
            dto.setCode_verifier(this.codeVerifier);
            this.api.requestToken(FitbitUtils.basicAuthHeader(this.config.getClientId(), this.config.getClientSecret()), (Map<String, Object>) GsonHolder.gson.fromJson(GsonHolder.gson.toJson(dto), Map.class)).enqueue(new Callback() {
                @Override
                public final void onFailure(Call call, Throwable th) {
                    handleError(FitbitProvider.this, FitbitProvider.this.pendingCallback, th);
                    FitbitProvider.this.pendingCallback = null;
                }

                @Override
                public final void onResponse(Call call, Response resp) {
                    // Only status 200 counts as success here; any other status goes to the
                    // callback with its HTTP code and message.
                    if (resp.code() == 200) {
                        FitbitProvider.this.loginResult = (SFitBitLoginRSO) resp.body();
                        deliverTokens(FitbitProvider.this.pendingCallback, FitbitProvider.this.loginResult.getAccess_token(), FitbitProvider.this.loginResult.getRefresh_token());
                    } else {
                        FitCallback callback = FitbitProvider.this.pendingCallback;
                        int code = resp.code();
                        String message = resp.message();
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                    FitbitProvider.this.pendingCallback = null;
                }
            });
        }
    }

    @Override
    public final void refreshToken(Activity context, FitCallback callback) {
        SFitBitRefreshTokenDTO dto = new SFitBitRefreshTokenDTO();
        dto.setGrant_type("refresh_token");
        if (this.loginResult == null) {
            dto.setRefresh_token(this.config.getRefreshToken());
        } else {
            dto.setRefresh_token(this.loginResult.getRefresh_token());
        }
        // Requests a lifetime of 28800 seconds, that is 8 hours.
        dto.setExpires_in("28800");
        this.api.refreshToken(FitbitUtils.basicAuthHeader(this.config.getClientId(), this.config.getClientSecret()), (Map<String, Object>) GsonHolder.gson.fromJson(GsonHolder.gson.toJson(dto), Map.class)).enqueue(new Callback() {

            @Override
            public final void onFailure(Call call, Throwable th) {
                handleError(FitbitProvider.this, callback, th);
            }

            @Override
            public final void onResponse(Call call, Response resp) {
                if (resp.code() == 200) {
                    FitbitProvider.this.loginResult = (SFitBitLoginRSO) resp.body();
                    deliverTokens(callback, FitbitProvider.this.loginResult.getAccess_token(), FitbitProvider.this.loginResult.getRefresh_token());
                } else {
                    int code = resp.code();
                    String errStr = resp.message();
                    try {
                        // Prefers the response's error body text over the status message; if
                        // reading it throws, the status message is kept.
                        if (resp.errorBody() != null) {
                            errStr = resp.errorBody().string();
                        }
                    } catch (IOException e) {
                        Log.e("TAG", "refreshToken: " + e);
                    }
                    if (callback != null) {
                        callback.onError(code, errStr);
                    }
                }
            }
        });
    }

    /**
     * Shared upload path for both weight variants, which differ only in the Accept-Language
     * header. Without a login result nothing is sent and the caller gets code -1. Success is any
     * 2xx status and is reported as the current tokens, not as the server's reply.
     */
    public final void sendWeight(String weight, boolean localFormat, String date, String time, FitCallback callback) {
        SFitBitWeightDTO dto = new SFitBitWeightDTO();
        dto.setWeight(weight);
        dto.setDate(date);
        dto.setTime(time);
        Log.e("TAG", "addWeight: " + dto);
        if (this.loginResult == null) {
            if (callback != null) {
                callback.onError(-1, "token null");
            }
            return;
        }
        FitbitApi fitbitApi = this.api;
        String bearerToken = "Bearer " + this.loginResult.getAccess_token().trim();
        // an empty Accept-Language keeps the account's own unit system
        String lang = "en_US";
        if (localFormat) {
            lang = "";
        }
        com.google.gson.Gson gson = GsonHolder.gson;
        Call<JSONObject> call = fitbitApi.postWeight(bearerToken, lang, (Map<String, Object>) gson.fromJson(gson.toJson(dto), Map.class));
        call.enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, Throwable th) {
                handleError(FitbitProvider.this, callback, th);
            }

            @Override
            public final void onResponse(Call call, Response resp) {
                Log.e("TAG", "onResponse: " + resp.body());
                if (!resp.isSuccessful()) {
                    if (callback != null) {
                        callback.onError(resp.code(), resp.message());
                    }
                    return;
                }
                deliverTokens(callback, FitbitProvider.this.loginResult.getAccess_token(), FitbitProvider.this.loginResult.getRefresh_token());
            }
        });
    }
}
