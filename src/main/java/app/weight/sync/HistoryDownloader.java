/*
 * Downloads one user's weight history page by page and stores each record's details in the local
 * database. startFetch sets a time window and requests page 1. pageCallback queues that page's
 * summaries, and processNextRecord fetches details for one record at a time, requesting the next
 * page once the queue is empty. An empty page on the first pass starts a second pass with another
 * window. An empty page on the second pass marks the user finished and fires both the callback and
 * the finish listener. Any failed request ends the download.
 */
package app.weight.sync;

import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.model.SWeightDownloadDataStateCfg;
import com.drarebex.weight.net.model.SWeightGetDetailsRSO;
import com.drarebex.weight.net.model.SWeightHistoryRSO;

import java.util.ArrayList;
import java.util.List;

import app.net.client.ApiCallback;
import app.codec.WeightUploadMapper;
import app.weight.UploadCallback;
import app.weight.WeightManager;
import app.common.DateUtils;
import app.weight.db.WeightRepository;

public class HistoryDownloader {
    private String userId;
    /**
     * Pages are 1-based. processNextRecord increments this before each later request, so page 2
     * follows page 1.
     */
    private int page = 1;
    private int pageSize = 50;
    private boolean needUpload;
    private long startTime;
    private long endTime;
    /**
     * Summaries from the fetched pages that have not been stored yet. The head is the record whose
     * details are in flight.
     */
    private List pendingRecords = new ArrayList<>();
    private SWeightHistoryRSO currentRecord;
    /**
     * Read through isCompleted, which AutoDownloadManager uses to decide whether to replace the
     * task. It is separate from finished, which tracks whether the callback has been notified.
     */
    private boolean completed = false;
    private boolean cancelRequested;
    private boolean finished;
    private UploadCallback callback;
    private DownloadFinishListener finishListener;
    private int failCount = 0;
    /**
     * Selects the window in startFetch and decides whether an empty page starts a second pass or
     * ends the download.
     */
    private boolean firstRun = true;

    private ApiCallback pageCallback = new ApiCallback() {
        public void onListLoaded(List pageData) {
            // A cancel takes effect only when a response arrives. The task then completes and
            // reports success, but the finish listener is not called.
            if (cancelRequested) {
                completed = true;
                notifySuccess();
                return;
            }
            // Every page response, empty or not, asks the pending queue to reload.
            WeightManager.getInstance().getPendingQueue().scheduleReload();
            if (pageData == null || pageData.isEmpty()) {
                if (firstRun) {
                    // For example, an empty first page sets firstRun to false, and startFetch
                    // resets page to 1 and asks again with the second-pass window.
                    firstRun = false;
                    startFetch();
                } else {
                    SWeightDownloadDataStateCfg.saveDownloadFinishWeightData(userId);
                    completed = true;
                    notifySuccess();
                    notifyFinishListener();
                }
                return;
            }
            pendingRecords.addAll(pageData);
            processNextRecord();
        }

        @Override
        public void onSuccess(Object data) {
            onListLoaded((List) data);
        }

        @Override
        public void onFail(int code, String message) {
            if (cancelRequested) {
                completed = true;
                notifyFailure(code, message);
                return;
            }
            // The counter is shared with detail requests. Once incremented it is at least 1, so
            // the failure marks the task completed and is reported.
            failCount++;
            if (failCount > 0) {
                completed = true;
                notifyFailure(code, message);
            } else {
                notifyFailure(code, message);
                app.net.api.WeightRepository.getInstance().getWeightRecords(userId, page, pageSize, true, startTime, endTime, needUpload, pageCallback);
            }
        }
    };

    /**
     * The listener is cleared after one call, so it fires at most once per downloader.
     */
    public void notifyFinishListener() {
        if (finishListener != null) {
            finishListener.onFinish();
            finishListener = null;
        }
    }

    /**
     * The callback is cleared after use, so only the first outcome is reported until resetCallback
     * supplies a new one.
     */
    public void notifyFailure(int code, String message) {
        if (callback != null) {
            finished = true;
            callback.onFail(code, message);
            callback = null;
        }
    }

    private void notifySuccess() {
        if (callback != null) {
            // The pending queue is asked to reload before the success is reported.
            WeightManager.getInstance().getPendingQueue().scheduleReload();
            finished = true;
            callback.onSuccess(null);
            callback = null;
        }
    }

    public HistoryDownloader(String userId, boolean needUpload, UploadCallback callback, DownloadFinishListener finishListener) {
        this.userId = userId;
        this.needUpload = needUpload;
        this.callback = callback;
        this.finishListener = finishListener;
    }

    public interface DownloadFinishListener {
        void onFinish();
    }

    /**
     * One detail request is in flight at a time. A record leaves the queue only after its details
     * are stored.
     */
    private void processNextRecord() {
        if (!pendingRecords.isEmpty()) {
            currentRecord = (SWeightHistoryRSO) pendingRecords.get(0);
            String batchId = currentRecord.getBatchId();
            ApiCallback detailCallback = new ApiCallback() {
                public void onListLoaded(List pageData) {
                    SWeight weight = buildWeight(batchId, pageData);
                    SWeight existing = WeightRepository.getInstance().findWeightByBatch(weight.getBatchId());
                    // Batches are deduplicated by id. An existing row keeps its values and only
                    // has its sensors reset to an empty string before it is saved again.
                    if (existing == null) {
                        WeightRepository.getInstance().saveWeight(weight);
                    } else {
                        existing.setSensors("");
                        WeightRepository.getInstance().saveWeight(existing);
                    }
                    pendingRecords.remove(currentRecord);
                    currentRecord = null;
                    if (cancelRequested) {
                        completed = true;
                        notifySuccess();
                    } else {
                        // This only issues the next request. The notifySuccess after it reports to
                        // the callback after the first stored record, and later calls do nothing
                        // because the callback is then null.
                        processNextRecord();
                        notifySuccess();
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    onListLoaded((List) data);
                }

                @Override
                public void onFail(int code, String message) {
                    if (cancelRequested) {
                        completed = true;
                        notifyFailure(code, message);
                        return;
                    }
                    failCount++;
                    if (failCount > 0) {
                        completed = true;
                        notifyFailure(code, message);
                    } else {
                        processNextRecord();
                    }
                }
            };
            app.net.api.WeightRepository.getInstance().fetchWeightList(batchId, needUpload, detailCallback);
        } else {
            // When the record queue is empty, the next page is requested. The loop ends when a
            // page comes back empty.
            page++;
            app.net.api.WeightRepository.getInstance().getWeightRecords(userId, page, pageSize, true, startTime, endTime, needUpload, pageCallback);
        }
    }

    /**
     * Each detail row overwrites deviceId and timestamp, so the last row wins for those fields.
     * Each row's value is applied by its data point type. The record is marked as uploaded.
     */
    private SWeight buildWeight(String batchId, List records) {
        SWeight weight = new SWeight();
        weight.setBatchId(batchId);
        weight.setUserId(userId);
        weight.setUpload(true);
        for (SWeightGetDetailsRSO record : (List<SWeightGetDetailsRSO>) records) {
            weight.setDeviceId(record.getDeviceId());
            weight.setTimestamp(record.getValueCreateTime());
            WeightUploadMapper.applyMeasureValue(weight, record.getDataPointType(), record.getValue());
        }
        return weight;
    }

    public void startFetch() {
        // A user already marked finished completes at once, with no network request.
        if (SWeightDownloadDataStateCfg.isDownloadFinishWeightData(userId)) {
            completed = true;
            notifySuccess();
            notifyFinishListener();
        } else {
            page = 1;
            // The window runs from the current moment moved to year 2010, as DateUtils.withYear
            // computes it, up to now.
            startTime = DateUtils.withYear(System.currentTimeMillis(), 2010);
            endTime = System.currentTimeMillis();
            // The first pass starts after a stored record, a later pass ends before one.
            if (firstRun) {
                SWeight local = WeightRepository.getInstance().findLatestSensorWeight(userId);
                if (local != null) {
                    // For example, a stored weight at 1,000,000 ms sets startTime to 1,001,000 ms,
                    // so that weight is not fetched again.
                    startTime = local.getTimestamp() + 1000;
                }
            } else {
                SWeight local2 = WeightRepository.getInstance().findLatestWeightWithSensors(userId);
                if (local2 != null) {
                    // The second pass ends 1 s before the latest stored weight that has sensors.
                    endTime = local2.getTimestamp() - 1000;
                }
            }
            app.net.api.WeightRepository.getInstance().getWeightRecords(userId, page, pageSize, true, startTime, endTime, needUpload, pageCallback);
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isForUser(String userId) {
        // this.userId must be non-null, or equals throws a NullPointerException.
        return this.userId.equals(userId);
    }

    public void cancel() {
        // Only a flag is set. The request in flight still completes, and the flag is checked in
        // its handler.
        cancelRequested = true;
    }

    public void resetCallback(UploadCallback callback) {
        // Lets a new caller receive the outcome. Any earlier notification has already cleared the
        // previous callback.
        finished = false;
        this.callback = callback;
    }
}
