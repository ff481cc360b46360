/*
 * Pulls the user's server-side unclaimed and auto-claimed weights into the local database, each in
 * up to two paged passes, and uploads pinned local records between the two chains.
 * downloadUnclaimData starts the chain. unclaimCallback saves each page and asks for the next; on
 * an empty page it either begins a backward pass or moves on to loadPendingAndUpload.
 * uploadNextPending walks pendingWeights one record per step, and then downloadAutoClaimData runs
 * the same paging through autoClaimCallback. The ActionListener hears onLoaded after the pending
 * uploads, onReady when auto-claim paging ends, and onFailed when a stop is seen there. Failures
 * and other stops end with done set and no listener call.
 */
package app.weight.sync;

import android.text.TextUtils;
import android.util.Log;

import app.net.client.ApiCallback;
import app.weight.ActionListener;
import app.weight.WeightManager;
import app.weight.WeightUserSource;
import app.weight.UploadCallback;
import app.weight.db.WeightRepository;
import app.common.DateUtils;
import app.weight.convert.DeviceCodeParser;
import app.weight.convert.WeightConverter;
import app.codec.UnclaimMapper;
import com.alibaba.fastjson.JSON;
import com.drarebex.weight.analysis.model.SWeightAnalysis;
import com.drarebex.weight.analysis.model.SWeightAnalysisUser;
import com.drarebex.weight.analysis.model.constant.SWeightAnalysisDeviceType;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.db.model.SWeightUnclaimExtendData;
import com.drarebex.weight.model.SWeightDownloadDataStateCfg;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.net.model.SWeightAutoClaimDataRSO;
import com.drarebex.weight.net.model.SWeightBodyInfo;
import com.drarebex.weight.net.model.SWeightUnclaimDataRSO;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads unclaimed weights (STATE_UN_CLAIM) and auto-claimed weights (STATE_AUTO_CLAIM) for
 * userId. Each chain pages until an empty page arrives. The unclaim chain ends by uploading
 * pending pinned records, and that in turn starts the auto-claim chain. page, startTime, endTime
 * and failCount are shared by both chains, so only one chain may run at a time.
 */
public class UnclaimDataDownloader {
    /**
     * Shared 1-based page index: each download method resets it to 1, and each follow-up request
     * increments it.
     */
    private int page = 1;
    private int pageSize = 50;
    private long startTime;
    private long endTime;

    private boolean done = false;
    private boolean stopped;
    private boolean resumableFlag;
    private String userId;
    private ActionListener listener;

    public UnclaimDataDownloader(String userId, boolean resumable, ActionListener listener) {
        this.userId = userId;
        this.resumableFlag = resumable;
        this.listener = listener;
    }

    /**
     * Calls the listener's onFailed; it is reached only when autoClaimCallback's onSuccess sees a
     * stop.
     */
    private void notifyAutoClaimFinished() {
        if (listener != null) {
            listener.onFailed();
        }
    }

    /**
     * Calls onReady; it is reached only when auto-claim paging reaches its final empty page.
     */
    private void notifyUnclaimFinished() {
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Keeps the same startTime and endTime, so all pages of one pass share one window.
     */
    private void requestNextAutoClaimPage() {
        page++;
        app.net.api.WeightRepository.getInstance().getAutoClaimWeight(page,
                pageSize, true, startTime, endTime, autoClaimCallback);
    }

    /**
     * Maps each auto-claim response into an unsaved SWeightUnclaim with state STATE_AUTO_CLAIM.
     * The server's historyId becomes batchId, its batchId becomes reportId and its userId becomes
     * autoClaimUserId, while userId is set to the downloader's own.
     */
    private List convertAutoClaimData(List list) {
        List<SWeightUnclaim> weights = new ArrayList<>();
        for (SWeightAutoClaimDataRSO rso : (List<SWeightAutoClaimDataRSO>) list) {
            SWeightUnclaim unclaim = new SWeightUnclaim();
            unclaim.setBatchId(rso.getHistoryId());
            unclaim.setAutoClaimUserId(rso.getUserId());
            unclaim.setPin(rso.getPin());
            unclaim.setReportId(rso.getBatchId());
            unclaim.setCreateTime(rso.getCreateTime());
            unclaim.setUserId(userId);
            unclaim.setDeviceId(rso.getDeviceId());
            unclaim.setWeight(rso.getWeight());
            unclaim.setTimestamp(rso.getRecordTime());
            unclaim.setUpload(true);
            unclaim.setState(SWeightUnclaim.STATE_AUTO_CLAIM);

            SWeightUnclaimExtendData ext = new SWeightUnclaimExtendData();

            ext.setWeightLb(rso.getWeightLb());
            ext.setDivision(rso.getWeightDiv());
            ext.setImpedance(rso.getImpedance());
            ext.setAlgVersion(rso.getAlgVersion());
            // An empty heart rate leaves the field unset. Integer.parseInt throws NumberFormatException for a non-numeric heart rate.
            // It is not caught in this method, so it leaves the success callback.
            if (!TextUtils.isEmpty(rso.getHeartRate())) {
                ext.setHeartRate(Integer.parseInt(rso.getHeartRate()));
            }
            ext.setDisplay(rso.getDisplay());
            ext.setUnit(rso.getUnit());
            ext.setUserName(rso.getLoginName());
            ext.setImageName(rso.getImageName());


            // bodyInfo is a JSON string parsed with fastjson. Here only impedancesOrg and algType
            // are copied from it, while convertUnclaimData also copies pregnant, onlyWeight and
            // firmware.
            if (!TextUtils.isEmpty(rso.getBodyInfo())) {
                SWeightBodyInfo info = JSON.parseObject(rso.getBodyInfo(), SWeightBodyInfo.class);
                ext.setImpedancesOrg(info.getImpedancesOrg());
                ext.setAlgType(info.getAlgType());
            }

            unclaim.setWeightExtendData(ext);
            weights.add(unclaim);
        }
        return weights;
    }

    private void requestNextUnclaimPage() {
        page++;
        app.net.api.WeightRepository.getInstance().getUnclaimWeight(page,
                pageSize, true, startTime, endTime, unclaimCallback);
    }

    /**
     * Uses the same field mapping as convertAutoClaimData, but with state STATE_UN_CLAIM, no
     * reportId, and the device's weight sensors attached.
     */
    private List convertUnclaimData(List list) {
        List<SWeightUnclaim> weights = new ArrayList<>();
        WeightUserSource provider = WeightManager.getInstance().getListener();
        for (SWeightUnclaimDataRSO rso : (List<SWeightUnclaimDataRSO>) list) {
            // The WeightUserSource registered on WeightManager is asked for the sensors of each
            // record's device, once per record.
            List weightSensors = provider.getWeightList(rso.getDeviceId());
            SWeightUnclaim unclaim = new SWeightUnclaim();
            unclaim.setBatchId(rso.getHistoryId());
            unclaim.setAutoClaimUserId(rso.getUserId());
            unclaim.setPin(rso.getPin());
            unclaim.setCreateTime(rso.getCreateTime());
            unclaim.setUserId(userId);
            unclaim.setDeviceId(rso.getDeviceId());
            unclaim.setWeight(rso.getWeight());
            unclaim.setTimestamp(rso.getRecordTime());
            unclaim.setUpload(true);
            unclaim.setState(SWeightUnclaim.STATE_UN_CLAIM);
            unclaim.setWeightSensors(weightSensors);
            SWeightUnclaimExtendData ext = new SWeightUnclaimExtendData();
            ext.setWeightLb(rso.getWeightLb());
            ext.setDivision(rso.getWeightDiv());
            ext.setImpedance(rso.getImpedance());
            ext.setAlgVersion(rso.getAlgVersion());
            if (!TextUtils.isEmpty(rso.getHeartRate())) {
                ext.setHeartRate(Integer.parseInt(rso.getHeartRate()));
            }
            ext.setDisplay(rso.getDisplay());
            ext.setUnit(rso.getUnit());
            ext.setUserName(rso.getLoginName());
            ext.setImageName(rso.getImageName());

            if (!TextUtils.isEmpty(rso.getBodyInfo())) {
                SWeightBodyInfo info = JSON.parseObject(rso.getBodyInfo(), SWeightBodyInfo.class);
                ext.setImpedancesOrg(info.getImpedancesOrg());
                ext.setAlgType(info.getAlgType());
                ext.setPregnant(info.getPregnant());
                ext.setOnlyWeight(info.getOnlyWeight());
                ext.setFirmware(info.getFirmware());
            }
            unclaim.setWeightExtendData(ext);
            weights.add(unclaim);
        }
        return weights;
    }


    /**
     * Calls onLoaded; it is reached only from uploadNextPending once the pending list is used up.
     */
    private void notifyFinished() {
        if (listener != null) {
            listener.onLoaded();
        }
    }


    private void loadPendingAndUpload() {
        // The pinned local records of userId are fetched once and then consumed from the front by
        // uploadNextPending.
        pendingWeights = WeightRepository.getInstance().listUnclaimsWithPin(userId, true);
        if (pendingWeights != null && !pendingWeights.isEmpty()) {
            uploadNextPending();
            return;
        }
        // With nothing pending, the auto-claim pass starts directly, and notifyFinished, hence
        // onLoaded, is not called.
        firstRun = true;
        downloadAutoClaimData();
    }

    private List<SWeightUnclaim> pendingWeights;
    /**
     * true selects the forward pass that starts just after the newest stored record; false selects
     * the backward pass that ends just before the oldest. Both download methods read it, and the
     * upload chain sets it back to true before each auto-claim download.
     */
    private boolean firstRun = true;

    /**
     * Handles the first entry of pendingWeights and recurses, directly or from its upload
     * callback, until the list is empty. Every branch that continues removes the current record
     * first, so each step shrinks the list by one.
     */
    private void uploadNextPending() {
        if (pendingWeights == null || pendingWeights.isEmpty()) {
            firstRun = true;
            downloadAutoClaimData();
            // onLoaded is sent once downloadAutoClaimData has returned.
            notifyFinished();
            return;
        }
        SWeightUnclaim p = pendingWeights.get(0);
        UploadCallback callback = new UploadCallback() {
            @Override
            public void onFail(int code, String msg) {
                // A stop ends the upload loop with done set; the remaining pending records stay
                // unprocessed and no listener is told.
                if (stopped) {
                    done = true;
                    return;
                }
                // A failed upload is only dropped from this run's list; its stored state is not
                // changed.
                pendingWeights.remove(p);
                uploadNextPending();
            }

            @Override
            public void onSuccess(Object o) {
                if (stopped) {
                    done = true;
                    return;
                }

                pendingWeights.remove(p);
                // STATE_AUTO_CLAIM_UPLOAD is persisted only after saveWeightLocally succeeds.
                p.setState(SWeightUnclaim.STATE_AUTO_CLAIM_UPLOAD);
                WeightRepository.getInstance().saveUnclaim(p);

                uploadNextPending();
            }
        };

        // Records with an empty pin, or a pin of "0001" or "FFFF" in any case, are skipped without
        // being saved or changed.
        if (TextUtils.isEmpty(p.getPin()) || p.getPin().equals("0001") || p.getPin().equalsIgnoreCase("FFFF")) {
            pendingWeights.remove(p);
            uploadNextPending();
            return;
        }

        // UnclaimMapper turns the record into an SWeight whose userId selects the user from
        // WeightUserSource.
        SWeight weight = UnclaimMapper.toWeight(p);
        if (weight != null) {
            WeightUserSource provider = WeightManager.getInstance().getListener();
            SWeightUser user = provider.getUser(weight.getUserId());

            if (user != null) {
                // The analysis runs with the user's profile and the device type parsed from the
                // device id. Its results are written back into the weight, and the weight is
                // marked as history before saveWeightLocally, whose callback drives the next step.
                SWeightAnalysis analysis = WeightConverter.toWeightAnalysis(weight);
                SWeightAnalysisUser analysisUser = WeightConverter.buildAnalysisUser(user, weight);
                SWeightAnalysisDeviceType analysisDeviceType = WeightConverter.toAnalysisDeviceType(DeviceCodeParser.parseDeviceType(weight.getDeviceId()));
                WeightManager.getInstance().analysisWithLog(weight, user, analysisUser, analysis, analysisDeviceType);
                WeightConverter.fillNewAnalysis(weight, analysis);
                weight.setHistory(true);
                WeightManager.getInstance().saveWeightLocally(weight, user, callback);
            } else {
                // STATE_UN_CLAIM_OTHER_USER is persisted when no user matches the weight's userId.
                // The weight branch below does the same when the mapper returns null.
                p.setState(SWeightUnclaim.STATE_UN_CLAIM_OTHER_USER);
                WeightRepository.getInstance().saveUnclaim(p);
                pendingWeights.remove(p);
                uploadNextPending();
            }
        } else {
            p.setState(SWeightUnclaim.STATE_UN_CLAIM_OTHER_USER);
            WeightRepository.getInstance().saveUnclaim(p);
            pendingWeights.remove(p);
            uploadNextPending();
        }
    }

    public void downloadUnclaimData() {
        page = 1;
        // The default window runs from DateUtils.withYear(now, 2010) to now, and a stored record
        // narrows one end with a 1000 ms gap that leaves that record out. Example: in a forward
        // pass whose newest uploaded record was created at 5000, the window is 6000 to now. In a
        // backward pass whose oldest was created at 5000, it runs from the default start to 4000.
        startTime = DateUtils.withYear(System.currentTimeMillis(), 2010);
        endTime = System.currentTimeMillis();

        if (firstRun) {
            SWeightUnclaim lastWeight = WeightRepository.getInstance().findNewestUploadedUnclaim(userId);
            Log.e("TAG", "downloadUnclaimData, lastWeight: " + lastWeight);
            if (lastWeight != null) {
                startTime = lastWeight.getCreateTime() + 1000;
            }
        } else {
            SWeightUnclaim firstWeight = WeightRepository.getInstance().findOldestUploadedUnclaim(userId);
            Log.e("TAG", "downloadUnclaimData, firstWeight: " + firstWeight);
            if (firstWeight != null) {
                endTime = firstWeight.getCreateTime() - 1000;
            }
        }

        app.net.api.WeightRepository.getInstance().getUnclaimWeight(page,
                pageSize, true, startTime, endTime, unclaimCallback);
    }

    /**
     * Uses the same windowing as downloadUnclaimData, but bounded by the records from
     * findNewestUnclaim and findNewestUnclaimByUser, and answered by autoClaimCallback.
     */
    public void downloadAutoClaimData() {
        page = 1;
        startTime = DateUtils.withYear(System.currentTimeMillis(), 2010);
        endTime = System.currentTimeMillis();
        Log.e("TAG", "downloadAutoClaimData, userId: " + userId);
        if (firstRun) {
            SWeightUnclaim lastWeight = WeightRepository.getInstance().findNewestUnclaim(userId);
            Log.e("TAG", "downloadAutoClaimData, lastWeight: " + lastWeight);
            if (lastWeight != null) {
                startTime = lastWeight.getCreateTime() + 1000;
            }
        } else {
            SWeightUnclaim firstWeight = WeightRepository.getInstance().findNewestUnclaimByUser(userId);
            Log.e("TAG", "downloadAutoClaimData, firstWeight: " + firstWeight);
            if (firstWeight != null) {
                endTime = firstWeight.getCreateTime() - 1000;
            }
        }

        app.net.api.WeightRepository.getInstance().getAutoClaimWeight(page,
                pageSize, true, startTime, endTime, autoClaimCallback);
    }

    public boolean isDone() {
        return done;
    }

    private int failCount = 0;
    private ApiCallback unclaimCallback = new ApiCallback<List<SWeightUnclaimDataRSO>>() {

        @Override
        public void onSuccess(List<SWeightUnclaimDataRSO> rsoList) {
            Log.e("TAG", "getUnclaimWeight, onSuccess: " + rsoList);
            if (stopped) {
                done = true;
                return;
            }

            // Pages continue until the server returns an empty or null list, so a page shorter
            // than pageSize still triggers another request.
            if (rsoList != null && !rsoList.isEmpty()) {

                List<SWeightUnclaim> list = convertUnclaimData(rsoList);
                Log.e("TAG", "conversion SWeightUnclaim: " + list);
                List<SWeightUnclaim> saveList = new ArrayList<>();

                // A batch already stored for userId is saved again from the local copy with its
                // delete mark cleared, keeping the local fields instead of the downloaded copy;
                // new batches are saved as converted.
                for (SWeightUnclaim weight : list) {
                    SWeightUnclaim old = WeightRepository.getInstance().findUnclaimByBatch(userId, weight.getBatchId());
                    if (old != null){
                        old.setIsDelete(false);
                        saveList.add(old);
                    }else{
                        saveList.add(weight);
                    }
                }

                WeightRepository.getInstance().saveUnclaims(saveList);

                requestNextUnclaimPage();
            } else {

                // After the forward pass, a backward pass runs once unless the stored config says
                // unclaim data was fully downloaded before. Otherwise the flag is set and the
                // pinned records are uploaded.
                if (firstRun && !SWeightDownloadDataStateCfg.isDownloadUnClaimWeightData()) {
                    firstRun = false;
                    downloadUnclaimData();
                } else {
                    //修改标志位
                    SWeightDownloadDataStateCfg.saveDownloadUnClaimWeightData(true);
                    loadPendingAndUpload();
                }

            }
        }

        @Override
        public void onFail(int code, String msg) {
            Log.e("TAG", "getUnclaimWeight, onFail: " + msg);
            if (stopped) {
                done = true;
                return;
            }
            // failCount is shared by both callbacks and is not reset on success. The first failure
            // retries the same page and window, and a second one in either chain ends the run with
            // done set and no listener call.
            failCount++;
            if (failCount > 1) {
                done = true;
                return;
            }
            app.net.api.WeightRepository.getInstance().getUnclaimWeight(page,
                    pageSize, true, startTime, endTime, unclaimCallback);
        }
    };

    private ApiCallback autoClaimCallback = new ApiCallback<List<SWeightAutoClaimDataRSO>>() {

        @Override
        public void onSuccess(List<SWeightAutoClaimDataRSO> rsoList) {
            Log.e("TAG", "getNexAutoClaimData, onSuccess: " + rsoList);
            // Only here does a stop notify the listener, through notifyAutoClaimFinished.
            if (stopped) {
                done = true;
                notifyAutoClaimFinished();
                return;
            }
            if (rsoList != null && !rsoList.isEmpty()) {

                List<SWeightUnclaim> unclaim = convertAutoClaimData(rsoList);
                Log.e("TAG", "conversion SWeightUnclaim: " + unclaim);
                // Auto-claim pages are saved as converted, without the batch lookup used for
                // unclaim pages.
                WeightRepository.getInstance().saveUnclaims(unclaim);
                requestNextAutoClaimPage();
            } else {
                // Follows the same two-pass rule as unclaimCallback, keyed on the auto-claim flag.
                // The last empty page sets done and calls onReady.
                if (firstRun && !SWeightDownloadDataStateCfg.isDownloadAutoClaimWeightData()) {
                    firstRun = false;
                    downloadAutoClaimData();
                } else {
                    //修改标志位
                    SWeightDownloadDataStateCfg.saveDownloadAutoClaimWeightData(true);
                    done = true;
                    notifyUnclaimFinished();
                }
            }
        }

        @Override
        public void onFail(int code, String msg) {
            Log.e("TAG", "getNexAutoClaimData, onFail: " + msg);
            if (stopped) {
                done = true;
                return;
            }
            failCount++;
            if (failCount > 1) {
                done = true;
                return;
            }
            app.net.api.WeightRepository.getInstance().getAutoClaimWeight(page,
                    pageSize, true, startTime, endTime, autoClaimCallback);
        }
    };
}
