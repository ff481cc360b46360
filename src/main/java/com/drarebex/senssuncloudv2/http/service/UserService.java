/*
 * Declares the signed-in user's Retrofit calls: sign-in and registration, profile and targets,
 * settings, devices, data-point batches, girth records, meal and sport plans, and Wi-Fi clocks.
 * Form calls send their maps as bodies, and the QueryMap calls put every entry in the URL, even on
 * POST and PUT. GetDataDown uses sensorDatapointsUrl to list batches and ViewDataPointsUrl to read
 * each batch's values. Nothing is sent until the returned Observable is subscribed.
 */
package com.drarebex.senssuncloudv2.http.service;

import com.drarebex.senssuncloudv2.sys.APIConstant;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv3.bean.BatchIdBean;
import com.drarebex.senssuncloudv3.bean.DeviceUserInfo;
import com.drarebex.senssuncloudv3.bean.MealPlanClassify;
import com.drarebex.senssuncloudv3.bean.MealPlanData;
import com.drarebex.senssuncloudv3.bean.MealUserData;
import com.drarebex.senssuncloudv3.bean.SensorTypeBean;
import com.drarebex.senssuncloudv3.bean.SportPlanClassify;
import com.drarebex.senssuncloudv3.bean.SportPlanData;
import com.drarebex.senssuncloudv3.bean.SportUserData;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The signed-in user's calls of the older version's cloud API (paths from APIConstant).
 */
public interface UserService {

    /**
     * The map's entries become form fields of the request body.
     */
    @FormUrlEncoded
    @POST(APIConstant.loginUrl)
    Observable<Object> loginUrl(@FieldMap Map<String, String> map);

    @GET(APIConstant.loginOutUrl)
    Observable<Object> loginOutUrl();

    @FormUrlEncoded
    @POST(APIConstant.registerUrl)
    Observable<Object> registerUrl(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(APIConstant.registerByPhone)
    Observable<Object> registerByPhone(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(APIConstant.registerByEmailUrl)
    Observable<Object> registerByEmailUrl(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(APIConstant.resetPasswordByPhone)
    Observable<Object> resetPasswordByPhone(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(APIConstant.resetPasswordByEmailCodeUrl)
    Observable<Object> resetPasswordByEmailCodeUrl(@FieldMap Map<String, String> map);

    @GET(APIConstant.sendEmailCodeUrl)
    Observable<Object> sendEmailCodeUrl(@Query("email") String email);

    @FormUrlEncoded
    @POST(APIConstant.sendVerifyCode)
    Observable<Object> sendVerifyCode(@FieldMap Map<String, String> map);

    /**
     * A POST whose map entries go in the URL query string, with no body.
     */
    @POST(APIConstant.getCheckExist)
    Observable<Object> getCheckExist(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST(APIConstant.updatePasswordUrl)
    Observable<Object> updatePasswordUrl(@FieldMap Map<String, String> map);

    /**
     * Sends phone and type as query parameters to the checkWXBind path.
     */
    @GET(APIConstant.checkWXBind)
    Observable<Object> checkPhoneIsBind(@Query("phone") String phone, @Query("type") String type);

    /**
     * Posts phone, authcode and type as query parameters to the thirdLogin path.
     */
    @POST(APIConstant.thirdLogin)
    Observable<Object> bindPhone(@Query("phone") String phone, @Query("authcode") String code, @Query("type") String type);

    /**
     * A literal path, resolved against the Retrofit base URL like the APIConstant ones.
     */
    @POST("v1/user/loginByCode")
    Observable<Object> loginByCode(@Query("phone") String phone, @Query("authcode") String code);

    /**
     * A single form field named "code".
     */
    @FormUrlEncoded
    @POST(APIConstant.GoogleLoginUrl)
    Observable<Object> GoogleLoginUrl(@Field("code") String code);

    @FormUrlEncoded
    @POST(APIConstant.FackBookLoginUrl)
    Observable<Object> FackBookLoginUrl(@Field("accessToken") String accessToken);

    @GET(APIConstant.getUserInfoUrl)
    Observable<UserVo> getUserInfoUrl();

    @FormUrlEncoded
    @POST(APIConstant.updateUserUrl)
    Observable<Object> updateUserUrl(@FieldMap Map<String, String> map);

    /**
     * A multipart upload of one part built by the caller.
     */
    @Multipart
    @POST(APIConstant.uploadImageUrl)
    Observable<Object> faviconUrl(@Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST(APIConstant.getUserTargetsUrl)
    Observable<Object> getUserTargetsUrl(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(APIConstant.setUserTargetUrl)
    Observable<Object> setUserTargetUrl(@FieldMap Map<String, String> map);

    /** data is the setting keys' JSON, already URL-encoded by the caller. */
    @GET(APIConstant.settingsUrl)
    Observable<Object> settingsUrlGet(@Query(value = "data", encoded = true) String data);

    /**
     * Same path as settingsUrlGet, but the settings go as form fields of a POST.
     */
    @FormUrlEncoded
    @POST(APIConstant.settingsUrl)
    Observable<Object> settingsUrlPost(@FieldMap Map<String, String> map);

    @POST(APIConstant.appClientSave)
    Observable<Object> appClientSave(@QueryMap Map<String, String> map);

    @GET(APIConstant.devicesSensorsListUrl)
    Observable<Object> devicesSensorsListUrl();

    /**
     * Removes the device whose id fills the "data" placeholder of the path.
     */
    @DELETE(APIConstant.delDeviceUrl)
    Observable<Object> delDeviceUrl(@Path("data") String deviceId);

    @GET(APIConstant.getBinds)
    Observable<List<DeviceUserInfo>> getBinds(@Path("data") String deviceId);

    @FormUrlEncoded
    @POST(APIConstant.getAllPin)
    Observable<Object> getAllPin(@Field("deviceId") String deviceId);

    /**
     * A PUT with no body; only the device id placeholder is filled.
     */
    @PUT(APIConstant.resetWifiScale)
    Observable<Object> resetWifiScale(@Path("device_id") String deviceId);

    @GET(APIConstant.getAcFatStandardSTime)
    Observable<Object> getAcFatStandardSTime();

    /**
     * The device id fills the path, and the batch's values travel as query parameters.
     */
    @POST(APIConstant.dataPointsbatchsUrl)
    Observable<Object> dataPointsbatchsUrl(@Path("deviceId") String deviceId, @QueryMap Map<String, String> map);

    /**
     * Returns the values of one batch; GetDataDown turns each list into one ScaleRecord.
     */
    @GET(APIConstant.ViewDataPointsUrl)
    Observable<List<SensorTypeBean>> ViewDataPointsUrl(@Path("batchId") String batchId);

    @PUT(APIConstant.EditDataPointsUrl)
    Observable<Object> EditDataPointsUrl(@Path("batchId") String batchId, @QueryMap Map<String, String> map);

    @DELETE(APIConstant.DelDataPointsUrl)
    Observable<Object> DelDataPointsUrl(@Path("batchId") String batchId);

    /**
     * Lists one sensor type's batches in pages. GetDataDown passes "ASC", a page size of 50 and
     * times formatted by CalendarToDate.utcToDataFormat.
     */
    @GET(APIConstant.sensorDatapointsUrl)
    Observable<List<BatchIdBean>> sensorDatapointsUrl(@Path("sensorStr") String sensorType, @Query("page_index") String pageIndex,
                                           @Query("page_size") String pageSize, @Query("sort") String sort,
                                           @Query("begin_time") String beginTime, @Query("end_time") String endTime);

    /**
     * The caller's map supplies every query parameter.
     */
    @POST(APIConstant.uploadBabyWeight)
    Observable<Object> uploadBabyWeight(@QueryMap Map<String, String> map);

    @POST(APIConstant.addBodyRange)
    Observable<Object> addBodyRange(@QueryMap Map<String, String> map);

    @POST(APIConstant.delBodyRange)
    Observable<Object> delBodyRange(@QueryMap Map<String, String> map);

    @GET(APIConstant.getBodyRangeHistoryList)
    Observable<Object> getBodyRangeHistoryList(@QueryMap Map<String, String> map);

    /**
     * The meal and sport calls below parse their bodies into the typed beans, not into Object.
     */
    @GET(APIConstant.getMealsClassifyList)
    Observable<MealPlanClassify> getMealsClassifyList(@QueryMap Map<String, String> map);

    @GET(APIConstant.getMealsClassifyDetail)
    Observable<MealPlanData> getMealsClassifyDetail(@QueryMap Map<String, String> map);

    @GET(APIConstant.getMyMeals)
    Observable<MealUserData> getMyMeals(@QueryMap Map<String, String> map);

    @GET(APIConstant.getSportsClassifyList)
    Observable<SportPlanClassify> getSportsClassifyList(@QueryMap Map<String, String> map);

    @GET(APIConstant.getSportsClassifyDetail)
    Observable<SportPlanData> getSportsClassifyDetail(@QueryMap Map<String, String> map);

    @GET(APIConstant.getMySports)
    Observable<SportUserData> getMySports(@QueryMap Map<String, String> map);

    /**
     * The Wi-Fi clock calls carry all their parameters in the query map.
     */
    @GET(APIConstant.wifiClockList)
    Observable<Object> wifiClockList(@QueryMap Map<String, String> map);

    @POST(APIConstant.wifiClockSett)
    Observable<Object> wifiClockSett(@QueryMap Map<String, String> map);

    @POST(APIConstant.wifiClockDel)
    Observable<Object> wifiClockDel(@QueryMap Map<String, String> map);
}
