/*
 * Fetches guide-video info for each device model and language through a process-wide singleton and
 * caches the results. init must run before any fetch, because it builds the client and service
 * that getSolnoNorInfo and getVideoUrl use. setLanguage supplies the language for both the request
 * and the cache key. Requests for the same key are merged: the first call sends the request, and
 * later callers are queued until it succeeds or fails, with results delivered on the main thread.
 */
package app.solnonor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.utils.SDeviceUtils;
import com.drarebex.device.video.model.SDeviceSolnoNorInfoRSO;
import com.drarebex.net.xs.XsNetSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.api.DeviceManager;
import app.http.ApiClient;
import app.net.client.ApiCallback;

import rx.android.schedulers.AndroidSchedulers;
import scheduling.RxSchedulers;

public class SolnoNorManager {
    private static final SolnoNorManager instance = new SolnoNorManager();

    public static SolnoNorManager getInstance() {
        return instance;
    }

    private Context context;
    private String language;

    private SolnoNorApi api;
    private ApiClient apiBuilder;

    // finished lookups by model id + language; a null value marks a request in flight
    private Map rsoCache = new HashMap();
    // callbacks waiting for a request that is in flight
    private Map pendingCallbacks = new HashMap();

    /**
     * Replaces the client and service, but entries already in rsoCache stay, so they are not
     * fetched again from the new base URL.
     */
    public void init(String baseUrl, String token) {
        apiBuilder = new ApiClient(baseUrl, token);
        this.api = apiBuilder.createService(SolnoNorApi.class);
    }


    /**
     * Warms the cache for every device of the active user without callbacks, and a null device
     * list simply returns.
     */
    public void downloadAllDeviceVersions(){
        List<SDevice> devices = DeviceManager.getInstance().getUserDevices(DeviceManager.getInstance().getActiveUser().getUserId());
        Log.e("TAG", "downloadAllDeviceVersion: " + devices);
        if(devices == null) return;
        for(SDevice device : devices){
            getSolnoNorInfo(device, null);
        }
    }

    public void getSolnoNorInfo(SDevice device, ApiCallback<SDeviceSolnoNorInfoRSO> callback) {
        final String modelId = SDeviceUtils.getModelCode(device.getId());
        Log.e("TAG", "getSolnoNorInfo, modelId: " + modelId + ", language:" + language);
        // Model and language are joined with no separator to form the cache key.
        final String key = modelId + language;
        // A present key means either a finished result, which is delivered at once, or a request
        // in flight, which queues the callback; with a null callback nothing happens and no second
        // request is sent.
        if (rsoCache.containsKey(key)) {
            SDeviceSolnoNorInfoRSO rso = (SDeviceSolnoNorInfoRSO) rsoCache.get(key);
            if (rso != null) {
                if (callback != null)
                    callback.onSuccess(rso);
            } else if (callback != null) {
                if (!pendingCallbacks.containsKey(key))
                    pendingCallbacks.put(key, new ArrayList());
                ((List) pendingCallbacks.get(key)).add(callback);
            }
            return;
        }
        // Marking the key as in flight before sending makes calls that arrive while waiting join
        // the queue instead of starting a duplicate request.
        rsoCache.put(key, null);
        Log.e("TAG", "getSolnoNorInfo, url: " + apiBuilder.getBaseUrl());

        // The request runs on the computation scheduler, and results are observed on the main
        // thread.
        api.fetchSolnoNorInfo(modelId, language)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XsNetSubscriber<>(new ApiCallback<SDeviceSolnoNorInfoRSO>() {
                    @Override
                    public void onSuccess(SDeviceSolnoNorInfoRSO rso) {
                        Log.e("TAG", "getSolnoNorInfo, onSuccess: " + rso + ", modelId: " + modelId);
                        // The result is cached before any callback runs, so a callback that asks
                        // again gets an immediate hit.
                        rsoCache.put(key, rso);
                        if(callback != null)
                        callback.onSuccess(rso);
                        if(pendingCallbacks.containsKey(key)){
                            List<ApiCallback> callbacks = new ArrayList<>((List<ApiCallback>) pendingCallbacks.get(key));
                            for(ApiCallback apiCallback : callbacks){
                                apiCallback.onSuccess(rso);
                            }
                            pendingCallbacks.remove(key);
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        Log.e("TAG", "getSolnoNorInfo, onFail: " + s + ", modelId: " + modelId);
                        // Code 302 caches an empty info object, so later calls get it at once with
                        // no new request; any other failure drops the key so the next call
                        // retries.
                        if (i == 302) {
                            rsoCache.put(key, new SDeviceSolnoNorInfoRSO());
                        } else {
                            rsoCache.remove(key);
                        }
                        // The queue is taken out before anyone is notified, so a callback that
                        // retries starts a fresh request instead of rejoining this one.
                        List<ApiCallback> pending = (List<ApiCallback>) pendingCallbacks.remove(key);
                        if(callback != null)
                            callback.onFail(i, s);
                        if(pending != null){
                            List<ApiCallback> callbacks = new ArrayList<>(pending);
                            for(ApiCallback apiCallback : callbacks){
                                apiCallback.onFail(i,s);
                            }
                        }
                    }
                }));
    }

    /**
     * Returns an empty string when the info names no video; otherwise the URL is built from the
     * base URL, a path separator and the getVideo query with the video name appended.
     */
    public String getVideoUrl(SDeviceSolnoNorInfoRSO rso) {
        if (TextUtils.isEmpty(rso.getVideoName()))
            return "";
        return apiBuilder.getBaseUrl() + File.separator + "file/getVideo?videoName=" + rso.getVideoName();
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
