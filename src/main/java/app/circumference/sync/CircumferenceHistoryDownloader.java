/*
 * Pulls one device's stored history from the server in pages and saves each page locally,
 * reporting to a single callback from the caller. startFetch works out a time window from the
 * local records and asks for page 1. The shared historyCallback maps and saves each non-empty
 * page, moves to the next page and requests it with the same window. An empty page ends the
 * newer-records pass and reruns startFetch for the older-records pass. The complete flag tells the
 * owner whether to reuse this instance or replace it.
 */
package app.circumference.sync;

import android.util.Log;

import app.circumference.CircumferenceCallback;
import app.common.DateUtils;
import app.net.client.ApiCallback;
import com.drarebex.circumference.db.model.SCircumference;
import com.drarebex.circumference.model.SCircumferenceDownloadDataStateCfg;
import com.drarebex.circumference.net.model.SCircumferenceHistoryRSO;
import com.drarebex.circumference.net.utils.CircumferenceMapper;
import circumference.data.CircumferenceRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a device's history page by page in two passes. The first pass fetches after the record
 * from findLatest, the second fetches before the record from findEarliest. A persisted flag stops
 * it once both passes come back empty.
 */
public class CircumferenceHistoryDownloader {

    /**
     * 1-based page index sent with each request; every startFetch resets it to 1, and each saved
     * page increments it.
     */
    private int page = 1;
    private int pageSize = 50;
    private String deviceId;
    private long startTime;
    private long endTime;
    private boolean overwrite;
    /**
     * Set by cancel and checked only when a response arrives, so a request already in flight still
     * returns before the callback is released.
     */
    private boolean cancelled;
    private boolean finished;
    private CircumferenceCallback callback;
    /**
     * Becomes true when the stored flag was already set, both passes came back empty, cancellation
     * was seen on a response, or a request failed.
     */
    private boolean complete = false;
    private int failCount = 0;
    /**
     * Selects the pass: true fetches records newer than the latest local one, false fetches
     * records older than the earliest. It only ever flips from true to false.
     */
    private boolean fetchNewer = true;


    public CircumferenceHistoryDownloader(String deviceId, boolean overwrite, CircumferenceCallback callback) {
        this.deviceId = deviceId;
        this.overwrite = overwrite;
        this.callback = callback;
    }

    /**
     * Reports once and then drops the callback, so later calls do nothing until setCallback
     * supplies a new one.
     */
    private void finishSuccess() {
        if (this.callback != null) {
            finished = true;
            callback.onSuccess(null);
            callback = null;
        }
    }

    public void finishFail(int code, String msg) {
        if (callback != null) {
            finished = true;
            callback.onFail(code, msg);
            callback = null;
        }
    }




    /**
     * Runs once per pass; the second run, after fetchNewer flips, takes the same path but bounds
     * the window from the other side.
     */
    public void startFetch() {
        if (SCircumferenceDownloadDataStateCfg.isDownloadFinishCircumferenceData(deviceId)) {
            complete = true;
            finishSuccess();
            return;
        } else {
            page = 1;
            // The time window starts in 2010 and is narrowed by the locally stored records
            startTime = DateUtils.withYear(System.currentTimeMillis(), 2010);
            endTime = System.currentTimeMillis();
            if (fetchNewer) {
                SCircumference newest = CircumferenceRepository.getInstance().findLatest(deviceId);
                if (newest != null) {
                    // Starts one second past the newest local record, so that record is not
                    // fetched again: newest at 1,700,000,000,000 ms gives startTime
                    // 1,700,000,001,000.
                    startTime = newest.getTimestamp() + 1000;
                }
            } else {
                SCircumference newest = CircumferenceRepository.getInstance().findEarliest(deviceId);
                if (newest != null) {
                    // Ends one second before the earliest local record, so the older pass leaves
                    // it out.
                    endTime = newest.getTimestamp() - 1000;
                }
            }
            repository.CircumferenceRepository.getInstance().fetchPagedHistory(deviceId, page, pageSize, true, startTime, endTime, overwrite, historyCallback);
        }
    }


    private ApiCallback historyCallback = new ApiCallback() {

        @Override
        public void onSuccess(Object data) {
            List<SCircumferenceHistoryRSO> serverData = (List<SCircumferenceHistoryRSO>) data;
            Log.e("SCircumferenceDataPage", "historyCallback, onSuccess: " + serverData);
            // A cancelled downloader drops this page unsaved but still reports success to whatever
            // callback it holds.
            if (cancelled) {
                complete = true;
                finishSuccess();
                return;
            }
            // Statistics are reloaded on every response, before this page is saved.
            app.circumference.CircumferenceManager.getInstance().getStateHolder().loadStatistics();
            if (serverData != null && !serverData.isEmpty()) {
                List<SCircumference> list = new ArrayList<>();
                for (SCircumferenceHistoryRSO upload : serverData) {
                    list.add(CircumferenceMapper.toCircumference(deviceId, upload));
                }
                CircumferenceRepository.getInstance().saveAll(list);
                // The next request keeps the same window and differs only in page.
                page++;
                repository.CircumferenceRepository.getInstance().fetchPagedHistory(deviceId, page, pageSize, true, startTime, endTime, overwrite, historyCallback);
                // The callback is released after the first saved page, so the caller hears success
                // while later pages keep loading.
                finishSuccess();
            } else {
                // A null or empty page ends the current pass; only the older pass, finishing
                // empty, records the device as done.
                if (fetchNewer) {
                    fetchNewer = false;
                    startFetch();
                } else {
                    complete = true;
                    SCircumferenceDownloadDataStateCfg.saveDownloadFinishCircumferenceData(deviceId);
                    finishSuccess();
                }
            }
        }

        @Override
        public void onFail(int code, String msg) {
            Log.e("SCircumferenceDataPage", "historyCallback, onFail: " + msg);
            if (cancelled) {
                complete = true;
                finishFail(code, msg);
                return;
            }
            // Any failure ends the download, reports the error, and sets complete, so the next
            // startDownload builds a new instance.
            failCount++;
            if (failCount > 0) {
                complete = true;
                finishFail(code, msg);
            } else {
                finishFail(code, msg);
                repository.CircumferenceRepository.getInstance().fetchPagedHistory(deviceId, page, pageSize, true, startTime, endTime, overwrite, historyCallback);
            }
        }
    };

    public boolean isComplete() {
        return complete;
    }

    /**
     * Lets a new caller attach to a download already running for the same device. A previous
     * callback that has not been released is replaced without being notified.
     */
    public void setCallback(CircumferenceCallback callback) {
        this.finished = false;
        this.callback = callback;
    }

    public boolean isForDevice(String deviceId) {
        return this.deviceId.equals(deviceId);
    }

    /**
     * Takes effect only at the next response; no request is aborted.
     */
    public void cancel() {
        cancelled = true;
    }

}
