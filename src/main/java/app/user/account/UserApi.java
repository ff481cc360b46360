package app.user.account;

import com.drarebex.user.account.model.SUserCheckAccountRSO;
import com.drarebex.user.account.model.SUserLoginRSO;
import com.drarebex.user.account.model.SUserRegisterRSO;
import com.drarebex.user.account.model.SUserThirdCustomInfoRSO;
import com.drarebex.user.account.model.SUserThirdLoginRSO;
import com.drarebex.user.db.model.SUserInfo;

import java.util.List;

import annotations.Field2;
import annotations.FormUrlEncoded;
import annotations.GET;
import annotations.POST;
import annotations.Query;

public interface UserApi {

    @GET("v1/user/sendEmailCode")
    rx.OooO0OO_2<Object> sendEmailCode(@Query("client_id") String clientId, @Query("email") String email);

    @POST("v1/user/resetPasswordByEmailCode")
    rx.OooO0OO_2<Object> resetPasswordByEmail(@Query("client_id") String clientId, @Query("email") String email, @Query("newPassword") String password, @Query("code") String code);

    @POST("v1/user/sendVerifyCode")
    @FormUrlEncoded
    rx.OooO0OO_2<Object> sendVerifyCode(@Query("client_id") String clientId, @Field2("phone") String phone, @Field2("creTime") String time, @Field2("sign") String sign);

    @POST("v1/user/resetPasswordByPhone")
    rx.OooO0OO_2<Object> resetPasswordByPhone(@Query("client_id") String clientId, @Query("phone") String phone, @Query("newPassword") String password, @Query("authcode") String authcode);

    @POST("v1/user/registerByPhone")
    rx.OooO0OO_2<SUserRegisterRSO> registerByPhone(@Query("client_id") String clientId, @Query("classifyName") String classifyName, @Query("password") String password, @Query("phone") String phone, @Query("name") String name, @Query("authcode") String authcode);

    @POST("v1/user/registerByEmailCode")
    rx.OooO0OO_2<SUserRegisterRSO> registerByEmail(@Query("client_id") String clientId, @Query("email") String email, @Query("password") String password, @Query("code") String code);

    @POST("v1/user/loginCheck")
    rx.OooO0OO_2<SUserLoginRSO> login(@Query("client_id") String clientId, @Query("account") String account, @Query("password") String password);

    @GET("v1/user/logout")
    rx.OooO0OO_2<Object> logout();

    @POST("v1/user/deleteUserByUserId")
    @FormUrlEncoded
    rx.OooO0OO_2<SUserThirdLoginRSO> deleteUser(@Query("userId") String userId, @Query("creTime") String creTime, @Field2("sign") String sign);

    @GET("v1/user/getUserInfo")
    rx.OooO0OO_2<SUserInfo> getUserInfo();

    @POST("v1/user/updatePasswordCheck")
    rx.OooO0OO_2<Object> updatePassword(@Query("oldPassword") String password, @Query("newPassword") String newPassword);

    @POST("v1/facebookAuth/registerOrLoginByToken")
    @FormUrlEncoded
    rx.OooO0OO_2<SUserThirdLoginRSO> loginByFacebook(@Query("client_id") String clientId, @Field2("accessToken") String accessToken);

    @POST("v1/user/wexinLogin")
    @FormUrlEncoded
    rx.OooO0OO_2<SUserThirdLoginRSO> loginByWeixin(@Query("client_id") String clientId, @Field2("code") String code);

    @POST("v1/googleAuth/registerByGoogle")
    @FormUrlEncoded
    rx.OooO0OO_2<SUserThirdLoginRSO> loginByGoogle(@Query("client_id") String clientId, @Field2("code") String code);

    @POST("v1/user/subuser/list")
    rx.OooO0OO_2<List<SUserInfo>> getSubUserList();

    @POST("v1/user/checkExist")
    rx.OooO0OO_2<SUserCheckAccountRSO> checkAccountExist(@Query("client_id") String clientId, @Query("phone") String phone, @Query("email") String email);

    @GET("v1/supplier/getBanner")
    rx.OooO0OO_2<SUserThirdCustomInfoRSO> getBanner(@Query("supplierIds") String supplierIds);

    @POST("v1/appclient/jiankang/save")
    rx.OooO0OO_2<Object> saveAppClientInfo(@Query("os_type") String osType, @Query("os_version") String osVersion, @Query("app_name") String appName, @Query("app_version") String appVersion, @Query("model") String model, @Query("channelId") String channelId);
}
