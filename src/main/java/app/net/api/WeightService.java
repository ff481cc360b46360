/*
 * Declares Retrofit endpoints for weight data: cloud and sub-user history, datapoint details and
 * deletion, unclaimed and auto-claimed readings, claiming, baby data, a measure time and error-log
 * queries. Retrofit fills each {name} segment from the @Path argument of that name and appends
 * @Query and @QueryMap entries to the URL. It sends @Field values as a form body only on
 * @FormUrlEncoded methods and converts @Body objects with its configured converter. Retrofit
 * resolves the two slash-prefixed paths from the host root, so any path part of the base URL is
 * dropped for those two calls.
 */
package app.net.api;

import com.drarebex.weight.net.model.SWeightAutoClaimDataRSO;
import com.drarebex.weight.net.model.SWeightBabyHistoryRSO;
import com.drarebex.weight.net.model.SWeightGetAcFatStandardTimeRSO;
import com.drarebex.weight.net.model.SWeightGetDetailsRSO;
import com.drarebex.weight.net.model.SWeightGravidUnclaimDataRSO;
import com.drarebex.weight.net.model.SWeightHistoryRSO;
import com.drarebex.weight.net.model.SWeightMeasureErrorLogDTO;
import com.drarebex.weight.net.model.SWeightUnclaimDataRSO;
import com.drarebex.weight.net.model.SWeightUploadDataRSO;
import com.drarebex.weight.net.model.SWeightUploadGravidUnclaimDataRSO;
import com.drarebex.weight.net.model.SWeightUploadUnClaimDTO;

import java.util.List;
import java.util.Map;

import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Every call returns an rx Observable. Paths under data/v1 and v1 are separate groups, and two
 * paths below begin with a slash. Keep each path exactly as written, because the server matches it
 * literally.
 */
public interface WeightService {

    /**
     * A POST with no body: the section parameters travel in the query string, and the caller's map
     * decides every key that is sent.
     */
    @POST("v1/babyValue/list")
    Observable<SWeightBabyHistoryRSO> getBabyHistory(@QueryMap Map<String, String> sectionParams);

    /**
     * 认领用户某ID的体重数据
     */
    @POST("v1/user/subuser/{subuser_id}/claim")
    Observable<Object> claimSubuserData(@Path("subuser_id") String createBy, @QueryMap Map<String, String> claimUsers);

    /**
     * Sends one form field named data, which the caller must supply already serialized; the device
     * id is substituted into the path.
     */
    @FormUrlEncoded
    @POST("v1/user/device/{device_id}/addClaim")
    Observable<SWeightUploadGravidUnclaimDataRSO> addDeviceClaim(@Path("device_id") String deviceId,
            @Field("data") String data);

    /**
     * 获取服务器端的标准测量时间
     */
    @GET("v1/app/getMeasureTime")
    Observable<SWeightGetAcFatStandardTimeRSO> getMeasureTime();

    /**
     * The first argument fills {a} and the second fills {b}. Both are Strings, so swapping them
     * compiles but builds a different URL.
     */
    @POST("v1/user/subuser/{a}/device/{b}/datapoints/batch/timeGroup")
    Observable<SWeightUploadDataRSO> getDataTimeGroup(@Path("a") String a, @Path("b") String b, @QueryMap Map<String, String> queryParams);

    /**
     * 删除子用户体重数据
     *
     * @param datapointId 数据ID
     * @param userId      用户ID
     */
    @DELETE("v1/user/subuser/{a}/datapoints/{b}")
    Observable<Object> deleteSubuserDatapoint(@Path("a") String userId, @Path("b") String datapointId);

    /**
     * 获取子用户历史
     */
    @GET("v1/user/subuser/{a}/datapoints/02")
    Observable<List<SWeightHistoryRSO>> getSubuserHistory(@Path("a") String userId, @QueryMap Map<String, String> params);

    /**
     * 获取子用户历史中的数据点详情
     */
    @GET("v1/user/subuser/datapoints/{a}")
    Observable<List<SWeightGetDetailsRSO>> getSubuserDetails(@Path("a") String datapointId);

    /**
     * 删除体重秤数据
     */
    @FormUrlEncoded
    @POST("v1/user/device/delClaim")
    Observable<Object> deleteDeviceClaim(@Field("data") String deleteQueryParam);

    /**
     * 删除数据点
     */
    @DELETE("v1/user/datapoints/{batchId}")
    Observable<Object> deleteDatapoints(@Path("batchId") String batchId);

    /**
     * 查询自动认领的点
     */
    @GET("data/v1/wifi/history/findAutoclaim")
    Observable<List<SWeightAutoClaimDataRSO>> findAutoClaimData(@Query("page_index") String page_index, @Query("page_size") String page_size,
                                                               @Query("sort") String sort, @Query("begin_time") String begin_time,
                                                               @Query("end_time") String end_time);

    /**
     * 获取指定人云历史
     */
    @GET("v1/user/sensor/02/datapoints")
    Observable<List<SWeightHistoryRSO>> getSensorHistory(@Query("page_index") String page_index, @Query("page_size") String page_size,
                                                        @Query("sort") String sort, @Query("begin_time") String begin_time,
                                                        @Query("end_time") String end_time);

    /**
     * 获取数据点detail
     */
    @GET("v1/user/datapoints/{batchId}")
    Observable<List<SWeightGetDetailsRSO>> getDatapointDetails(@Path("batchId") String batchId);

    /**
     * 传输宝宝的name、sex、height、birthday
     */
    @FormUrlEncoded
    @POST("v1/babyValue/dataTransfer")
    Observable<Object> transferBabyData(@Field(value = "name") String name,
            @Field(value = "sex") int sex,
            @Field(value = "height") int height,
            @Field(value = "birthday") String birthday);

    /**
     * 查询测量错误日志
     */
    @POST("/v1/query/measureErrorLog")
    Observable<Object> queryMeasureErrorLog(@Body SWeightMeasureErrorLogDTO dto);

    /**
     * 获取云端未认领的数据点
     */
    @GET("v1/user/unclaim")
    Observable<List<SWeightGravidUnclaimDataRSO>> getUnclaimData(@Query("page_index") String page_index, @Query("page_size") String page_size,
                                                                @Query("sort") String sort, @Query("begin_time") String begin_time,
                                                                @Query("end_time") String end_time);

    /**
     * Like getDataTimeGroup, this POST carries its parameters only as query-string entries from
     * the map, under the device id placed in the path.
     */
    @POST("v1/user/device/{deviceId}/datapoints/batch")
    Observable<SWeightUploadDataRSO> getDeviceDatapoints(@Path("deviceId") String deviceId, @QueryMap Map<String, String> datapoints);

    /**
     * A PUT whose only input is the query map; nothing is sent in the body.
     */
    @PUT("v1/user/claim")
    Observable<Object> claimData(@QueryMap Map<String, String> datapoints);

    /**
     * 上传未认领的历史数据
     */
    @POST("data/v1/wifi/history/uploadData")
    Observable<Object> uploadUnclaimData(@Body SWeightUploadUnClaimDTO weightUploadUnClaimDTO);

    /**
     * 查看未认领的历史
     */
    @GET("data/v1/wifi/history/findUnclaim")
    Observable<List<SWeightUnclaimDataRSO>> findUnclaimData(@Query("page_index") String page_index, @Query("page_size") String page_size,
                                                           @Query("sort") String sort, @Query("begin_time") String begin_time,
                                                           @Query("end_time") String end_time);

    /**
     * 删除未认领的数据点
     * /data/v1/wifi/history/delUnclaim?historyId=XXX
     */
    @GET("/data/v1/wifi/history/delUnclaim")
    Observable<Object> deleteUnclaimData(@Query("historyId") String historyIDs);

}
