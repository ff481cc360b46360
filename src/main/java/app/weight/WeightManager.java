/*
 * Coordinates body-weight records between scale input, a body-composition analysis engine, a local
 * repository and a remote service, for either a local-only user or one synced with the server.
 * Incoming readings enter through onWeightReceived, which picks an analysis algorithm from the
 * parsed device type, checks the result for implausible values, and hands accepted records to
 * saveWeightLocally or uploadWeights. These store the record and, for users not in alone-login
 * mode, upload it. Read methods rebuild the analysis on every record they return. Shared state is
 * the current user, set by setCurrentUser or syncUserData, and the fat-standard cutoff time,
 * loaded in init and refreshed by syncAcFatStandardTime; init must run before anything that needs
 * a context.
 */
package app.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.weight.analysis.model.SWeightAnalysis;
import com.drarebex.weight.analysis.model.SWeightAnalysisUser;
import com.drarebex.weight.analysis.model.constant.SWeightAnalysisDeviceType;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.model.SWeightDownloadDataStateCfg;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.model.constant.SSdkCode;
import com.drarebex.weight.model.constant.SWeightDataType;
import com.drarebex.weight.model.constant.SWeightDeviceType;
import com.drarebex.weight.model.constant.SWeightUnusualState;
import com.drarebex.weight.net.model.SWeightGetAcFatStandardTimeRSO;
import com.drarebex.weight.net.model.SWeightUploadDataRSO;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.user.UserSession;

import scale.analysis.BodyAnalysisCalculator;

import app.weight.db.WeightRepository;

import app.weight.sync.BabyWeightHistoryLoader;
import app.weight.sync.WeightCacheManager;
import app.weight.sync.WeightSyncManager;

import app.codec.UnclaimMapper;

import app.net.client.ApiCallback;

import app.common.DateUtils;
import com.cynorel.movinglife.ui.utils.DateUtils2;
import app.weight.convert.DeviceCodeParser;
import app.weight.convert.SettingsStore;
import app.weight.convert.WeightConverter;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

/**
 * Process-wide singleton; every method reads the same currentUser and acFatStandardTime, so
 * changing the user affects all later analysis and saving.
 */
public class WeightManager {

    /**
     * Receives readings whose device code passes isTypeCode0403 but that have no user id; it is
     * initialised in init with the shared pending queue.
     */
    public WeightUnclaimManager bleManager = WeightUnclaimManager.getInstance();
    /**
     * Used by clearLocalData to drop every unclaimed record; init gives it the pending queue and
     * the sync client.
     */
    public UnclaimWeightManager uploadManager = UnclaimWeightManager.getInstance();
    private static WeightManager instance;
    /**
     * Performs the server-side batch queries, uploads, automatic downloads and scheduled syncs
     * that the upload and sync paths chain onto.
     */
    private WeightSyncManager syncClient = new WeightSyncManager();
    /**
     * After every local change scheduleReload is called on this queue, so views that listen to it
     * see fresh data; setPendingListener attaches that listener.
     */
    private WeightCacheManager pendingQueue = new WeightCacheManager();
    /**
     * Remote API client, referenced by its full name because a local repository class shares the
     * simple name WeightRepository.
     */
    private app.net.api.WeightRepository serverClient = app.net.api.WeightRepository.getInstance();

    /**
     * Local store of weights and unclaimed records.
     */
    private WeightRepository weightDb = WeightRepository.getInstance();
    private BodyAnalysisCalculator analysisEngine = BodyAnalysisCalculator.getInstance();

    private SettingsStore preferences = SettingsStore.getInstance();
    private UserSession sensorManager = UserSession.getInstance();

    private Context context;
    /**
     * Formatted time that serves as the cutoff for the newer fat standard. A primary user created
     * after it gets the changed algorithm and the new fat ranges; it starts empty until init loads
     * it from preferences.
     */
    private String acFatStandardTime = "";
    private String acFatStandardTimeKey = "";
    /**
     * Set only by setDebugMode, which also forwards the flag to the analysis engine.
     */
    private boolean enabled;
    /**
     * Supplies user data for getWeightByUnclaim and getWeightOfSameTime and the sensor list for
     * unclaimed records; it is set in init.
     */
    private WeightUserSource listener;

    /**
     * Callbacks are optional throughout this class, so every report goes through these two
     * null-checking helpers.
     */
    private void notifySuccess(UploadCallback callback, Object data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
    private void notifyFail(UploadCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }


    /**
     * Chooses whether the new AC fat-standard ranges apply. A zero body fat never qualifies. AC
     * and DC linked scales qualify when their device code is a body-fat code. Broadcast scales
     * qualify when the current user's primary-user creation time is after acFatStandardTime. The
     * DC-to-AC broadcast type always qualifies.
     */
    private boolean needsNewFatStandard(String deviceCode, SWeightDeviceType type, float bodyFat) {
        if (bodyFat == 0) return false;

        switch (type) {
            case WEIGHT_SCALE_AC:
            case WEIGHT_SCALE_DC:
                return DeviceCodeParser.isBodyFatCode(deviceCode);

            case WEIGHT_BROADCAST_SCALE_AC:
            case WEIGHT_BROADCAST_SCALE_DC:
                // This reads currentUser, not the user of the weight being analysed, so the
                // current user must be set before a broadcast-scale reading is analysed.
                return DeviceCodeParser.isDateAfter(
                        currentUser.getPrimaryUserCreateTime(),
                        this.acFatStandardTime
                );
            case WEIGHT_BROADCAST_SCALE_DC_CHANGE_AC:
                return true;

            default: return false;
        }
    }

    /**
     * Flags a reading as implausible if the device reported the body-fat weight error code, or if
     * it differs by more than 2 from the newest stored weight of the current user. For example,
     * 72.5 against a stored 70.0 differs by 2.5 and is flagged, while 72.0 differs by exactly 2
     * and passes.
     */
    private boolean isWeightOutlier(SWeight current) {
        boolean isFatError = current.getDeviceMeasureResult()
                == SSdkCode.SP_BODY_FAT_WEIGHT_ERROR.getCode();

        boolean isWeightJump = false;
        // With no current user, or no earlier record, only the device error code can make the
        // reading an outlier.
        if (currentUser != null) {
            SWeight lastRecord = weightDb.findNewestWeightByUser(currentUser.getUserId());
            if (lastRecord != null) {
                isWeightJump = Math.abs(current.getWeight() - lastRecord.getWeight()) > 2;
            }
        }
        return isFatError || isWeightJump;
    }

    /**
     * Runs the local repository's compatible-data migration and reports its result to the
     * callback; both sync paths run this before they read or download records.
     */
    private void syncWeightsFromServer(UploadCallback callback) {
        weightDb.migrateCompatibleData(callback);
    }

    /**
     * Creates the instance lazily on the first call; later calls return the same object.
     */
    public static WeightManager getInstance() {
        if (instance == null) {
            instance = new WeightManager();
        }
        return instance;
    }

    /**
     * Clears every impedance and body-composition value on both the record and the analysis input.
     * A failed device measurement is then analysed again without any of its partial values.
     */
    private static void resetWeightAnalysis(SWeight weight, SWeightAnalysis analysis) {
        weight.setWeightHtImpedance(null);
        weight.setLfRfImpedance(0);
        weight.setLhRhImpedance(0);
        weight.setLhLfImpedance(0);
        weight.setLhRfImpedance(0);
        weight.setRhLfImpedance(0);
        weight.setRhRfImpedance(0);
        weight.setLeftHandImpedance(0);
        weight.setRightHandImpedance(0);
        weight.setLeftFootImpedance(0);
        weight.setRightFootImpedance(0);
        weight.setTrunkImpedance(0);
        weight.setFat(0);
        weight.setMoisture(0);
        weight.setMuscle(0);
        weight.setBone(0);
        weight.setBmr(0);
        analysis.setLfRfImpedance(0);
        analysis.setLhRhImpedance(0);
        analysis.setLhLfImpedance(0);
        analysis.setLhRfImpedance(0);
        analysis.setRhLfImpedance(0);
        analysis.setRhRfImpedance(0);
        analysis.setHtImpedance(null);
        analysis.setFat(0);
        analysis.setMoisture(0);
        analysis.setMuscle(0);
        analysis.setBone(0);
        analysis.setBmr(0);
    }

    /**
     * Rebuilds the analysis for a stored record in place. The algorithm choice mirrors the live
     * path in onWeightReceived, so a record reads back with the same algorithm and ranges it was
     * saved with, as long as acFatStandardTime has not changed.
     */
    private void applyAnalysis(SWeightAnalysisUser userInfo, SWeight target) {
        SWeightDeviceType deviceId = DeviceCodeParser.parseDeviceType(target.getDeviceId());
        SWeightAnalysisDeviceType bodyFatAlgorithmType =
                WeightConverter.toAnalysisDeviceType(deviceId);

        SWeightAnalysis baseline = WeightConverter.toWeightAnalysis(target);
        SWeightAnalysis result;

        // A DC broadcast scale whose primary user was created after the cutoff time, or a DC
        // linked scale with a body-fat device code, is analysed with the DC-to-AC algorithm
        // instead of the one mapped from its type.
        boolean isAcBroadcast = deviceId == SWeightDeviceType.WEIGHT_BROADCAST_SCALE_DC
                && DeviceCodeParser.isDateAfter(
                currentUser.getPrimaryUserCreateTime(),
                this.acFatStandardTime);

        boolean isAcLinked = deviceId == SWeightDeviceType.WEIGHT_SCALE_DC
                && DeviceCodeParser.isBodyFatCode(target.getDeviceId());

        if (isAcBroadcast || isAcLinked) {
            result = analysisEngine.analyse(userInfo, target.getDeviceId(), baseline, SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_DC_CHANGE_AC);
        } else {
            result = analysisEngine.analyse(userInfo, target.getDeviceId(), baseline, bodyFatAlgorithmType);
        }

        if (needsNewFatStandard(target.getDeviceId(), deviceId, target.getFat())) {
            analysisEngine.fillAnalysisRanges(userInfo, result, SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_AC_FAT_NEW_STANDARD);
        } else {
            analysisEngine.fillAnalysisRanges(userInfo, result, bodyFatAlgorithmType);
        }

        // Only a missing BMI of zero is filled in, so a BMI that was already stored is kept.
        if (target.getBmi() == 0) {
            target.setBmi(result.getBmi());
        }

        // Users younger than 10 are marked as error records, matching the live path, which saves
        // their readings without fat plausibility checks.
        target.setError(userInfo.getAge() < 10);

        // When the result reports limits, the converter copies the analysis onto the record.
        // Otherwise only the missing fields are filled and the full result is attached.
        if (result.isLimits()) {
            WeightConverter.applyAnalysis(target, result);
        } else {
            WeightConverter.fillMissingFields(target, result);
            target.setWeightAnalysis(result);
        }
    }

    /**
     * Pregnant and weight-only measurements never send an error log. For the others, success and
     * failure are only logged and are not reported to any caller.
     */
    private void uploadMeasureLog(SWeight weightData, SWeightUser container) {
        if (weightData.getIsPregnant() || weightData.getIsOnlyWeight()) {
            Log.e("TAG", "uploadMeasureErrorLog not upload log, Pregnant:" + weightData.getIsPregnant() + ", OnlyWeight:" + weightData.getIsOnlyWeight());
            return;
        }
        serverClient.uploadMeasureErrorLog(weightData, container, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                Log.e("TAG", "uploadMeasureErrorLog onSuccess: ");
            }

            @Override
            public void onFail(int code, String message) {
                Log.e("TAG", "uploadMeasureErrorLog onFail: " + message);
            }
        });
    }

    /**
     * Runs the analysis into outParams and sends the measure log when something went wrong. On
     * device success the log is sent only if the algorithm code is non-zero. On device failure the
     * log is always sent, the inputs are reset and the analysis then runs on the cleared values.
     */
    public void analysisWithLog(SWeight target, SWeightUser container, SWeightAnalysisUser waterfat, SWeightAnalysis outParams, SWeightAnalysisDeviceType type) {
        String deviceId = target.getDeviceId();
        if (target.isDeviceMeasureSuccess()) {
            analysisEngine.analyse(waterfat, deviceId, outParams, type);
            if (outParams.getAlgCode() != 0) {
                uploadMeasureLog(target, WeightConverter.mergeUser(waterfat, container));
            }
        } else {
            uploadMeasureLog(target, WeightConverter.mergeUser(waterfat, container));
            resetWeightAnalysis(target, outParams);
            analysisEngine.analyse(waterfat, deviceId, outParams, type);
        }
        Log.e("TAG", "analysisWithLog code: " + outParams.getAlgCode());
        Log.e("TAG", "analysisWithLog: " + outParams);
    }

    /**
     * Clears all unclaimed records and the stored download state; the list argument is not read.
     */
    public void clearLocalData(List records) {
        uploadManager.deleteAllUnclaim();
        SWeightDownloadDataStateCfg.clearData();
    }

    /**
     * Removes the given record locally and reports success. Alone-login users skip the server.
     * Other users first need queryByBatch to succeed, and on its failure the record stays in place
     * and the code and message are passed on.
     */
    public void saveWeight(SWeight record, UploadCallback callback) {
        if (currentUser == null) {
            // Without a current user the callback gets code -1 and nothing is changed.
            notifyFail(callback, -1, "no weightUser");
            return;
        }

        if (currentUser.isAloneLogin()) {
            weightDb.deleteWeight(record);
            pendingQueue.scheduleReload();
            notifySuccess(callback, null);
            return;
        }

        syncClient.queryByBatch(currentUser.getUserId(), currentUser.isPrimaryUser(), record, new UploadCallback() {
            @Override
            public void onSuccess(Object data) {
                weightDb.deleteWeight(record);
                pendingQueue.scheduleReload();
                notifySuccess(callback, null);
            }
            @Override
            public void onFail(int code, String msg) {
                notifyFail(callback, code, msg);
            }
        });
    }

    /**
     * Returns a record of the given type for the user whose time falls between from and to, as
     * found by the repository.
     */
    public SWeight getWeightBetween(long from, long to, SWeightUser container, SWeightDataType dataType) {
        return weightDb.findWeightByTimeAndType(from, to, container.getUserId(), dataType);
    }

    /**
     * Sets the user, runs the local migration, downloads the user's weights and then refreshes the
     * fat-standard time. The callback gets exactly one report: success only after the time
     * refresh, or the first failure.
     */
    public void syncUserData(SWeightUser container, UploadCallback callback) {
        setCurrentUser(container);
        UploadCallback chainedCallback = new UploadCallback() {
            @Override
            public void onSuccess(Object data) {
                syncAcFatStandardTime(callback);
            }
            @Override
            public void onFail(int code, String msg) {
                // The time refresh still runs after a failed download, with a null callback so the
                // caller is not notified a second time.
                notifyFail(callback, code, msg);
                syncAcFatStandardTime(null);
            }
        };

        // The user sync runs whether or not the local load succeeded
        syncWeightsFromServer(new UploadCallback() {
            @Override
            public void onSuccess(Object data) {
                syncUserWeights(chainedCallback);
            }

            @Override
            public void onFail(int code, String msg) {
                syncUserWeights(chainedCallback);
            }
        });
    }

    /**
     * Alone-login users have nothing to download and succeed at once. Other users run the
     * automatic download, then a user-data sync whose own result is ignored, and only then report
     * success.
     */
    private void syncUserWeights(UploadCallback callback) {
        if (!this.currentUser.isAloneLogin()) {
            syncClient.startAutoDownload(this.currentUser.getUserId(), this.currentUser.getPrimaryUserId(), this.currentUser.isPrimaryUser(), new UploadCallback() {
                @Override
                public void onFail(int code, String msg) {
                    notifyFail(callback, code, msg);
                }

                @Override
                public void onSuccess(Object data) {
                    syncClient.syncUserData(currentUser, null);
                    notifySuccess(callback, null);
                }
            });
        } else {
            notifySuccess(callback, null);
        }
    }

    /**
     * Looks up records through listWeightsForUser with the report id, deletes them locally and
     * clears the sync client's data for that id.
     */
    public void deleteWeightsByReportId(String reportId) {
        List<SWeight> records = app.weight.db.WeightRepository.getInstance().listWeightsForUser(reportId);
        app.weight.db.WeightRepository.getInstance().deleteWeights(records);
        syncClient.clearUserData(reportId);
    }

    /**
     * Returns the current user's newest record with its analysis recomputed onto it, or null when
     * there is no user or no record.
     */
    public SWeight getLatestWeight() {
        SWeight latest = null;
        if (currentUser != null) {
            latest = weightDb.findNewestWeightByUser(currentUser.getUserId());
            if (latest != null) {
                SWeightAnalysisUser userData = WeightConverter.buildAnalysisUser(currentUser, latest);
                applyAnalysis(userData, latest);
            }
        }
        return latest;
    }

    /**
     * Returns whatever record the repository finds first for this user and type, without
     * recomputing its analysis.
     */
    public SWeight getLatestWeightOfType(SWeightUser container, SWeightDataType dataType) {
        return weightDb.findFirstWeightByType(container.getUserId(), dataType);
    }

    /**
     * Queries with the timestamp as the start and 0 as the end of the range.
     */
    public SWeight getWeightAtTime(long timestamp, SWeightUser container, SWeightDataType dataType) {
        return weightDb.findWeightByTimeAndType(timestamp, 0, container.getUserId(), dataType);
    }

    /**
     * Alone-login users get the batchless local records after the migration has run. Other users
     * are served by BabyWeightHistoryLoader. Any exception thrown here, for example when no
     * current user is set, is reported as code -1 with the exception text.
     */
    public void loadUnclaimedWeights(UploadCallback callback) {
        try {
            if (currentUser.isAloneLogin()) {
                syncWeightsFromServer(new UploadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        List<SWeight> unclaimed = weightDb.listWeightsWithoutBatch();
                        notifySuccess(callback, unclaimed);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        notifyFail(callback, code, msg);
                    }
                });
            } else {
                new BabyWeightHistoryLoader(callback).load();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyFail(callback,-1, e.toString());
        }
    }

    /**
     * Finds the stored record whose batch id equals the unclaimed record's report id. An empty
     * report id returns null, and a found record also returns null when the user source cannot
     * supply analysis data for it.
     */
    public SWeight getWeightByUnclaim(SWeightUnclaim unclaim) {
        if (TextUtils.isEmpty(unclaim.getReportId())) return null;

        SWeight found = WeightRepository.getInstance().findWeightByBatch(unclaim.getReportId());
        if (found != null) {
            SWeightAnalysisUser target = WeightConverter.applyUserToWeight(found, listener);
            if (target == null) return null;
            applyAnalysis(target, found);
        }
        return found;
    }

    /**
     * Matches by the reference's user id and the start of the day of its timestamp, so any
     * reference time on the same day gives the same lookup.
     */
    public SWeight getWeightOfSameTime(SWeight reference) {
        SWeight match = null;
        if (reference != null) {
            match = weightDb.findWeightAtTimestamp(reference.getUserId(), DateUtils2.getStartOfDay(reference.getTimestamp()));
            if (match != null) {
                SWeightAnalysisUser target = WeightConverter.applyUserToWeight(match, listener);
                if (target == null) return null;
                applyAnalysis(target, match);
            }
        }
        return match;
    }

    public WeightUserSource getListener() {

        return listener;
    }

    public WeightCacheManager getPendingQueue() {

        return pendingQueue;
    }

    public void setDebugMode(boolean status) {
        this.enabled = status;
        analysisEngine.setEnabled(status);
    }

    /**
     * Passes on the context stored by init, which is null before init has run.
     */
    public void initApi(String baseUrl, String token) {
        syncClient.initApi(context, baseUrl, token);
        serverClient.init(baseUrl, token);
    }

    public SWeightUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Recomputes every record's analysis before returning; with no current user the result is a
     * new empty list.
     */
    public List<SWeight> getAllWeights(boolean descending) {
        List<SWeight> records;
        if (currentUser != null) {
            records = weightDb.listWeightsByUser(currentUser.getUserId(), descending);
            for (SWeight weightData : records) {
                SWeightAnalysisUser analysisUser = WeightConverter.buildAnalysisUser(currentUser, weightData);
                applyAnalysis(analysisUser, weightData);
            }
        } else {
            records = new ArrayList<>();
        }
        return records;
    }

    /**
     * Wires the context into each collaborator and loads the saved fat-standard cutoff time from
     * preferences. Analysis before the first sync can then still choose the new standard.
     */
    public void init(Context context, WeightUserSource listener) {
        this.context = context;
        this.analysisEngine.init(context);
        this.weightDb.setContext(context);

        this.preferences.setContext(context);

        this.acFatStandardTime = preferences.getSwitchFatRangeTime();
        sensorManager.init(context);
        // Both unclaim managers get this manager's pending queue, so their changes trigger the
        // same reloads.
        bleManager.init(context, pendingQueue);
        uploadManager.init(context, pendingQueue, syncClient);
        this.listener = listener;
    }

    /**
     * User against which reads, outlier checks and fat-standard choices are made; it is null until
     * setCurrentUser or syncUserData runs.
     */
    private SWeightUser currentUser;

    /**
     * Entry point for each scale reading, synchronized so that two readings cannot be processed at
     * the same time. Anonymous readings become unclaimed records. A reading already stored near
     * the same time is dropped. Others are analysed according to the device family, screened, and
     * saved or reported to the listener as an unusual state.
     */
    public synchronized void onWeightReceived(SWeightUser container, SWeight weightData, UnclaimListener listener) {
        // A missing user or a zero weight is ignored without notifying the listener.
        if (container == null || weightData.getWeight() == 0) return;

        SWeightDeviceType deviceType;
        SWeightAnalysisUser waterfat;
        SWeightAnalysis outParams;
        SWeightAnalysisDeviceType analysisType;

        Log.e("TAG", "receiveWeight: " + weightData.getAlgVersion() + "" + weightData.getAlgType() + ", ImpedancesOrg:" + weightData.getImpedancesOrg());

        // A reading without a user id cannot be analysed. Codes that pass isTypeCode0403 go to
        // bleManager; history readings are stored as unclaimed records; a live reading is reported
        // as NO_CURRENT_USER.
        if (TextUtils.isEmpty(weightData.getUserId())) {
            if (DeviceCodeParser.isTypeCode0403(weightData.getDeviceId())) {
                bleManager.createUnclaim(weightData, listener);
                return;
            }

            if (weightData.isHistory()) {
                SWeightUnclaim unsavedWeight = UnclaimMapper.toUnclaim(weightData, null);
                // Alone-login users keep the unclaimed record locally, marked as uploaded, with a
                // random batch id and the sensor list for its device. Other users save it and
                // upload it, and delete the local copy only after the upload succeeds, so a failed
                // upload leaves it stored.
                if (container.isAloneLogin()) {
                    unsavedWeight.setUpload(true);
                    unsavedWeight.setBatchId(UUID.randomUUID().toString());
                    unsavedWeight.setWeightSensors(this.listener.getWeightList(weightData.getDeviceId()));
                    WeightRepository.getInstance().saveUnclaim(unsavedWeight);
                    syncClient.notifySyncStart();
                } else {
                    WeightRepository.getInstance().saveUnclaim(unsavedWeight);
                    app.net.api.WeightRepository.getInstance().uploadUnclaimWeight(unsavedWeight, new ApiCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            WeightRepository.getInstance().deleteUnclaim(unsavedWeight);
                            syncClient.scheduleSync(container.getPrimaryUserId());
                        }
                        @Override
                        public void onFail(int code, String msg) {}
                    });
                }
            } else {
                listener.onUnusualState(SWeightUnusualState.NO_CURRENT_USER, weightData);
            }
            return;
        }

        // Live readings are marked as hand measurements and history readings are not. The
        // duplicate check then discards any reading the repository already has near this
        // timestamp.
        weightData.setHand(!weightData.isHistory());
        if (weightDb.findWeightNearTime(weightData.getUserId(), weightData.getTimestamp()) != null) {
            return;
        }

        outParams = WeightConverter.toWeightAnalysis(weightData);
        outParams.setCheckExternalValue(true);

        float[] rangeValues;
        float bodyFat;
        int analysisResult;
        SWeightUnusualState unusualState;


        // The listener hears onWeightSaved whether the save or upload succeeded or failed, so the
        // UI is released in both cases.
        UploadCallback uploadCallback = new UploadCallback() {

            @Override
            public void onSuccess(Object data) {
                listener.onWeightSaved(weightData);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onWeightSaved(weightData);
            }

        };

        deviceType = DeviceCodeParser.parseDeviceType(weightData.getDeviceId());
        waterfat = WeightConverter.buildAnalysisUser(container, weightData);
        analysisType = WeightConverter.toAnalysisDeviceType(deviceType);
        // Each device family uses its own screening order. In all of them a history reading is
        // saved without screening, once the family has done its analysis.
        switch (deviceType) {
            case WEIGHT_BROADCAST_SCALE_DC_CHANGE_AC:
            case WEIGHT_SCALE_AC:
            case WEIGHT_SCALE_DC:
            case WEIGHT_BROADCAST_SCALE_AC:
            case WEIGHT_SCALE_AC_XH:
            case WEIGHT_SCALE_AC_JHW:
            case WEIGHT_BROADCAST_SCALE_DC: {
                // The same algorithm choice as applyAnalysis, but it uses the creation time of the
                // user passed in rather than the current user.
                boolean isAcLinked = deviceType == SWeightDeviceType.WEIGHT_BROADCAST_SCALE_DC
                        && DeviceCodeParser.isDateAfter(container.getPrimaryUserCreateTime(),
                        acFatStandardTime);
                if (isAcLinked || (deviceType == SWeightDeviceType.WEIGHT_SCALE_DC && DeviceCodeParser.isBodyFatCode(weightData.getDeviceId()))) {
                    analysisEngine.analyse(waterfat, weightData.getDeviceId(), outParams, SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_DC_CHANGE_AC);
                } else {
                    analysisEngine.analyse(waterfat, weightData.getDeviceId(), outParams, analysisType);
                }

                if (needsNewFatStandard(weightData.getDeviceId(), deviceType, outParams.getFat())) {
                    analysisEngine.fillAnalysisRanges(waterfat, outParams, SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_AC_FAT_NEW_STANDARD);
                } else {
                    analysisEngine.fillAnalysisRanges(waterfat, outParams, analysisType);
                }

                if (outParams.getFatRange() != null) {
                    rangeValues = outParams.getFatRange().getRangeValues();
                } else {
                    rangeValues = null;
                }
                bodyFat = outParams.getFat();
                WeightConverter.fillNewAnalysis(weightData, outParams);
                if (weightData.isHistory()) {
                    saveWeightLocally(weightData, container, uploadCallback);
                    return;
                }

                // Order matters here: an outlier is rejected first, then users under 10 are saved
                // without fat checks, then a missing fat value, then the fat range.
                if (isWeightOutlier(weightData)) {
                    listener.onUnusualState(SWeightUnusualState.UNKNOWN_WEIGHT, weightData);
                    return;
                }

                if (waterfat.getAge() < 10) {
                    saveWeightLocally(weightData, container, uploadCallback);
                    return;
                }

                // No fat value is accepted only for pregnant or weight-only measurements, which
                // are saved; any other such reading is reported as NO_FAT.
                if (bodyFat <= 0) {
                    if (weightData.getIsPregnant() || weightData.getIsOnlyWeight()) {
                        saveWeightLocally(weightData, container, uploadCallback);
                    } else {
                        listener.onUnusualState(SWeightUnusualState.NO_FAT, weightData);
                    }
                    return;
                }

                // The fat must lie strictly between the first and last range values. With a range
                // running from 5 to 45, a fat of 45 or of 5 is reported as OVER_FAT, while 20 is
                // saved.
                if (rangeValues != null && (rangeValues[0] >= bodyFat || rangeValues[rangeValues.length - 1] <= bodyFat)) {
                    listener.onUnusualState(SWeightUnusualState.OVER_FAT, weightData);
                    return;
                }

                saveWeightLocally(weightData, container, uploadCallback);
                break;
            }

            case WEIGHT_SCALE_EIGHT_XH:
            case WEIGHT_SCALE_EIGHT_282X:
            case WEIGHT_SCALE_EIGHT_HT: {
                // Only the 282X type goes through analysisWithLog. This family does not call
                // fillAnalysisRanges, so its fat range comes from analyse alone.
                if (deviceType == SWeightDeviceType.WEIGHT_SCALE_EIGHT_282X) {
                    analysisWithLog(weightData, container, waterfat, outParams, analysisType);
                } else {
                    analysisEngine.analyse(waterfat, weightData.getDeviceId(), outParams, analysisType);
                }

                if (outParams.getFatRange() != null) {
                    rangeValues = outParams.getFatRange().getRangeValues();
                } else {
                    rangeValues = null;
                }
                bodyFat = outParams.getFat();
                WeightConverter.fillNewAnalysis(weightData, outParams);

                if (weightData.isHistory()) {
                    saveWeightLocally(weightData, container, uploadCallback);
                    break;
                }

                // analysisResult records whether the fat-range check applies. It is 1 for 282X and
                // HT and 0 for XH, so XH readings are never rejected as OVER_FAT.
                switch (deviceType) {
                    case WEIGHT_SCALE_EIGHT_282X:
                    case WEIGHT_SCALE_EIGHT_HT:
                        // These scales need a user height between 90 and 220
                        if (waterfat.getHeight() >= 90 && waterfat.getHeight() <= 220) {
                            unusualState = null;
                        } else {
                            // The enum constant is one shared instance, so these bounds stay set
                            // on it for any later reader of USER_INFO_ERROR.
                            unusualState = SWeightUnusualState.USER_INFO_ERROR;
                            unusualState.minValue = 90;
                            unusualState.maxValue = 220;
                        }
                        analysisResult = 1;
                        break;
                    default:
                        unusualState = null;
                        analysisResult = 0;
                        break;
                }

                if (isWeightOutlier(weightData)){
                    listener.onUnusualState(SWeightUnusualState.UNKNOWN_WEIGHT, weightData);
                    break;
                }

                if (waterfat.getAge() < 10) {
                    saveWeightLocally(weightData, container, uploadCallback);
                    break;
                }

                // A height outside 90 to 220 is reported only after the outlier and under-10
                // checks, so a child's reading is saved even when the height is out of bounds.
                if (unusualState != null) {
                    listener.onUnusualState(unusualState, weightData);
                    break;
                }

                if (bodyFat <= 0) {
                    if (weightData.getIsPregnant() || weightData.getIsOnlyWeight()) {
                        saveWeightLocally(weightData, container, uploadCallback);
                    }else {
                        listener.onUnusualState(SWeightUnusualState.NO_FAT, weightData);
                    }
                    break;
                }

                if (analysisResult != 0 && rangeValues != null && (rangeValues[0] >= bodyFat || rangeValues[rangeValues.length - 1] <= bodyFat)) {
                    listener.onUnusualState(SWeightUnusualState.OVER_FAT, weightData);
                    break;
                }

                saveWeightLocally(weightData, container, uploadCallback);
                break;
            }

            case WEIGHT_ANALYSIS_SCALE_AC_TANITA_ENCRYPT:
            case WEIGHT_ANALYSIS_SCALE_DC_TANITA_ENCRYPT:
            case WEIGHT_ANALYSIS_SCALE_AC_TANITA:
            case WEIGHT_ANALYSIS_SCALE_DC_TANITA: {
                // Only the two encrypted types go through analysisWithLog, which may send a
                // measure log and retry the analysis on cleared inputs. The screening order after
                // it matches the first family.
                if (deviceType == SWeightDeviceType.WEIGHT_ANALYSIS_SCALE_AC_TANITA_ENCRYPT || deviceType == SWeightDeviceType.WEIGHT_ANALYSIS_SCALE_DC_TANITA_ENCRYPT) {
                    analysisWithLog(weightData, container, waterfat, outParams, analysisType);
                } else {
                    analysisEngine.analyse(waterfat, weightData.getDeviceId(), outParams, analysisType);
                }

                if (outParams.getFatRange() != null) {
                    rangeValues = outParams.getFatRange().getRangeValues();
                } else {
                    rangeValues = null;
                }
                bodyFat = outParams.getFat();
                WeightConverter.fillNewAnalysis(weightData, outParams);

                if (weightData.isHistory()) {
                    saveWeightLocally(weightData, container, uploadCallback);
                    break;
                }

                if (isWeightOutlier(weightData)){
                    listener.onUnusualState(SWeightUnusualState.UNKNOWN_WEIGHT, weightData);
                    break;
                }

                if (waterfat.getAge() < 10) {
                    saveWeightLocally(weightData, container, uploadCallback);
                    break;
                }

                if (bodyFat <= 0) {
                    if (weightData.getIsPregnant() || weightData.getIsOnlyWeight()) {
                        saveWeightLocally(weightData, container, uploadCallback);
                    }else {
                        listener.onUnusualState(SWeightUnusualState.NO_FAT, weightData);
                    }
                    break;
                }

                if (rangeValues != null && (rangeValues[0] >= bodyFat || rangeValues[rangeValues.length - 1] <= bodyFat)) {
                    listener.onUnusualState(SWeightUnusualState.OVER_FAT, weightData);
                    break;
                }

                saveWeightLocally(weightData, container, uploadCallback);
                break;
            }

            // Unrecognised device types are analysed with NONE and pass only the outlier check. No
            // history, age or fat checks apply, so a live reading that is not an outlier is always
            // saved.
            default: {
                analysisEngine.analyse(waterfat, weightData.getDeviceId(), outParams, SWeightAnalysisDeviceType.NONE);
                WeightConverter.fillNewAnalysis(weightData, outParams);

                if (isWeightOutlier(weightData)){
                    listener.onUnusualState(SWeightUnusualState.UNKNOWN_WEIGHT, weightData);
                    return;
                }

                saveWeightLocally(weightData, container, uploadCallback);
                break;
            }
        }
    }


    /**
     * The download-state cache takes precedence. When it holds a non-zero millisecond time, that
     * time is formatted, stored in preferences and reported without a network call. Otherwise the
     * server's time is fetched, cached as milliseconds and stored in the same way.
     */
    public void syncAcFatStandardTime(UploadCallback callback) {
        long savedTimeMillis = SWeightDownloadDataStateCfg.getAcFatStandardTimeData();

        if (savedTimeMillis != 0) {
            this.acFatStandardTime = DateUtils.formatTime(savedTimeMillis);
            preferences.setSwitchFatRangeTime(this.acFatStandardTime);
            notifySuccess(callback, null);
        } else {
            serverClient.getAcFatStandardTime(new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    SWeightGetAcFatStandardTimeRSO standardInfo = (SWeightGetAcFatStandardTimeRSO) response;
                    // Caching the raw milliseconds makes later calls take the first branch and
                    // skip the request.
                    SWeightDownloadDataStateCfg.saveAcFatStandardTimeData(standardInfo.getAppMeasureTime());
                    acFatStandardTime = DateUtils.formatTime(standardInfo.getAppMeasureTime());
                    preferences.setSwitchFatRangeTime(acFatStandardTime);
                    Log.e("TAG", "getAcFatStandardTime, onSuccess: " + standardInfo + "," + acFatStandardTime);
                    notifySuccess(callback, null);
                }
                @Override
                public void onFail(int code, String msg) {
                    notifyFail(callback, code, msg);
                }
            });
        }
    }

    /**
     * Attaches the extend data and fills in a missing BMI, then saves. Alone-login users save
     * locally only. Other users save locally and then upload, and the local record stays stored
     * even if the upload fails.
     */
    public void saveWeightLocally(SWeight weight, SWeightUser container, UploadCallback callback) {
        weight.setExtendData(WeightConverter.toWeightExtendData(container, weight).toJson());
        if (weight.getBmi() == 0) {
            SWeightAnalysis params = WeightConverter.toWeightAnalysis(weight);
            SWeightAnalysisUser userData = WeightConverter.buildAnalysisUser(container, weight);
            SWeightAnalysisDeviceType type = WeightConverter.toAnalysisDeviceType(DeviceCodeParser.parseDeviceType(weight.getDeviceId()));
            // The BMI is taken from a fresh analysis of the record's own values, using the
            // algorithm mapped from its device type.
            weight.setBmi(analysisEngine.analyse(userData, weight.getDeviceId(), params, type).getBmi());
        }

        if (container != null) {
            if (container.isAloneLogin()) {
                // An existing batch id is kept; only a null one gets a random value, so records
                // have an id to link unclaimed entries and later claims.
                if (weight.getBatchId() == null) {
                    weight.setBatchId(UUID.randomUUID().toString());
                }
                weightDb.saveWeight(weight);
                pendingQueue.scheduleReload();

                // A history reading also produces an auto-claimed unclaimed record for the current
                // user. Its report id is the weight's batch id and it gets a separate random batch
                // id, which links it back to the saved weight.
                if (weight.isHistory()) {
                    SWeightUnclaim unclaim = UnclaimMapper.toUnclaim(weight, this.currentUser);
                    unclaim.setState(SWeightUnclaim.STATE_AUTO_CLAIM);
                    unclaim.setAutoClaimUserId(this.currentUser.getUserId());
                    unclaim.setUpload(true);
                    unclaim.setReportId(weight.getBatchId());
                    unclaim.setBatchId(UUID.randomUUID().toString());
                    unclaim.setWeightSensors(listener.getWeightList(weight.getDeviceId()));
                    WeightRepository.getInstance().saveUnclaim(unclaim);
                    syncClient.notifySyncStart();
                }
                notifySuccess(callback, null);
            } else {
                weightDb.saveWeight(weight);
                syncClient.uploadSingleWeight(container.getUserId(), weight, container.isPrimaryUser(), new UploadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        notifySuccess(callback, null);
                        // After a successful upload the callback is notified before the reload and
                        // before a history sync is scheduled for the current user's primary user.
                        pendingQueue.scheduleReload();
                        if (weight.isHistory()) {
                            syncClient.scheduleSync(currentUser.getPrimaryUserId());
                        }
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        notifyFail(callback, code, msg);
                    }
                });
            }
        } else {
            notifyFail(callback, -1, "weight user null");
        }
    }
    /**
     * Prepares every record the same way as saveWeightLocally, then saves them as a batch.
     * Alone-login users get the records back wrapped in SWeightUploadDataRSO. Other users get
     * whatever uploadWeightList returns, and this branch does not write the records to the local
     * repository itself.
     */
    public void uploadWeights(String deviceId, List<SWeight> records, SWeightUser container, UploadCallback callback) {
        for (SWeight weightData : records) {
            weightData.setExtendData(WeightConverter.toWeightExtendData(container, weightData).toJson());
            if (weightData.getBmi() == 0) {
                SWeightAnalysis params = WeightConverter.toWeightAnalysis(weightData);
                SWeightAnalysisUser userData = WeightConverter.buildAnalysisUser(container, weightData);
                SWeightAnalysisDeviceType type = WeightConverter.toAnalysisDeviceType(DeviceCodeParser.parseDeviceType(weightData.getDeviceId()));
                weightData.setBmi(analysisEngine.analyse(userData, weightData.getDeviceId(), params, type).getBmi());
            }
        }

        if (container != null) {
            if (container.isAloneLogin()) {
                for (SWeight weightData : records) {
                    if (weightData.getBatchId() == null) {
                        weightData.setBatchId(UUID.randomUUID().toString());
                    }
                }
                weightDb.saveWeights(records);
                pendingQueue.scheduleReload();
                SWeightUploadDataRSO response = new SWeightUploadDataRSO();
                response.setWeights(records);
                notifySuccess(callback, response);
            } else {
                syncClient.uploadWeightList(container.getUserId(), deviceId, records, container.isPrimaryUser(), new UploadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        notifySuccess(callback, data);
                        pendingQueue.scheduleReload();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        notifyFail(callback, code, msg);
                    }
                });
            }
        } else {
            notifyFail(callback, -1, "weight user null");
        }
    }

    /**
     * Forwards the listener to the sync client, which receives the sync events.
     */
    public void setDeviceListener(ActionListener listener) {
        syncClient.setSyncListener(listener);
    }

    public void setPendingListener(SyncListener listener) {
        pendingQueue.setListener(listener);
    }

    /**
     * Every user change triggers a reload, so listeners of the pending queue see the new user's
     * data.
     */
    public void setCurrentUser(SWeightUser user) {
        currentUser = user;
        pendingQueue.scheduleReload();
    }

    /**
     * Only users not in alone-login mode have a server to sync with; for alone-login users this
     * does nothing.
     */
    public void uploadUnclaimedWeights() {
        if (!this.currentUser.isAloneLogin()) {
            syncClient.scheduleSync(currentUser.getPrimaryUserId());
        }
    }

    /**
     * Hands batchless local records over to the user. Alone-login users keep them, each with a new
     * batch id, the user's id and a fixed device id. Other users fetch their history from the
     * server and, after success, delete the batchless local records instead.
     */
    public void migrateWeightsToUser(SWeightUser container, UploadCallback callback) {
        if (container.isAloneLogin()) {
            // Reassigns the local weights to the user off the main thread
            io.reactivex.Observable.just(0).map(new Function() {
                        @Override
                        public Object apply(Object value) {
                            List<SWeight> records = weightDb.listWeightsWithoutBatch();
                            for (SWeight weightData : records) {
                                weightData.setBatchId(UUID.randomUUID().toString());
                                weightData.setUserId(container.getUserId());
                                weightData.setDeviceId("0000000000000000000000");
                            }
                            weightDb.saveWeights(records);
                            return true;
                        }
                    }).subscribeOn(Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            notifySuccess(callback, null);
                        }
                    });
        } else {
            serverClient.getUserHistory(container, new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The batchless local records are deleted only after the history fetch
                    // succeeds, so a failed fetch keeps them on the device.
                    weightDb.deleteWeightsWithoutBatch();
                    notifySuccess(callback, data);
                }
                @Override
                public void onFail(int code, String msg) {
                    notifyFail(callback, code, msg);
                }
            });
        }
    }
}
