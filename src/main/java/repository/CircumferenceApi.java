package repository;

import com.drarebex.circumference.net.model.SCircumferenceHistoryRSO;
import com.drarebex.circumference.net.model.SCircumferenceUploadDataRSO;

import java.util.List;
import java.util.Map;

import http.Path2;
import http.FieldMap;
import http.POST;
import http.Query;
import http.GET;
import http.DELETE;

public interface CircumferenceApi {

    /**
     * 批量上传
     */
    @POST("v1/user/device/{deviceId}/datapoints/batch")
    rx.OooO0OO_2<SCircumferenceUploadDataRSO> uploadDatapoints(
            @Path2("deviceId") String sensorId,
            @FieldMap Map<String, String> param
    );

    /**
     * {a} takes the sensor id; paging, time range and sensor_types arrive in the param map.
     */
    @GET("v1/user/subuser/{a}/datapoints/61")
    rx.OooO0OO_2<List<SCircumferenceHistoryRSO>> getHistory(
            @Path2("a") String sensorId,
            @FieldMap Map<String, String> param
    );

    /**
     * {a} is the sub-user id and {b} the device id.
     */
    @POST("v1/user/subuser/{a}/device/{b}/datapoints/batch/timeGroup")
    rx.OooO0OO_2<SCircumferenceUploadDataRSO> uploadTimeGroup(
            @Path2("a") String userId,
            @Path2("b") String sensorId,
            @FieldMap Map<String, String> param
    );

    /**
     * 根据id删除
     *
     * @param recordId 记录id
     */
    @DELETE("v1/user/datapoints/{batchId}")
    rx.OooO0OO_2<Object> deleteBatch(@Path2("batchId") String recordId);

    /**
     * {a} is the sensor id and {b} the record id.
     */
    @DELETE("v1/user/subuser/{a}/datapoints/{b}")
    rx.OooO0OO_2<Object> deleteDatapoint(@Path2("a") String sensorId, @Path2("b") String recordId);

    /**
     * 获取历史数据
     * page_size	分页的条数
     * sort	ASC DESC,时间的排序
     * begin_time	请求数据开始的时间
     * end_time	请求数据结束的时间
     */
    @GET("v1/user/sensor/61/datapoints")
    rx.OooO0OO_2<List<SCircumferenceHistoryRSO>> getHistoryPage(
            @Query("page_index") String pageIndex,
            @Query("page_size") String pageSize,
            @Query("sort") String sortType,
            @Query("begin_time") String beginTime,
            @Query("end_time") String endTime
    );
}
