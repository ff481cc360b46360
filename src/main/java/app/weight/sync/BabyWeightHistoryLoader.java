/*
 * Downloads a baby's weight history from the server one page at a time and hands the collected
 * records to an UploadCallback. load() sets a time window from the year 2010 (via
 * DateUtils.withYear) up to just before the newest locally stored weight, then asks for page 1.
 * Each non-empty page is turned into SWeight records, added to the shared list, and the next page
 * is requested. An empty page marks the download finished, sorts the list by ascending timestamp
 * and delivers it. The callback is cleared after its first success or failure, so any later
 * outcome is dropped.
 */
package app.weight.sync;

import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.model.SWeightDownloadDataStateCfg;
import com.drarebex.weight.net.model.SWeightBabyHistoryRSO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.net.client.ApiCallback;

import app.weight.UploadCallback;

import app.weight.db.WeightRepository;


import app.common.DateUtils;

public class BabyWeightHistoryLoader {

    private long latestTime;
    private long earliestTime;
    private int page = 1;
    private int pageSize = 50;
    private int failCount = 0;
    /**
     * Raw list of SWeight gathered across all page callbacks; it is also the list delivered to the
     * callback.
     */
    private List weights = new ArrayList<>();
    private UploadCallback callback;
    private ApiCallback historyCallback = new ApiCallback() {
        public void handleHistory(SWeightBabyHistoryRSO historyData) {
            List<SWeightBabyHistoryRSO.DataBean> data = historyData.getData();
            if (data != null && !data.isEmpty()) {

                // The counter moves forward before the follow-up request, so the next call asks
                // for the following page; the first page is 1.
                page++;

                List sweight = new ArrayList<>();
                for (SWeightBabyHistoryRSO.DataBean record : data) {
                    // Each record's value string is parsed with Float.parseFloat, so a non-numeric
                    // value throws NumberFormatException out of this handler.
                    sweight.add(new SWeight(
                            record.getUserId(), "",
                            record.getMeasureTime(),
                            Float.parseFloat(record.getValue()),
                            0
                    ));
                }

                // Each page goes to the front of the list, so pages end up in reverse arrival
                // order; the sort before delivery restores ascending time order.
                weights.addAll(0, sweight);

                // 获取更多数据
                app.net.api.WeightRepository.getInstance().getBabyHistory(page, pageSize,
                        earliestTime, latestTime, historyCallback);

            } else {
                // Stores the finished flag, so a later load() skips the network and delivers at
                // once.
                SWeightDownloadDataStateCfg.saveDownloadFinishBabyData();

                // 按时间从小到大排序
                Collections.sort(weights, new Comparator<SWeight>() {
                    @Override
                    public int compare(SWeight o1, SWeight o2) {
                        return compareByTimestamp(o1, o2);
                    }
                });

                deliverWeights();
            }
        }

        // Compares explicitly instead of returning a subtracted long cast to int, which could
        // overflow; timestamps 1000 and 2000 give -1, equal ones give 0.
        private int compareByTimestamp(SWeight st1, SWeight st2) {
            if (st1.getTimestamp() == st2.getTimestamp()) {
                return 0;
            } else {
                return st1.getTimestamp() < st2.getTimestamp() ? -1 : 1;
            }
        }

        @Override
        public void onSuccess(Object result) {
            handleHistory((SWeightBabyHistoryRSO) result);
        }

        @Override
        public void onFail(int code, String msg) {
            failCount ++;
            if (failCount <= 0) {
                app.net.api.WeightRepository.getInstance().getBabyHistory(page, pageSize,
                        earliestTime, latestTime, historyCallback);
            } else {
                deliverFailure(code, msg);
            }
        }
    };

    public BabyWeightHistoryLoader(UploadCallback callback) {
        this.callback = callback;
    }

    private void deliverWeights() {
        if (callback != null) {
            callback.onSuccess(weights);
            // Cleared so the callback fires at most once, whichever of success or failure comes
            // first.
            callback = null;
        }
    }

    public void deliverFailure(int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
            callback = null;
        }
    }

    public void load() {

        // When an earlier run already finished, the current in-memory list is delivered without
        // any request.
        if (SWeightDownloadDataStateCfg.isDownloadFinishBabyData()) {
            deliverWeights();
            return;
        }

        earliestTime = DateUtils.withYear(System.currentTimeMillis(), 2010);
        latestTime = System.currentTimeMillis();

        SWeight latestWeight = WeightRepository.getInstance().findLatestWeight();
        if (latestWeight != null) {
            // Ends the window 1000 ms before the newest local record so that record is not fetched
            // again, e.g. timestamp 5000 gives latestTime 4000.
            latestTime = latestWeight.getTimestamp() - 1000;
        }

        app.net.api.WeightRepository.getInstance().getBabyHistory(page, pageSize,
                earliestTime, latestTime, historyCallback);
    }
}
