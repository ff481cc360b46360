/*
 * Fetches one page of unclaimed weights from getUnclaimWeightPage and reconciles it with the
 * records already stored locally for the same user. start() fills the time window and issues the
 * request. The callback field converts the response, compares it with the local records by batch
 * id, deletes and saves through the database repository, and then reports once to the
 * UploadCallback. Every path that ends the run sets done, and stop() only makes the pending
 * callback skip the storage work and report at once.
 */
package app.weight.sync;

import android.util.Log;

import app.net.client.ApiCallback;
import app.weight.UploadCallback;
import app.weight.db.WeightRepository;
import app.common.DateUtils;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.net.model.SWeightGravidUnclaimDataRSO;

import java.util.ArrayList;
import java.util.List;

public class GravidUnclaimDownloader {
    private int page = 1;
    private int pageSize = 200;
    private long startTime;
    private long endTime;

    private boolean done = false;
    private boolean stopped;
    private String userId;
    private UploadCallback listener;

    public GravidUnclaimDownloader(String userId, UploadCallback listener) {
        this.userId = userId;
        this.listener = listener;
    }

    /**
     * Reports success at most once, because the listener is cleared after the call, so a later
     * notifySuccess or notifyFailure does nothing.
     */
    private void notifySuccess() {
        if (listener != null) {
            finished = true;
            listener.onSuccess(null);
            listener = null;
        }
    }

    /**
     * Builds unsaved SWeightUnclaim rows owned by userId, marked as uploaded with state 0. A
     * record whose conversion throws NumberFormatException, such as a non-numeric value string
     * passed to Float.valueOf, is printed and left out while the rest are still converted. The
     * result can therefore be shorter than the input, or empty.
     */
    private List convertToUnclaim(List list) {
        List result = new ArrayList<>();
        for (SWeightGravidUnclaimDataRSO data : (List<SWeightGravidUnclaimDataRSO>) list) {
            try {
                SWeightUnclaim weight = new SWeightUnclaim();
                weight.setBatchId(data.getBatchId());
                weight.setDeviceId(data.getDeviceId());
                weight.setUserId(userId);
                weight.setWeight(Float.valueOf(data.getValue()));
                weight.setUpload(true);
                weight.setTimestamp(DateUtils.parseTime(data.getTimestamp()));
                weight.setState(0);
                result.add(weight);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Like notifySuccess, delivers the failure only to a listener that has not yet been notified
     * and then drops it.
     */
    public void notifyFailure(int code, String message) {
        if (listener != null) {
            finished = true;
            listener.onFail(code, message);
            listener = null;
        }
    }

    /**
     * Only page 1 is ever requested, so at most pageSize (200) records are reconciled. The window
     * runs from DateUtils.withYear(now, 2010) up to now.
     */
    public void start() {
        page = 1;
        startTime = DateUtils.withYear(System.currentTimeMillis(), 2010);
        endTime = System.currentTimeMillis();
        // The request goes to the network-side WeightRepository in app.net.api, not to the
        // database one imported above, and its answer arrives on the callback field.
        app.net.api.WeightRepository.getInstance().getUnclaimWeightPage(page,
                pageSize, true, startTime, endTime, callback);
    }

    /**
     * Does not cancel the request in flight; the callbacks read the flag, skip all storage work
     * and report straight away.
     */
    public void stop() {
        this.stopped = true;
    }

    public boolean isDone() {
        return done;
    }

    private boolean finished;


    private int failCount = 0;

    private ApiCallback callback = new ApiCallback<List<SWeightGravidUnclaimDataRSO>>() {
        @Override
        public void onSuccess(List<SWeightGravidUnclaimDataRSO> dataRSOList) {
            Log.e("TAG", "getUnclaimWeightWithGravid onSuccess,stop:" + stopped);
            if (stopped) {
                done = true;
                notifySuccess();
                return;
            }
            if (dataRSOList != null && !dataRSOList.isEmpty()) {

                List<SWeightUnclaim> unclaims = convertToUnclaim(dataRSOList);
                // Conversion can drop every record, in which case nothing is compared or saved but
                // success is still reported.
                if (unclaims != null && !unclaims.isEmpty()) {

                    List<SWeightUnclaim> localUnclaim = WeightRepository.getInstance().listUnclaimsByUser(userId, true);
                    //与本地数据比对：已存在的不再保存，本地多余的删除
                    if (localUnclaim != null && !localUnclaim.isEmpty()) {
                        // Records are matched by batch id. Local records matched by a download are
                        // kept, and the downloaded copy is not saved again. Unmatched local
                        // records are deleted only when the page was not full, since a full page
                        // may leave later records unfetched. Example: local A, B, C and server
                        // B, D give delete A and C, save D.
                        List<SWeightUnclaim> needDelete = new ArrayList<>(localUnclaim);
                        List<SWeightUnclaim> needRemove = new ArrayList<>();

                        // The inner loop breaks right after removing from needDelete, because
                        // going on with the iteration over a list it has just changed would throw
                        // ConcurrentModificationException.
                        for (SWeightUnclaim weight : unclaims) {
                            for (SWeightUnclaim local : needDelete) {
                                if (weight.getBatchId().equals(local.getBatchId())) {
                                    needDelete.remove(local);
                                    needRemove.add(weight);
                                    break;
                                }
                            }
                        }
                        if (dataRSOList.size() < pageSize) {
                            WeightRepository.getInstance().deleteUnclaims(needDelete);
                        }
                        unclaims.removeAll(needRemove);
                    }

                    // When no local records exist, every converted record is saved.
                    WeightRepository.getInstance().saveUnclaims(unclaims);
                }
            }

            // A null or empty response also counts as success.
            done = true;
            notifySuccess();
        }

        @Override
        public void onFail(int code, String msg) {
            Log.e("TAG", "getUnclaimWeightWithGravid onFail code:" + code + ",msg:" + msg + ",stop:" + stopped);
            // A stopped run still passes the failure on to the listener.
            if (stopped) {
                done = true;
                notifyFailure(code, msg);
                return;
            }
            failCount++;
            if (failCount > 0) {
                done = true;
                notifyFailure(code, msg);
                return;
            }

            notifyFailure(code, msg);

            app.net.api.WeightRepository.getInstance().getUnclaimWeightPage(page, pageSize, true, startTime, endTime, callback);
        }
    };
}
