/*
 * Coordinates weight synchronisation: it starts downloads of unclaimed data, uploads locally
 * stored weights and unclaimed records, and forwards progress to one ActionListener. startUserSync
 * keeps a single UnclaimDataDownloader running; a request made while it runs sets pendingRestart
 * so the sync repeats on onReady. scheduleSync delays requests by 2 seconds on the main-thread
 * Handler, and each new request replaces the pending one. The upload methods match server batch
 * ids to weights by formatted timestamp, then mark each matched weight as uploaded with its batch
 * id and save it. syncUserData starts its three upload paths together without waiting on any of
 * them.
 */
package app.weight.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.net.model.SWeightUploadDataRSO;
import com.drarebex.weight.net.model.SWeightUploadGravidUnclaimDataRSO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.net.client.ApiCallback;

import app.weight.ActionListener;

import app.weight.UnclaimWeightManager;

import app.weight.UploadCallback;

import app.weight.WeightManager;

import app.weight.db.WeightRepository;


import app.common.DateUtils;

public class WeightSyncManager {

    /**
     * Current unclaimed-data download; a new one is created only when this is null or reports
     * done.
     */
    private UnclaimDataDownloader syncTask;
    /**
     * Current GravidUnclaimDownloader; each successful auto download replaces it, stopping the old
     * one first if it has not finished.
     */
    private GravidUnclaimDownloader uploadTask;
    private AutoDownloadManager repository = new AutoDownloadManager();

    private ActionListener syncListener;
    /**
     * Set when a sync is requested while syncTask is still running, and read in onReady to run one
     * more sync.
     */
    private boolean pendingRestart = false;

    /**
     * Bound to the main looper, so delayed syncs run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The single pending delayed sync, kept so scheduleSync can cancel it before posting a new
     * one.
     */
    private DelayedSync delayedSync;

    public void notifySyncStart() {
        if (syncListener != null) {
            syncListener.onReady();
        }
    }

    public void clearUserData(String user) {
        repository.cancelDownload(user);
    }

    /**
     * Only if the auto download for autoId succeeds is a GravidUnclaimDownloader started for
     * userId, reporting to the caller's callback; a download failure goes straight to that
     * callback. The user sync below starts right away, alongside the download.
     */
    public void startAutoDownload(final String autoId,
                                  final String userId,
                                  final boolean isPrimaryUser,
                                  final UploadCallback callback)
    {
        UploadCallback singleCallback = new UploadCallback() {

            @Override
            public void onSuccess(Object result) {
                if (uploadTask == null) {
                    uploadTask = new GravidUnclaimDownloader(userId, callback);
                    uploadTask.start();
                } else {
                    // An unfinished earlier downloader is stopped before it is replaced.
                    if (!uploadTask.isDone()) {
                        uploadTask.stop();
                    }
                    uploadTask = new GravidUnclaimDownloader(userId, callback);
                    uploadTask.start();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The callback is called directly here, so it must not be null.
                callback.onFail(code, msg);
            }
        };

        repository.startDownload(autoId, isPrimaryUser, singleCallback);
        startUserSync(userId);
    }

    public void queryByBatch(final String userId,
                             final boolean isPrim,
                             SWeight weight,
                             final UploadCallback callback)
    {
        // The weight must be non-null, since only its batch id is read; on success the callback
        // gets a null result.
        app.net.api.WeightRepository.getInstance().queryByFlag(userId, isPrim, weight.getBatchId(),
                new ApiCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        notifySuccess(callback, null);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        notifyFail(callback, code, msg);
                    }
                });
    }

    public void scheduleSync(final String userId) {

        // Calls at 0 ms and 1500 ms cancel the first post, so one sync runs at 3500 ms.
        if (delayedSync != null) {
            mainHandler.removeCallbacks(delayedSync);
            delayedSync = null;
        }

        delayedSync = new DelayedSync(userId);
        mainHandler.postDelayed(delayedSync, 2000);
    }

    private class DelayedSync implements Runnable {

        private String userId;

        public DelayedSync(String userId) {
            this.userId = userId;
        }

        @Override
        public void run() {
            startUserSync(userId);
            // Cleared after running, so the next scheduleSync has nothing to cancel.
            delayedSync = null;
        }
    }

    public void startUserSync(final String userId) {

        if (syncTask == null || syncTask.isDone()) {
            pendingRestart = false;

            ActionListener callback = new ActionListener() {

                @Override
                public void onReady() {

                    // A request made during this run calls startUserSync again; that starts a new
                    // download only if syncTask already reports done, and otherwise just sets
                    // pendingRestart again.
                    if (pendingRestart) {
                        startUserSync(userId);
                    }

                    if (syncListener != null) {
                        syncListener.onReady();
                    }

                    // The auto-claim users are rebuilt from the pending unclaimed weights each
                    // time a sync reports ready.
                    repository.setAutoClaimUsers(loadUnclaimedUsers());
                }

                @Override
                public void onLoaded() {
                    if (syncListener != null) {
                        syncListener.onLoaded();
                    }

                    // 清空备选队列
                    WeightManager.getInstance().getPendingQueue().scheduleReload();
                }

                @Override
                public void onFailed() {
                    if (syncListener != null) {
                        syncListener.onFailed();
                    }
                }
            };

            // The listener built above receives this download's ready, loaded and failed events.
            syncTask = new UnclaimDataDownloader(userId, true, callback);
            syncTask.downloadUnclaimData();
        } else {
            pendingRestart = true;
        }
    }

    public void setSyncListener(ActionListener listener) {
        syncListener = listener;
    }

    /**
     * Collects the distinct auto-claim user ids of the pending unclaimed weights in first-seen
     * order, then resolves each through the WeightManager listener and drops ids it cannot
     * resolve. Ids A, B, A give [A, B]; if B resolves to null the result is [A].
     */
    private List loadUnclaimedUsers() {

        final UnclaimWeightManager manager = UnclaimWeightManager.getInstance();
        List<SWeightUnclaim> pendingWeights = manager.getPendingWeights();

        List<String> ids = new ArrayList<>();
        for (SWeightUnclaim weight : pendingWeights) {
            if (!ids.contains(weight.getAutoClaimUserId())) {
                ids.add(weight.getAutoClaimUserId());
            }
        }

        List<SWeightUser> pendingUsers = new ArrayList<>();
        for (String userId : ids) {
            SWeightUser user = WeightManager.getInstance().getListener().getUser(userId);
            if (user != null) pendingUsers.add(user);
        }

        return pendingUsers;
    }

    public void initApi(Context context, String baseUrl, String token) {
        app.net.api.WeightRepository.getInstance().init(baseUrl, token);
    }

    /**
     * Null-safe because syncUserData passes a null callback to the upload paths.
     */
    private void notifyFail(UploadCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }

    private void notifySuccess(UploadCallback callback, Object result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * Sends one request per unuploaded record, and each request calls the callback on its own, so
     * the callback can run once per record. With no records it gets a single success with a null
     * result.
     */
    private void uploadGravidUnclaims(String uid, final UploadCallback callback) {
        List<SWeightUnclaim> pendingList =
                WeightRepository.getInstance().listUnuploadedUnclaims(uid);
        if (pendingList != null && !pendingList.isEmpty()) {
            for (final SWeightUnclaim data : pendingList) {
                app.net.api.WeightRepository.getInstance().uploadGravidUnclaim(data, new ApiCallback() {

                    public void handleSuccess(SWeightUploadGravidUnclaimDataRSO rso) {

                        // 设置批次标识和上传标识，并回存数据
                        data.setBatchId(rso.getBatchId());
                        // The record is saved back with the server batch id and the upload flag
                        // set.
                        data.setUpload(true);
                        WeightRepository.getInstance().saveUnclaim(data);

                        notifySuccess(callback, null);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((SWeightUploadGravidUnclaimDataRSO) result);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        notifyFail(callback, i, s);
                    }
                });
            }
        } else {
            notifySuccess(callback, null);
        }
    }

    private void uploadWeightsByDevice(String uid, boolean primary, final UploadCallback callback) {

        // 获取没有上传的体重记录
        List<SWeight> pendingList =
                WeightRepository.getInstance().listUnuploadedWeights(uid);
        if (pendingList != null && !pendingList.isEmpty()) {

            // 按照设备分组
            Map<String, List<SWeight>> weightsByDevice = new HashMap<>();
            for (SWeight weight : pendingList) {
                String deviceId = weight.getDeviceId();
                if (!weightsByDevice.containsKey(deviceId)) {
                    weightsByDevice.put(deviceId, new ArrayList<SWeight>());
                }
                weightsByDevice.get(deviceId).add(weight);
            }

            // 批量通知服务器同步数据
            Set<String> devices = weightsByDevice.keySet();
            for (final String deviceId : devices) {
                final List<SWeight> upload = weightsByDevice.get(deviceId);
                app.net.api.WeightRepository.getInstance().uploadWeightRecords(uid, deviceId,
                        upload, primary, new ApiCallback() {

                    public void handleSuccess(SWeightUploadDataRSO data) {
                        // 获取批量标识
                        List<SWeightUploadDataRSO.BatchIdBean> batchIds = data.getBatchId();

                        // 设置批量同步标识和上传标识
                        Set<SWeight> matched = Collections.newSetFromMap(new IdentityHashMap<SWeight, Boolean>());
                        for (SWeightUploadDataRSO.BatchIdBean batchId : batchIds) {
                            for (SWeight weight : upload) {

                                // Each batch id marks at most one weight: the first not yet
                                // matched whose formatted timestamp equals valueCreateTime.
                                if (!matched.contains(weight) && DateUtils.formatTime(weight.getTimestamp())
                                        .equals(batchId.getValueCreateTime()))
                                {
                                    matched.add(weight);
                                    // 设置达到标识并回存数据
                                    weight.setUpload(true);
                                    weight.setBatchId(batchId.getBatchId());
                                    WeightRepository.getInstance().saveWeight(weight);
                                    break;
                                }
                            }
                        }

                        // Runs once per device request, so a user with weights from three devices
                        // triggers three reports.
                        notifySuccess(callback, null);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((SWeightUploadDataRSO) result);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        notifyFail(callback, i, s);
                    }
                });
            }

        } else {
            notifySuccess(callback, null);
        }
    }

    /**
     * Uploads the user's unclaimed records one at a time. Each success deletes the local record,
     * recurses for the next one and schedules a sync; a failure ends the chain silently.
     */
    private void uploadUserUnclaims(final SWeightUser user) {

        final List<SWeightUnclaim> unclaimList =
                WeightRepository.getInstance().listUnuploadedUnclaimsWithBatch(
                        user.getPrimaryUserId());

        if (unclaimList != null && !unclaimList.isEmpty()) {
            // Only the first record is sent; once it is deleted, the next call's list starts with
            // the following one.
            final SWeightUnclaim unclaim = unclaimList.get(0);

            app.net.api.WeightRepository.getInstance().uploadUnclaimWeight(unclaim, new ApiCallback() {

                @Override
                public void onSuccess(Object result) {
                    WeightRepository.getInstance().deleteUnclaim(unclaim);

                    // 提交下一个数据
                    uploadUserUnclaims(user);

                    // 每次上传结束后调度更新指令
                    scheduleSync(user.getPrimaryUserId());
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
    }

    /**
     * Marks and saves the weight under the first batch id whose create time equals its formatted
     * timestamp. The callback reports success even when no id matches.
     */
    public void uploadSingleWeight(String userId, final SWeight weight,
                                   boolean primary, final UploadCallback callback)
    {
        app.net.api.WeightRepository.getInstance().uploadWeightRecords(userId, weight.getDeviceId(),
                Arrays.asList(weight), primary, new ApiCallback() {

                    public void handleSuccess(SWeightUploadDataRSO data) {
                        // 获取批量标识
                        List<SWeightUploadDataRSO.BatchIdBean> batchIds = data.getBatchId();

                        // 设置批量同步标识和上传标识
                        for (SWeightUploadDataRSO.BatchIdBean batchId : batchIds) {


                            // The break stops at the first match, so the weight keeps the earliest
                            // matching batch id.
                            if (DateUtils.formatTime(weight.getTimestamp())
                                        .equals(batchId.getValueCreateTime()))
                            {
                                // 设置达到标识并回存数据
                                weight.setUpload(true);
                                weight.setBatchId(batchId.getBatchId());
                                WeightRepository.getInstance().saveWeight(weight);
                                break;
                            }

                        }

                        notifySuccess(callback, null);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((SWeightUploadDataRSO) result);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        notifyFail(callback, i, s);
                    }
                });
    }

    /**
     * Works like the per-device upload for one given list, which must hold SWeight objects because
     * of the cast below. It returns the response with the matched weights attached.
     */
    public void uploadWeightList(String userId, String deviceId, final List upload,
                                 boolean primary, final UploadCallback callback)
    {
        app.net.api.WeightRepository.getInstance().uploadWeightRecords(userId, deviceId, upload,
                primary, new ApiCallback() {

                    public void handleSuccess(SWeightUploadDataRSO data) {

                        Log.e("TAG", "uploadWeightData onSuccess: " + data);

                        // 获取批量标识
                        List<SWeightUploadDataRSO.BatchIdBean> batchIds = data.getBatchId();

                        // 设置批量同步标识和上传标识
                        List<SWeight> newWeights = new ArrayList<>();
                        Set<SWeight> matched = Collections.newSetFromMap(new IdentityHashMap<SWeight, Boolean>());
                        for (SWeightUploadDataRSO.BatchIdBean batchId : batchIds) {

                            for (SWeight weight : ((List<SWeight>) upload)) {

                                if (!matched.contains(weight) && DateUtils.formatTime(weight.getTimestamp())
                                        .equals(batchId.getValueCreateTime()))
                                {
                                    matched.add(weight);
                                    // 设置达到标识并回存数据
                                    weight.setUpload(true);
                                    weight.setBatchId(batchId.getBatchId());
                                    WeightRepository.getInstance().saveWeight(weight);
                                    newWeights.add(weight);
                                    break;
                                }

                            }
                        }

                        // Weights with no matching batch id are neither saved nor included, so the
                        // attached list can be shorter than the upload.
                        data.setWeights(newWeights);
                        notifySuccess(callback, data);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleSuccess((SWeightUploadDataRSO) result);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        Log.e("TAG", "uploadWeightData onFail: " + i + ", " + s);
                        notifyFail(callback, i, s);
                    }
                });
    }

    /**
     * Starts the gravid unclaimed upload, the per-device weight upload and the chained unclaimed
     * upload back to back, without waiting on any of them and without reporting back.
     */
    public void syncUserData(SWeightUser user, UploadCallback callback) {
        uploadGravidUnclaims(user.getUserId(), null);
        uploadWeightsByDevice(user.getUserId(), user.isPrimaryUser(), null);
        uploadUserUnclaims(user);
    }
}
