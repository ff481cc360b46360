/*
 * Declares the Retrofit calls on sub-users. Most take the sub-user's id as a path value and the
 * rest of the request as a string map. Requests are sent only when the returned Observable is
 * subscribed. SysSubHistoryService pages through getSubuserIdDataPoints and then reads each batch
 * with getSubuserBatchIdDataPoints.
 */
package com.drarebex.senssuncloudv2.http.service;

import com.drarebex.senssuncloudv2.sys.APIConstant;

import com.drarebex.movinglife.compatible.db.model.UserVo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Calls on the signed-in user's sub-users (paths from APIConstant).
 */
public interface SubUserService {

    @POST(APIConstant.getSubusersListUrl)
    Observable<List<UserVo>> getSubusersListUrl();

    /**
     * The map's entries are sent as a form-encoded body, one field per entry.
     */
    @FormUrlEncoded
    @POST(APIConstant.createSubuserUrl)
    Observable<Object> createSubuserUrl(@FieldMap Map<String, String> map);

    /**
     * The id fills the path placeholder named "a" in the APIConstant path, and the map goes in the
     * form body.
     */
    @FormUrlEncoded
    @POST(APIConstant.editSubuserUrl)
    Observable<Object> editSubuserUrl(@Path("a") String subuserId, @FieldMap Map<String, String> map);

    @POST(APIConstant.deleteSubuserUrl)
    Observable<Object> deleteSubUserUrl(@Path("a") String subuserId);

    /**
     * Sent as a multipart body; the caller builds the part, including its field name and file
     * data.
     */
    @Multipart
    @POST(APIConstant.subImage)
    Observable<Object> subImage(@Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST(APIConstant.getSubUserTargets)
    Observable<Object> getSubUserTargets(@Path("a") String subuserId, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(APIConstant.setSubuserTargetUrl)
    Observable<Object> setSubuserTargetUrl(@Path("a") String subuserId, @FieldMap Map<String, String> map);

    /**
     * Two placeholders are filled, "a" with the sub-user and "b" with the device. The map's
     * entries go in the URL query, not in a body.
     */
    @POST(APIConstant.dataPointsbatchsTimeSubuserUrl)
    Observable<Object> dataPointsbatchsTimeSubuserUrl(@Path("a") String subuserId, @Path("b") String deviceId,
                                                      @QueryMap Map<String, String> map);

    /** A page of the sub-user's upload batches of one sensor type (newest first). */
    @GET(APIConstant.getSubuserIdDataPoints)
    Observable<List<com.drarebex.senssuncloudv3.bean.BatchIdBean>> getSubuserIdDataPoints(
            @Path("a") String subuserId, @Path("b") String sensorType, @retrofit2.http.Query("page_index") String pageIndex,
            @retrofit2.http.Query("page_size") String pageSize, @retrofit2.http.Query("sort") String sort);

    /** The values of one of the sub-user's upload batches. */
    @GET(APIConstant.getSubuserBatchIdDataPoints)
    Observable<List<com.drarebex.senssuncloudv3.bean.SensorTypeBean>> getSubuserBatchIdDataPoints(@Path("a") String batchId);

    @DELETE(APIConstant.deleteSubuserDataPoints)
    Observable<Object> deleteSubuserDataPoints(@Path("a") String subuserId, @Path("b") String batchId);

    /**
     * This path's placeholder is named "subuserId", not "a", and the map's entries go in the query
     * string.
     */
    @POST(APIConstant.subAddBodyggirth)
    Observable<Object> addBodyRange(@Path("subuserId") String subuserId, @QueryMap Map<String, String> map);

    @GET(APIConstant.subBodyHistorylist)
    Observable<Object> subBodyHistorylist(@Path("subuserId") String subuserId, @QueryMap Map<String, String> map);

    /**
     * No path value here, so the map alone must carry whatever identifies the record.
     */
    @POST(APIConstant.subdeleteBody)
    Observable<Object> subdeleteBody(@QueryMap Map<String, String> map);
}
