/*
 * Declares the Retrofit endpoints for uploading, reading and deleting circumference datapoints,
 * each returning an RxJava Observable that CircumferenceRepository subscribes to. Uploads are
 * form-encoded with a field map, one read takes a query map and the other separate query
 * parameters, and deletes name the record by id in the path.
 */
package repository;

import com.drarebex.circumference.net.model.SCircumferenceHistoryRSO;
import com.drarebex.circumference.net.model.SCircumferenceUploadDataRSO;

import java.util.List;
import java.util.Map;

import retrofit2.http.Path;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.http.DELETE;
import rx.Observable;

public interface CircumferenceApi {

    /**
     * 批量上传
     */
    @FormUrlEncoded
    @POST("v1/user/device/{deviceId}/datapoints/batch")
    Observable<SCircumferenceUploadDataRSO> uploadDatapoints(
            @Path("deviceId") String sensorId,
            @FieldMap Map<String, String> param
    );

    /**
     * Reads history under path segment a; the repository passes a sensor id there and sends
     * paging, the time window and a sensor type through the query map.
     */
    @GET("v1/user/subuser/{a}/datapoints/61")
    Observable<List<SCircumferenceHistoryRSO>> getHistory(
            @Path("a") String sensorId,
            @QueryMap Map<String, String> param
    );

    /**
     * Form-encoded batch upload under both a user id and a sensor id path segment; the repository
     * uses it for users that are not the primary user.
     */
    @FormUrlEncoded
    @POST("v1/user/subuser/{a}/device/{b}/datapoints/batch/timeGroup")
    Observable<SCircumferenceUploadDataRSO> uploadTimeGroup(
            @Path("a") String userId,
            @Path("b") String sensorId,
            @FieldMap Map<String, String> param
    );

    /**
     * 根据id删除
     *
     * @param recordId 记录id
     */
    @DELETE("v1/user/datapoints/{batchId}")
    Observable<Object> deleteBatch(@Path("batchId") String recordId);

    /**
     * Removes one datapoint under the subuser path; the repository calls this instead of
     * deleteBatch when the record is not a group.
     */
    @DELETE("v1/user/subuser/{a}/datapoints/{b}")
    Observable<Object> deleteDatapoint(@Path("a") String sensorId, @Path("b") String recordId);

    /**
     * 获取历史数据
     * page_size	分页的条数
     * sort	ASC DESC,时间的排序
     * begin_time	请求数据开始的时间
     * end_time	请求数据结束的时间
     */
    @GET("v1/user/sensor/61/datapoints")
    Observable<List<SCircumferenceHistoryRSO>> getHistoryPage(
            @Query("page_index") String pageIndex,
            @Query("page_size") String pageSize,
            @Query("sort") String sortType,
            @Query("begin_time") String beginTime,
            @Query("end_time") String endTime
    );
}
