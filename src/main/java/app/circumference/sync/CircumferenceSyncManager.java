/*
 * Syncs circumference data with the server: it uploads local records, starts history downloads and
 * deletes server batches, each through repository.CircumferenceRepository with a callback. After
 * an upload, a local record is marked as uploaded and given its server batch id when its formatted
 * timestamp equals a returned value creation time. The records are then saved through
 * circumference.data.CircumferenceRepository. It keeps at most one CircumferenceHistoryDownloader,
 * and startDownload decides whether to reuse, replace or cancel it.
 */
package app.circumference.sync;

import android.content.Context;

import app.circumference.CircumferenceCallback;
import app.common.DateUtils;
import app.net.client.ApiCallback;
import com.drarebex.circumference.db.model.SCircumference;
import com.drarebex.circumference.model.SCircumferenceUser;
import com.drarebex.circumference.net.model.SCircumferenceUploadDataRSO;
import circumference.data.CircumferenceRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircumferenceSyncManager {

    /**
     * The single current downloader; startDownload replaces it but never sets it back to null.
     */
    private CircumferenceHistoryDownloader downloader;

    /**
     * Accepts a null callback, so callers may pass none.
     */
    private void notifyFail(CircumferenceCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }

    private void notifySuccess(CircumferenceCallback callback, Object data) {
        if (callback != null) callback.onSuccess(data);
    }

    /**
     * Sends one batch per device. With pending records on several devices, the callback is invoked
     * once per batch result, success or failure, so it can fire more than once.
     */
    private void uploadPendingData(SCircumferenceUser user, final CircumferenceCallback callback) {
        List<SCircumference> pending = CircumferenceRepository.getInstance().findPendingUploads(user.getUserId());
        if (pending != null && !pending.isEmpty()) {
            Map<String, List<SCircumference>> byDevice = new HashMap<>();
            for (SCircumference data : pending) {
                String did = data.getDeviceId();
                // HashMap iteration order is unspecified, so the order in which device batches are
                // sent is not fixed.
                if (!byDevice.containsKey(did)) byDevice.put(did, new ArrayList<SCircumference>());
                byDevice.get(did).add(data);
            }
            for (String deviceId : byDevice.keySet()) {
                final List<SCircumference> deviceList = byDevice.get(deviceId);
                repository.CircumferenceRepository.getInstance().uploadBatch(user, deviceId, deviceList, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleUploadResult((SCircumferenceUploadDataRSO) data);
                    }

                    void handleUploadResult(SCircumferenceUploadDataRSO rso) {
                        List<SCircumferenceUploadDataRSO.BatchIdBean> sBatchId = rso.getBatchId();
                        for (SCircumferenceUploadDataRSO.BatchIdBean batchIdBean : sBatchId) {
                            for (SCircumference data : deviceList) {
                                // The break stops at the first record whose formatted timestamp
                                // matches, so each batch entry marks at most one record.
                                if (DateUtils.formatTime(data.getTimestamp()).equals(batchIdBean.getValueCreateTime())) {
                                    data.setUpload(true);
                                    data.setBatchId(batchIdBean.getBatchId());
                                    break;
                                }
                            }
                        }
                        // Saves the device's whole list, including records no entry matched; those
                        // keep their previous upload flag.
                        CircumferenceRepository.getInstance().saveAll(deviceList);
                        notifySuccess(callback, null);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        notifyFail(callback, code, msg);
                    }
                });
            }
        } else {
            // No pending records still reports one success.
            notifySuccess(callback, null);
        }
    }

    /**
     * Uploads one record as a single-element batch. Success is reported even when no entry
     * matches, and in that case the record is not saved.
     */
    public void uploadCircumference(SCircumferenceUser user, final SCircumference circumference, final CircumferenceCallback callback) {
        String deviceId = circumference.getDeviceId();
        repository.CircumferenceRepository.getInstance().uploadBatch(user, deviceId, Arrays.asList(circumference), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUploadResult((SCircumferenceUploadDataRSO) data);
            }

            void handleUploadResult(SCircumferenceUploadDataRSO rso) {
                List<SCircumferenceUploadDataRSO.BatchIdBean> sBatchId = rso.getBatchId();
                for (SCircumferenceUploadDataRSO.BatchIdBean batchIdBean : sBatchId) {
                    if (DateUtils.formatTime(circumference.getTimestamp()).equals(batchIdBean.getValueCreateTime())) {
                        circumference.setUpload(true);
                        circumference.setBatchId(batchIdBean.getBatchId());
                        CircumferenceRepository.getInstance().save(circumference);
                        break;
                    }
                }
                notifySuccess(callback, null);
            }

            @Override
            public void onFail(int code, String msg) {
                notifyFail(callback, code, msg);
            }
        });
    }

    /**
     * accessToken is not used here; dealWithUsers becomes the downloader's overwrite flag. No
     * downloader, or a finished one, means a fresh start. The same device still running just gets
     * the new callback, with no new request. Another device running is cancelled, stopping at its
     * next response, and a new downloader starts.
     */
    public void startDownload(String deviceId, String accessToken, boolean dealWithUsers, CircumferenceCallback callback) {
        if (downloader == null) {
            downloader = new CircumferenceHistoryDownloader(deviceId, dealWithUsers, callback);
            downloader.startFetch();
        } else if (downloader.isComplete()) {
            downloader = new CircumferenceHistoryDownloader(deviceId, dealWithUsers, callback);
            downloader.startFetch();
        } else {
            if (downloader.isForDevice(deviceId)) {
                downloader.setCallback(callback);
            } else {
                downloader.cancel();
                downloader = new CircumferenceHistoryDownloader(deviceId, dealWithUsers, callback);
                downloader.startFetch();
            }
        }
    }

    /**
     * Deletes on the server by the record's batch id and does not touch the local record.
     */
    public void deleteData(String accessToken, boolean dealWithUsers, SCircumference circumference, final CircumferenceCallback callback) {
        repository.CircumferenceRepository.getInstance().deleteBatch(accessToken, dealWithUsers, circumference.getBatchId(), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                notifySuccess(callback, null);
            }

            @Override
            public void onFail(int code, String msg) {
                notifyFail(callback, code, msg);
            }
        });
    }

    /**
     * context is not used; only the base URL and token go to the repository.
     */
    public void initApi(Context context, String baseUrl, String token) {
        repository.CircumferenceRepository.getInstance().init(baseUrl, token);
    }

    public void uploadAllForUser(SCircumferenceUser user, final CircumferenceCallback callback) {
        uploadPendingData(user, callback);
    }
}
