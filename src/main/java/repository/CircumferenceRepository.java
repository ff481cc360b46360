/*
 * Singleton gateway that turns circumference records and history requests into CircumferenceApi
 * calls and reports results through ApiCallback. init must run first, since it builds the client
 * and the api proxy that every other method uses. Uploads map each record through
 * CircumferenceMapper, serialize the list to JSON with Gson, compress it with GzipBase64Util and
 * send it as the data field; the user's role picks the endpoint. Every request runs on the
 * computation scheduler and delivers its callback on the Android main thread through
 * SNetSubscriber.
 */
package repository;

import com.google.gson.GsonBuilder;
import com.drarebex.circumference.db.model.SCircumference;
import com.drarebex.circumference.model.SCircumferenceUser;
import com.drarebex.circumference.net.model.SCircumferenceHistoryRSO;
import com.drarebex.circumference.net.model.SCircumferenceUploadDataRSO;
import com.drarebex.circumference.net.utils.CircumferenceMapper;
import com.drarebex.circumference.net.utils.GzipBase64Util;
import com.drarebex.net.SNetSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.DateUtils;

import rx.android.schedulers.AndroidSchedulers;

import app.net.client.ApiCallback;
import app.net.client.ApiClient;

import scheduling.RxSchedulers;

/**
 * 围尺数据存储仓库
 */
public class CircumferenceRepository {

    /**
     * Built by init and null until then.
     */
    private ApiClient client;
    /**
     * Retrofit proxy created by init from client; every request method dereferences it, so calling
     * one before init throws NullPointerException.
     */
    private CircumferenceApi api;

    /**
     * Created eagerly and shared by all callers, so a second init replaces client and api for
     * everyone.
     */
    private static final CircumferenceRepository INSTANCE = new CircumferenceRepository();

    /**
     * Upload path for users that are not primary: posts to uploadTimeGroup with the user's id and
     * the sensor id. An empty datapoints list still sends a request, carrying a compressed empty
     * JSON array.
     */
    private void uploadSubuserBatch(SCircumferenceUser user, String sensorId, List<SCircumference> datapoints, final ApiCallback<SCircumferenceUploadDataRSO> callback) {
        List<Object> list = new ArrayList<Object>();
        Object d;
        for (SCircumference c : datapoints) {
            d = CircumferenceMapper.toUploadData(user, c);
            list.add(d);
        }

        // Gson writes the mapped objects as one JSON array, in the order of datapoints.
        GsonBuilder builder = new GsonBuilder();
        String originData = (builder.create().toJson(list));
        // gzip 压缩
        String data = GzipBase64Util.compress(originData);
        Map<String, String> params = new HashMap<String, String>();
        // The compressed string travels in the data form field, marked by isgzip=true.
        params.put("data", data);
        params.put("isgzip", "true");

        // subscribeOn moves the network work to the computation scheduler and observeOn brings the
        // result back to the main thread, so the caller's callback can update views.
        api.uploadTimeGroup(user.getUserId(), sensorId, params)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<SCircumferenceUploadDataRSO>(new ApiCallback<SCircumferenceUploadDataRSO>() {

                    // This wrapper only forwards failure and success unchanged to the caller's
                    // callback.
                    @Override
                    public void onFail(int errno, String error) {
                        callback.onFail(errno, error);
                    }

                    @Override
                    public void onSuccess(SCircumferenceUploadDataRSO datapoint) {
                        callback.onSuccess(datapoint);
                    }
                }));
    }


    /**
     * Pages through history with getHistoryPage, which carries no sensor id; page values are sent
     * as decimal strings and both timestamps are formatted by DateUtils.formatTime.
     */
    private void fetchHistory(int pageIndex, int pageSize, boolean asc, long startTimestamp, long endTimestamp, final ApiCallback<List<SCircumferenceHistoryRSO>> callback) {
        api.getHistoryPage(String.valueOf(pageIndex), String.valueOf(pageSize), asc ? "DESC" : "ASC", DateUtils.formatTime(startTimestamp), DateUtils.formatTime(endTimestamp))
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<List<SCircumferenceHistoryRSO>>(new ApiCallback<List<SCircumferenceHistoryRSO>>() {

                    @Override
                    public void onFail(int errno, String error) {
                        callback.onFail(errno, error);
                    }

                    @Override
                    public void onSuccess(List<SCircumferenceHistoryRSO> datapoint) {
                        callback.onSuccess(datapoint);
                    }
                }));
    }

    /**
     * 获取实例
     */
    public static CircumferenceRepository getInstance() {
        return INSTANCE;
    }


    /**
     * Fetches one sensor's history through getHistory, with paging and the formatted time window
     * packed into the query map.
     */
    private void fetchHistoryBySensor(String sensorId, int pageIndex, int pageSize, boolean asc, long startTimestamp, long endTimestamp, final ApiCallback<List<SCircumferenceHistoryRSO>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page_index", String.valueOf(pageIndex));
        params.put("page_size", String.valueOf(pageSize));
        params.put("begin_time", DateUtils.formatTime(startTimestamp));
        params.put("end_time", DateUtils.formatTime(endTimestamp));
        params.put("sensor_types", "02");
        api.getHistory(sensorId, params)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<List<SCircumferenceHistoryRSO>>(new ApiCallback<List<SCircumferenceHistoryRSO>>() {

                    @Override
                    public void onFail(int errno, String error) {
                        callback.onFail(errno, error);
                    }

                    @Override
                    public void onSuccess(List<SCircumferenceHistoryRSO> datapoint) {
                        callback.onSuccess(datapoint);
                    }
                }));
    }

    /**
     * Upload path for the primary user: posts to uploadDatapoints keyed only by sensor id; the
     * payload is built the same way as in uploadSubuserBatch, still passing user to the mapper.
     */
    private void uploadBatchTimeGroup(SCircumferenceUser user, String sensorId, List<SCircumference> datapoints, final ApiCallback<SCircumferenceUploadDataRSO> callback) {
        Object d;
        List<Object> list = new ArrayList<Object>();
        for (SCircumference c : datapoints) {
            d = CircumferenceMapper.toUploadData(user, c);
            list.add(d);
        }
        GsonBuilder builder = new GsonBuilder();
        String originDataString = builder.create().toJson(list);
        // gzip 压缩
        String data = GzipBase64Util.compress(originDataString);
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", data);
        params.put("isgzip", "true");
        api.uploadDatapoints(sensorId, params)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<SCircumferenceUploadDataRSO>(new ApiCallback<SCircumferenceUploadDataRSO>() {

                    @Override
                    public void onFail(int errno, String error) {
                        callback.onFail(errno, error);
                    }

                    @Override
                    public void onSuccess(SCircumferenceUploadDataRSO datapoint) {
                        callback.onSuccess(datapoint);
                    }
                }));
    }

    /**
     * 根据id删除
     */
    public void deleteBatch(String sensorId, boolean isGroup, String recordId, ApiCallback<Object> callback) {
        // isGroup chooses the endpoint: a group record is removed by its id alone, anything else
        // by sensor id plus record id. Here the caller's callback goes straight into
        // SNetSubscriber with no relay.
        if (isGroup) {
            api.deleteBatch(recordId)
                    .subscribeOn(RxSchedulers.getComputationScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SNetSubscriber<Object>(callback));
        } else {
            api.deleteDatapoint(sensorId, recordId)
                    .subscribeOn(RxSchedulers.getComputationScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SNetSubscriber<Object>(callback));
        }
    }

    /**
     * 获取历史记录
     */
    public void fetchPagedHistory(String sensorId, int pageIndex, int pageSize, boolean asc, long startTimestamp, long endTimestamp, boolean localData, final ApiCallback<List<SCircumferenceHistoryRSO>> callback) {
        // localData selects getHistoryPage, otherwise the per-sensor getHistory; sensorId is only
        // read on the second path.
        if (localData)
            fetchHistory(pageIndex, pageSize, asc, startTimestamp, endTimestamp, callback);
        else
            fetchHistoryBySensor(sensorId, pageIndex, pageSize, asc, startTimestamp, endTimestamp, callback);
    }

    /**
     * 初始化
     *
     * @param baseUrl
     * @param accessToken
     */
    public void init(String baseUrl, String accessToken) {
        // Must run before any request; calling it again swaps in a new client and api for all
        // later calls on the shared instance.
        client = new ApiClient(baseUrl, accessToken);
        api = (CircumferenceApi) client.create(CircumferenceApi.class);
    }

    /**
     * 批量上传数据
     */
    public void uploadBatch(SCircumferenceUser user, String sensorId, List<SCircumference> datapoints, final ApiCallback<SCircumferenceUploadDataRSO> callback) {
        // user must not be null, since isPrimaryUser is called on it; primary users go through
        // uploadBatchTimeGroup, all others through uploadSubuserBatch.
        if (user.isPrimaryUser())
            uploadBatchTimeGroup(user, sensorId, datapoints, callback);
        else
            uploadSubuserBatch(user, sensorId, datapoints, callback);
    }
}
