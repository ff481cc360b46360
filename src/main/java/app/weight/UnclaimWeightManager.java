/*
 * Manages weight records waiting to be claimed. For the current user it queries and counts them,
 * soft-deletes them, flags them as notified or read, confirms ignores and uploads claims. Every
 * query uses the primary user id of WeightManager's current user and goes through the local
 * WeightRepository, and every change is written back with saveUnclaims. An upload turns the
 * records into SWeight objects, groups them by device id and sends batches of at most ten, one
 * request at a time. Each reply updates the records, adds them to one shared WeightClaimResult and
 * starts the next batch, until the map is empty or a fourth failure ends the run.
 */
package app.weight;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import com.drarebex.weight.analysis.model.SWeightAnalysis;
import com.drarebex.weight.analysis.model.SWeightAnalysisUser;
import com.drarebex.weight.analysis.model.constant.SWeightAnalysisDeviceType;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.model.WeightClaimResult;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.net.model.SWeightUploadDataRSO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.codec.UnclaimMapper;
import app.net.client.ApiCallback;
import app.weight.convert.DeviceCodeParser;
import app.weight.convert.WeightConverter;
import app.weight.db.WeightRepository;
import app.weight.sync.WeightCacheManager;
import app.weight.sync.WeightSyncManager;

public class UnclaimWeightManager {
    private static UnclaimWeightManager instance;
    private WeightCacheManager resultLists;
    private WeightSyncManager callback;
    private Context context;
    /**
     * Counts failed upload replies over a whole uploadWeights run. It is reset to 0 only when a
     * new run starts, not after a successful batch, so four failures in total, spread over any
     * batches, end the run with onFail.
     */
    private int retryCount;

    /**
     * Returns one shared instance, created on the first call.
     */
    public static UnclaimWeightManager getInstance() {
        if (instance == null) {
            instance = new UnclaimWeightManager();
        }
        return instance;
    }

    /**
     * Returns the current user's records from listUnreadUnclaimsSorted, called with the flag true.
     */
    public List<SWeightUnclaim> getUnclaimedWeights() {
        SWeightUser currentWeightUser = WeightManager.getInstance().getCurrentUser();
        return WeightRepository.getInstance().listUnreadUnclaimsSorted(currentWeightUser.getPrimaryUserId(), true);
    }

    /**
     * Matches the current user's records for deviceCode and soft-deletes them: isDelete is set to
     * true and the rows are saved back rather than removed.
     */
    public void deleteUnclaimByBatch(String deviceCode) {
        //将某设备领取已领取的弃用
        SWeightUser currentUser = WeightManager.getInstance().getCurrentUser();
        List<SWeightUnclaim> unclaims = WeightRepository.getInstance().listUnclaimsByUserAndDevice(currentUser.getPrimaryUserId(), deviceCode);
        Log.e("TAG", "clearUnclaim: " + unclaims);
        for (SWeightUnclaim unclaim : unclaims) {
            unclaim.setIsDelete(true);
        }
        WeightRepository.getInstance().saveUnclaims(unclaims);
    }

    /**
     * Same soft delete as above, applied to every record from listUnreadUnclaimsSorted called with
     * the flag false.
     */
    public void deleteAllUnclaim() {
        //将全部未读已领取的体重弃用
        SWeightUser currentUser = WeightManager.getInstance().getCurrentUser();
        List<SWeightUnclaim> unclaims = WeightRepository.getInstance().listUnreadUnclaimsSorted(currentUser.getPrimaryUserId(), false);
        Log.e("TAG", "clearUnclaim: " + unclaims);
        for (SWeightUnclaim unclaim : unclaims) {
            unclaim.setIsDelete(true);
        }
        WeightRepository.getInstance().saveUnclaims(unclaims);
    }

    /**
     * Uses listUnclaimedSorted, a different query from the one in getUnclaimedWeights, with the
     * flag true.
     */
    public List<SWeightUnclaim> getPendingWeights() {
        SWeightUser currentWeightUser = WeightManager.getInstance().getCurrentUser();
        return WeightRepository.getInstance().listUnclaimedSorted(currentWeightUser.getPrimaryUserId(), true);
    }

    /**
     * This count and the two below each use a different repository query for the same primary user
     * id, so their numbers can differ.
     */
    public int getUnclaimCount() {
        SWeightUser currentWeightUser = WeightManager.getInstance().getCurrentUser();
        return WeightRepository.getInstance().countNotifiableUnclaims(currentWeightUser.getPrimaryUserId());
    }

    public int getClaimedCount() {
        SWeightUser currentWeightUser = WeightManager.getInstance().getCurrentUser();
        return WeightRepository.getInstance().countUnreadUnclaims(currentWeightUser.getPrimaryUserId());
    }

    public int getUnclaimTotal() {
        SWeightUser currentWeightUser = WeightManager.getInstance().getCurrentUser();
        return WeightRepository.getInstance().countUnclaimsPendingNotify(currentWeightUser.getPrimaryUserId());
    }

    /**
     * Starts an upload run. It resets retryCount, maps the records to SWeight for user, marks each
     * as hand-entered and groups them by device id. For example, 25 records from one device and 4
     * from another are sent as four requests of 10, 10, 5 and 4 records, one after another. An
     * empty input reaches uploadData with an empty map, which reports the empty result at once.
     */
    @SuppressWarnings("unchecked")
    public void uploadWeights(List<SWeightUnclaim> unclaims, SWeightUser user, UploadCallback callback) {

        retryCount = 0;
        List<SWeight> weights = UnclaimMapper.toWeightList(unclaims, user);
        Map<String, List<SWeight>> deviceWeightMap = new ArrayMap<>();
        for (SWeight weight : weights) {
            weight.setHand(true);
            String deviceCode = weight.getDeviceId();
            // Creates a device's list the first time that device appears, so every list in the map
            // starts out non-empty.
            if (!deviceWeightMap.containsKey(deviceCode)) {
                List<SWeight> deviceWeights = new ArrayList<SWeight>();
                deviceWeightMap.put(deviceCode, deviceWeights);
            }
            deviceWeightMap.get(deviceCode).add(weight);
        }
        // One result object collects the outcome of every batch and is passed to callback at the
        // end.
        WeightClaimResult resultRSO = new WeightClaimResult();
        uploadData(deviceWeightMap, user, resultRSO, callback);
    }

    /**
     * Sends one batch and then breaks out of the loop. The reply handler calls this method again,
     * so batches run strictly one after another and never in parallel.
     */
    private void uploadData(Map deviceWeightMap, SWeightUser user, WeightClaimResult resultRSO, UploadCallback callback) {
        Log.e("TAG", "uploadData: " + deviceWeightMap.size() + ", weightUser:" + user.getUserId());
        // An empty map means every device's records have been handled, or none were given, so the
        // accumulated result is reported.
        if (deviceWeightMap.size() == 0) {
            callback.onSuccess(resultRSO);
            return;
        }
        for (String deviceCode : (Set<String>) deviceWeightMap.keySet()) {
            List<SWeight> list = (List<SWeight>) deviceWeightMap.get(deviceCode);
            if (list == null || list.size() <= 0) {
                callback.onSuccess(resultRSO);
                continue;
            }
            //每次请求10条数据
            list = list.subList(0, Math.min(10, list.size()));

            // Each weight is analysed before upload. The analysis model, analysis user and device
            // type are built from the weight and user, analysisWithLog runs, and fillNewAnalysis
            // writes the result back onto the weight. On a retry the same weights go through this
            // loop again.
            for (SWeight weight : list) {
                //获取分析结果
                SWeightAnalysis analysis = WeightConverter.toWeightAnalysis(weight);
                //构建分析用户
                SWeightAnalysisUser analysisUser = WeightConverter.buildAnalysisUser(user, weight);
                //到数据装换成分析设备类型
                SWeightAnalysisDeviceType analysisDeviceType = WeightConverter.toAnalysisDeviceType(DeviceCodeParser.parseDeviceType(weight.getDeviceId()));
                //分析数据
                WeightManager.getInstance().analysisWithLog(weight, user, analysisUser, analysis, analysisDeviceType);
                WeightConverter.fillNewAnalysis(weight, analysis);
            }
            // The anonymous callback needs an effectively final reference, and list is reassigned
            // above.
            List<SWeight> tempList = list;
            WeightManager.getInstance().uploadWeights(deviceCode, tempList, user, new UploadCallback() {
                @Override
                public void onSuccess(Object result) {
                    // A null result matches neither error branch, so it goes to the errcode-0
                    // branch and counts as success, with no server weights added.
                    SWeightUploadDataRSO rso = (SWeightUploadDataRSO) result;
                    Log.e("TAG", "saveWeights, onSuccess: " + rso);
                    // On errcode 506 the whole batch is still stored with STATE_HAND_CLAIM. It is
                    // then split by the comma-separated batch ids in the message.
                    if (rso != null && rso.getErrcode() == 506) {
                        List<SWeightUnclaim> failUploadUnclaims = new ArrayList<>();
                        for (SWeight weight : tempList) {
                            SWeightUnclaim unclaim = weight.getWeightUnclaim();
                            unclaim.setState(SWeightUnclaim.STATE_HAND_CLAIM);
                            failUploadUnclaims.add(unclaim);
                        }
                        WeightRepository.getInstance().saveUnclaims(failUploadUnclaims);
                        //message中逗号分隔的批次号为其他用户已领取的数据
                        String[] batchIds = rso.getMessage().split(",");
                        // Example: a batch with batch ids A, B and C and the message "B,C" puts B
                        // and C into otherUserClaimed and A into selectUserClaimed. The inner
                        // break takes only the first record with each id.
                        List<SWeightUnclaim> otherUserClaims = new ArrayList<>();
                        for (String batchId : batchIds) {
                            for (SWeightUnclaim unclaim : failUploadUnclaims) {
                                if (unclaim.getBatchId().equals(batchId)) {
                                    otherUserClaims.add(unclaim);
                                    break;
                                }
                            }
                        }
                        resultRSO.getOtherUserClaimed().addAll(otherUserClaims);
                        List<SWeightUnclaim> thisUserClaims = new ArrayList<>(failUploadUnclaims);
                        thisUserClaims.removeAll(otherUserClaims);
                        resultRSO.getSelectUserClaimed().addAll(thisUserClaims);
                        // Weights returned by the server are collected for both 506 and 0 replies.
                        resultRSO.getSuccessWeights().addAll(rso.getWeights());
                    } else if (rso != null && rso.getErrcode() != 0) {
                        // Any other non-zero errcode counts as a failure. The batch stays in the
                        // map, so the recursive call resends the same records, and return skips
                        // the removal below.
                        retryCount++;
                        if (retryCount > 3) {
                            callback.onFail(rso.getErrcode(), rso.getMessage());
                        } else {
                            uploadData(deviceWeightMap, user, resultRSO, callback);
                        }
                        return;
                    } else {
                        // With errcode 0 every record in the batch is stored with STATE_HAND_CLAIM
                        // and credited to the selected user.
                        List<SWeightUnclaim> successUploadUnclaims = new ArrayList<>();

                        for (SWeight weight : tempList) {
                            SWeightUnclaim unclaim = weight.getWeightUnclaim();
                            unclaim.setState(SWeightUnclaim.STATE_HAND_CLAIM);
                            successUploadUnclaims.add(unclaim);
                        }
                        WeightRepository.getInstance().saveUnclaims(successUploadUnclaims);
                        resultRSO.getSelectUserClaimed().addAll(successUploadUnclaims);
                        if (rso != null) {
                            resultRSO.getSuccessWeights().addAll(rso.getWeights());
                        }
                    }

                    ((List<SWeight>) deviceWeightMap.get(deviceCode)).removeAll(tempList);
                    if (((List<SWeight>) deviceWeightMap.get(deviceCode)).size() == 0) {
                        deviceWeightMap.remove(deviceCode);
                    }
                    uploadData(deviceWeightMap, user, resultRSO, callback);
                }

                @Override
                public void onFail(int code, String message) {
                    Log.e("TAG", "saveWeights, onFail: " + code + ", " + message);
                    // A transport failure follows the same retry rule as a non-zero errcode and
                    // shares the same counter.
                    retryCount++;
                    if (retryCount > 3) {
                        callback.onFail(code, message);
                    } else {
                        uploadData(deviceWeightMap, user, resultRSO, callback);
                    }
                }
            });
            break;
        }

    }


    /**
     * Marks records as ignored. Without alone login, the server deletion runs first and the local
     * state changes only in its success handler. On onFail the local records stay unchanged, and
     * callback gets the server's code and message.
     */
    public void confirmUnclaim(List<SWeightUnclaim> unclaims, UploadCallback callback) {
        SWeightUser currentUser = WeightManager.getInstance().getCurrentUser();
        // With alone login nothing is sent to the server. Records are only marked
        // STATE_IGNORE_CLAIM locally, and callback receives null.
        if (currentUser.isAloneLogin()) {
            for (SWeightUnclaim unclaim : unclaims) {
                unclaim.setState(SWeightUnclaim.STATE_IGNORE_CLAIM);
            }
            WeightRepository.getInstance().saveUnclaims(unclaims);
            callback.onSuccess(null);
        } else {
            app.net.api.WeightRepository.getInstance().deleteUnclaimBatch(unclaims, new ApiCallback() {
                @Override
                public void onSuccess(Object result) {
                    for (SWeightUnclaim unclaim : unclaims) {
                        unclaim.setState(SWeightUnclaim.STATE_IGNORE_CLAIM);
                    }
                    WeightRepository.getInstance().saveUnclaims(unclaims);
                    callback.onSuccess(result);
                }

                @Override
                public void onFail(int code, String message) {
                    callback.onFail(code, message);
                }
            });
        }
    }

    /**
     * Counted by countUnreadPendingUnclaims for the current user's primary id.
     */
    public int getPendingCount() {
        SWeightUser currentWeightUser = WeightManager.getInstance().getCurrentUser();
        return WeightRepository.getInstance().countUnreadPendingUnclaims(currentWeightUser.getPrimaryUserId());
    }

    /**
     * Stores the context and the two managers in the fields above; a later call replaces them.
     */
    public void init(Context context, WeightCacheManager resultLists, WeightSyncManager callback) {
        this.context = context;
        this.resultLists = resultLists;
        this.callback = callback;
    }

    /**
     * Sets isNotify on the records that listUnclaimedNotNotified returns; a null or empty list
     * skips the save.
     */
    public void markNotified() {
        SWeightUser currentWeightUser = WeightManager.getInstance().getCurrentUser();
        List<SWeightUnclaim> unclaimList = WeightRepository.getInstance().listUnclaimedNotNotified(currentWeightUser.getPrimaryUserId());
        if (unclaimList != null && !unclaimList.isEmpty()) {
            for (SWeightUnclaim unclaim : unclaimList) {
                unclaim.setIsNotify(true);
            }
            WeightRepository.getInstance().saveUnclaims(unclaimList);
        }
    }

    /**
     * Same as markNotified, but over the records from listUnreadPendingUnclaims.
     */
    public void markPendingNotified() {
        SWeightUser currentWeightUser = WeightManager.getInstance().getCurrentUser();
        List<SWeightUnclaim> pendingList = WeightRepository.getInstance().listUnreadPendingUnclaims(currentWeightUser.getPrimaryUserId());
        if (pendingList != null && !pendingList.isEmpty()) {
            for (SWeightUnclaim unclaim : pendingList) {
                unclaim.setIsNotify(true);
            }
            WeightRepository.getInstance().saveUnclaims(pendingList);
        }
    }

    /**
     * Marking a record as read also sets isNotify, so every read record is flagged as notified as
     * well.
     */
    public void markAllRead() {
        SWeightUser currentWeightUser = WeightManager.getInstance().getCurrentUser();
        List<SWeightUnclaim> unreadList = WeightRepository.getInstance().listUnreadUnclaims(currentWeightUser.getPrimaryUserId());
        if (unreadList != null && !unreadList.isEmpty()) {
            for (SWeightUnclaim unclaim : unreadList) {
                unclaim.setIsRead(true);
                unclaim.setIsNotify(true);
            }
            WeightRepository.getInstance().saveUnclaims(unreadList);
        }
    }

    /**
     * Like markAllRead, but limited to the records from listUnreadPendingUnclaimsForUser.
     */
    public void markPendingRead() {
        SWeightUser currentWeightUser = WeightManager.getInstance().getCurrentUser();
        List<SWeightUnclaim> pendingList = WeightRepository.getInstance().listUnreadPendingUnclaimsForUser(currentWeightUser.getPrimaryUserId());
        if (pendingList != null && !pendingList.isEmpty()) {
            for (SWeightUnclaim unclaim : pendingList) {
                unclaim.setIsRead(true);
                unclaim.setIsNotify(true);
            }
            WeightRepository.getInstance().saveUnclaims(pendingList);
        }
    }
}
