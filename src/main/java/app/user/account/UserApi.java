/*
 * Retrofit description of the account endpoints, each returning an RxJava 1 Observable. Relative
 * paths such as v1/user/... resolve under the base URL's path. @Query arguments go into the URL
 * and @Field arguments into a form-encoded body. Login, for example, sends client_id and account
 * as query values and only the password in the body.
 */
package app.user.account;

import com.drarebex.user.account.model.SUserCheckAccountRSO;
import com.drarebex.user.account.model.SUserLoginRSO;
import com.drarebex.user.account.model.SUserRegisterRSO;
import com.drarebex.user.account.model.SUserThirdCustomInfoRSO;
import com.drarebex.user.account.model.SUserThirdLoginRSO;
import com.drarebex.user.db.model.SUserInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    @GET("v1/user/sendEmailCode")
    rx.Observable<Object> sendEmailCode(@Query("client_id") String clientId, @Query("email") String email);

    @POST("v1/user/resetPasswordByEmailCode")
    @FormUrlEncoded
    rx.Observable<Object> resetPasswordByEmail(@Query("client_id") String clientId, @Query("email") String email, @Field("newPassword") String password, @Query("code") String code);

    /**
     * creTime and sign here are ordinary form fields that the caller computes; they are separate
     * from the time and sign headers that ApiClient adds.
     */
    @POST("v1/user/sendVerifyCode")
    @FormUrlEncoded
    rx.Observable<Object> sendVerifyCode(@Query("client_id") String clientId, @Field("phone") String phone, @Field("creTime") String time, @Field("sign") String sign);

    @POST("v1/user/resetPasswordByPhone")
    @FormUrlEncoded
    rx.Observable<Object> resetPasswordByPhone(@Query("client_id") String clientId, @Query("phone") String phone, @Field("newPassword") String password, @Query("authcode") String authcode);

    @POST("v1/user/registerByPhone")
    @FormUrlEncoded
    rx.Observable<SUserRegisterRSO> registerByPhone(@Query("client_id") String clientId, @Query("classifyName") String classifyName, @Field("password") String password, @Query("phone") String phone, @Query("name") String name, @Query("authcode") String authcode);

    @POST("v1/user/registerByEmailCode")
    @FormUrlEncoded
    rx.Observable<SUserRegisterRSO> registerByEmail(@Query("client_id") String clientId, @Query("email") String email, @Field("password") String password, @Query("code") String code);

    /**
     * Under ApiClient's interceptor a POST is signed over its body text, so here the sign covers
     * only the encoded password field plus the time, not the account.
     */
    @POST("v1/user/loginCheck")
    @FormUrlEncoded
    rx.Observable<SUserLoginRSO> login(@Query("client_id") String clientId, @Query("account") String account, @Field("password") String password);

    /**
     * This GET has no query values, so under ApiClient its sign covers only the time.
     */
    @GET("v1/user/logout")
    rx.Observable<Object> logout();

    @POST("v1/user/deleteUserByUserId")
    @FormUrlEncoded
    rx.Observable<SUserThirdLoginRSO> deleteUser(@Query("userId") String userId, @Query("creTime") String creTime, @Field("sign") String sign);

    @GET("v1/user/getUserInfo")
    rx.Observable<SUserInfo> getUserInfo();

    @POST("v1/user/updatePasswordCheck")
    @FormUrlEncoded
    rx.Observable<Object> updatePassword(@Field("oldPassword") String password, @Field("newPassword") String newPassword);

    @POST("v1/facebookAuth/registerOrLoginByToken")
    @FormUrlEncoded
    rx.Observable<SUserThirdLoginRSO> loginByFacebook(@Query("client_id") String clientId, @Field("accessToken") String accessToken);

    @POST("v1/user/wexinLogin")
    @FormUrlEncoded
    rx.Observable<SUserThirdLoginRSO> loginByWeixin(@Query("client_id") String clientId, @Field("code") String code);

    @POST("v1/googleAuth/registerByGoogle")
    @FormUrlEncoded
    rx.Observable<SUserThirdLoginRSO> loginByGoogle(@Query("client_id") String clientId, @Field("code") String code);

    @POST("v1/user/subuser/list")
    rx.Observable<List<SUserInfo>> getSubUserList();

    @POST("v1/user/checkExist")
    rx.Observable<SUserCheckAccountRSO> checkAccountExist(@Query("client_id") String clientId, @Query("phone") String phone, @Query("email") String email);

    @GET("v1/supplier/getBanner")
    rx.Observable<SUserThirdCustomInfoRSO> getBanner(@Query("supplierIds") String supplierIds);

    @POST("v1/appclient/jiankang/save")
    rx.Observable<Object> saveAppClientInfo(@Query("os_type") String osType, @Query("os_version") String osVersion, @Query("app_name") String appName, @Query("app_version") String appVersion, @Query("model") String model, @Query("channelId") String channelId);
}
