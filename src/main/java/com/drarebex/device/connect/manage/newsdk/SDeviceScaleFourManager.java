/*
 * Drives one Bluetooth body-fat scale through a connection session on top of an SDK operation
 * object, and turns its readings into SDeviceWeight events for a DeviceEventListener. Once the SDK
 * reports a connection, runWorkflow walks the fixed step list in workflowOrder: Wi-Fi state,
 * user-list cleanup while binding, firmware info, baby mode, capability and function queries, user
 * profile and history. Each step's SDK callback advances to the next step, and the sequence ends
 * in WaitData. The shared field workflow acts as the gate: most callbacks act only if it still
 * names their step, and a disconnect clears it together with the rest of the session state.
 * Settings, plan, Wi-Fi and upgrade requests arrive through the DeviceConnectManager methods and
 * are checked against the connection and, for settings, the WaitData step.
 */
package com.drarebex.device.connect.manage.newsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.connect.constant.SDeviceFunctionType;
import com.drarebex.device.connect.constant.SDevicePlanType;
import com.drarebex.device.connect.data.SDeviceDataParseManager;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.db.model.SDeviceBindUser;
import com.drarebex.device.model.DeviceConfig;
import com.drarebex.device.model.DeviceUserInfo;
import com.drarebex.device.model.SDeviceFat;
import com.drarebex.device.model.SDeviceTapeMeasure;
import com.drarebex.device.model.SDeviceWeight;
import com.drarebex.device.model.SDeviceWeightDayData;
import com.drarebex.device.model.constant.SDeviceSexType;
import com.drarebex.device.model.constant.SDeviceWeightUnit;
import com.drarebex.device.setting.cfg.SDevicePlanCfg;
import com.ss.bluetooth.callback.ConnectCallback;
import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsBodyFatTestInfo;
import com.ss.bluetooth.data.XsBodyInfo;
import com.ss.bluetooth.data.XsBodyTargetInfo;
import com.ss.bluetooth.data.XsFunctionState;
import com.ss.bluetooth.data.XsSupportFunction;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.XsBluetoothManager;
import com.ss.bluetooth.sscore.operation.body.BodyFatBLEOperation;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.ssenum.Unit;
import com.xshq.sdk.model.DeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import algorithm.WeightAlgorithm;
import app.bindcallback.StepCallback;
import app.convert.DeviceMapper;
import app.db.DeviceDbManager;
import app.device.api.CompletionCallback;
import app.device.api.DeviceEventListener;
import app.device.api.DeviceManager;
import app.device.api.DeviceResourceCallback;
import app.device.api.ResultCallback;
import app.devicedata.DeviceUpgradeManager;
import app.device.setting.DeviceSettingManager;
import app.dfu.UpgradeManager;

import app.net.client.ApiCallback;
import drarebex.blelib.upgrade.SBleUpgradeWay;

public class SDeviceScaleFourManager implements DeviceConnectManager {
    /**
     * SDK operation object for body-fat scales; every device command and every reading callback
     * goes through it, and registerCallbacks registers it with the Bluetooth manager.
     */
    private BodyFatBLEOperation bodyFatOperation;
    private DeviceEventListener connectListener;
    /**
     * Last connection status accepted by onDeviceStatusChanged; connect resets it to null so that
     * the first status after a new connect is not dropped as a repeat.
     */
    private DeviceStatus deviceStatus;

    /**
     * Set when stopScan could not send the user profile, either because there is no bind record or
     * because an exception occurred; the next live reading in onTempWeight clears it and sends the
     * profile again.
     */
    private boolean setUserFailed;
    private SDevice device;
    /**
     * Non-null only while a firmware upgrade runs; isUpgrading reads it, and runWorkflow parks the
     * step sequence until notifyUpgradeSuccess or notifyUpgradeFail clears it and resumes the
     * parked step.
     */
    private DeviceResourceCallback upgradeCallback;
    private XsBluetoothManager bluetoothManager;
    private Handler handler;
    /**
     * True only when the CheckWifi step of the current connection got response value 1; every
     * connection change resets it to false, and supportsDevice requires it.
     */
    private boolean wifiConfigured;
    /**
     * Callback of the pending connectWifi request; notifyWifiSuccess and notifyWifiFail call it at
     * most once and then drop it.
     */
    private CompletionCallback wifiCallback;

    /**
     * Ordered steps walked by nextWorkflow, filled by the instance initializer further down, which
     * runs before the constructor body.
     */
    private List workflowOrder = new ArrayList();


    /**
     * Step the session is currently in: null before the first connection and after a disconnect,
     * and WaitData once the start-up sequence has finished.
     */
    private Workflow workflow;
    /**
     * Largest user count the scale reported in getAllUser; it is handed to the bind callback on
     * success, and connect resets it to 0.
     */
    private int maxUser;
    /**
     * Queue consumed from its head by removeNextUser; an entry leaves it only after the scale
     * confirms its removal, or at once when its user id is 0.
     */
    private List usersToRemove;
    private List allUsers;

    @Override
    public void onUserListUpdate(String deviceId, List list) {
        this.bodyFatOperation.bfSyncUserWeight(deviceId, WeightAlgorithm.toUserWeightData(deviceId, list), new ICallback() {
            @Override
            public final void onCall(Object obj) {
                onWeightSynced((XsBaseData) obj);
            }
        });
    }

    private static void onWeightSynced(XsBaseData xsBaseData) {
        Log.e("bfSyncUserWeight", "onCall: " + xsBaseData);
    }

    /**
     * Guards syncData so that the plan query and the history download start once per user; it is
     * cleared on disconnect and when onUserInfoSet sees a different user.
     */
    private boolean syncing;
    /**
     * Last value passed to setBabyWeighingMode; it is sent to the scale again whenever the
     * SetBabyWeighingMode step runs.
     */
    private boolean babyWeighingMode;
    /**
     * Seven-day data lists keyed by SDeviceWeighDataType; reset loads them from DeviceManager and
     * syncSevenDayData reads them.
     */
    private Map weighDayDataMap;
    /**
     * Type whose seven-day upload is in flight; null means no chain is running, and
     * syncNextWeighDataType uses it to pick the next type.
     */
    private SDeviceWeightDayData.SDeviceWeighDataType weighDataType;


    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Registers the operation object plus the connection, live-reading and final-reading
     * callbacks, using the class name as tag. The callbacksRegistered guard keeps repeated
     * connects from registering twice. The method returns true in every case, so connect always
     * proceeds to the SDK connect call.
     */
    private boolean registerCallbacks() {
        if (!this.callbacksRegistered) {
            log("version:" + bluetoothManager.getLibVersion());

            this.callbacksRegistered = true;
            String tag = getClass().getName();
            bluetoothManager.registOperation(tag, bodyFatOperation);
            bluetoothManager.onConnectionStateChange(tag, new ConnectCallback() {

                @Override
                public void onStatus(DeviceInfo deviceInfo, DeviceStatus deviceStatus) {
                    log("onConnectionStateChange:" + deviceStatus + ", lastDeviceStatus:" + SDeviceScaleFourManager.this.deviceStatus + ", deviceInfo:" + deviceInfo);
                    // Status events that arrive while no device is set, for example after
                    // onConnectionChanged(false) has cleared it, are dropped here.
                    if (device == null) {
                        return;
                    }
                    onDeviceStatusChanged(deviceStatus);
                }
            });
            bodyFatOperation.setTempWeightCallback(new ICallback<XsBodyFatTestInfo>() {
                @Override
                public void onCall(XsBodyFatTestInfo xsBodyFatTestInfo) {
                    onTempWeight(xsBodyFatTestInfo);
                }
            });
            bodyFatOperation.setResultWeightCallback(new ICallback<XsBodyFatTestInfo>() {
                @Override
                public void onCall(XsBodyFatTestInfo xsBodyFatTestInfo) {
                    onResultWeight(xsBodyFatTestInfo);
                }
            });
        }
        return true;
    }

    private Context context;
    private XsSupportFunction supportFunction;
    /**
     * Set once by registerCallbacks and never cleared, so the SDK callbacks stay registered for
     * the life of this instance.
     */
    private boolean callbacksRegistered;
    /**
     * User whose profile the scale last accepted; onUserInfoSet compares against it to detect a
     * user switch while in WaitData.
     */
    private DeviceUserInfo lastUserInfo;

    /**
     * Reports binding success with maxUser as the step value and drops bindCallback, so a second
     * call, or a later notifyBindFail, does nothing.
     */
    private void notifyBindSuccess() {
        log("callbackBindSuccess");
        if (this.bindCallback != null){
            this.bindCallback.onStep(maxUser);
            this.bindCallback = null;
        }
    }

    private void notifyBindFail(int code, String message) {
        log("callbackBindFail");
        if (this.bindCallback != null) {
            this.bindCallback.onFail(code, message);
            this.bindCallback = null;
        }
    }

    private void notifyConnectState(SDeviceConnectState sDeviceConnectState) {
        if (connectListener != null) {
            this.connectListener.onConnectStateChanged(this.device, sDeviceConnectState);
        }
    }

    private void notifyWeight(SDeviceWeight sDeviceWeight) {
        log("onData:" + sDeviceWeight);
        if (connectListener != null) {
            this.connectListener.onWeightReceived(sDeviceWeight);
        }
    }

    private void notifyWifiSuccess() {
        if (wifiCallback != null) {
            wifiCallback.onSuccess();
        }
        this.wifiCallback = null;
    }

    private void notifyWifiFail(int code, String message) {
        if (wifiCallback != null) {
            wifiCallback.onFail(code, message);
        }
        this.wifiCallback = null;
    }

    /**
     * Fails the running upgrade, then resumes the step that runWorkflow parked during it. The
     * parked value is taken from workflow and workflow is set to null first, because runWorkflow
     * ignores a step equal to the current one. Example: parked at GetSupportFunc, workflow becomes
     * null, and runWorkflow(GetSupportFunc) starts that step again; if the device is not ready,
     * the call does nothing.
     */
    private void notifyUpgradeFail(int code, String message) {
        if (this.upgradeCallback != null) {
            this.upgradeCallback.onFail(code, message);
            this.upgradeCallback = null;
            Workflow pending = this.workflow;
            this.workflow = null;
            runWorkflow(pending);
        }
    }

    /**
     * Same resume logic as notifyUpgradeFail, but it reports the device as ready; the upgrade
     * paths call it only after the new version has been saved.
     */
    private void notifyUpgradeSuccess() {
        if (this.upgradeCallback != null) {
            this.upgradeCallback.onDeviceReady(this.device);
            this.upgradeCallback = null;
            Workflow pending = this.workflow;
            this.workflow = null;
            runWorkflow(pending);
        }
    }

    /**
     * CheckWifi step: scales without Wi-Fi support go straight to the next step, while the others
     * ask the scale for its Wi-Fi configuration state and continue in onWifiConfigState.
     */
    private void checkWifi() {
        if (!this.device.isSupportWifi()) {
            log("checkWifi, not support wifi");
            runWorkflow(nextWorkflow(this.workflow));
            return;
        }
        log("getWifiConfigState: " + this.device.getId());
        bodyFatOperation.getWifiConfigState(this.device.getId(), new ICallback() {
            @Override
            public final void onCall(Object obj) {
                onWifiConfigState((XsBaseData) obj);
            }
        });
    }

    private void onWifiConfigState(XsBaseData xsBaseData) {
        log("getWifiConfigState, " + xsBaseData);
        // On a non-zero code the step does not advance, so the session stays at CheckWifi.
        if (xsBaseData.getCode() != 0) {
            Log.e("TAG", "code error: " + xsBaseData.getCode());
            return;
        }
        // The reply is used only while CheckWifi is still the current step, so a late answer after
        // a disconnect or a step change cannot move the sequence.
        if (this.workflow != Workflow.CheckWifi) {
            return;
        }
        // Response value 1 marks Wi-Fi as configured; any other value leaves wifiConfigured false.
        this.wifiConfigured = ((Integer) xsBaseData.getResponseData()).intValue() == 1;
        runWorkflow(nextWorkflow(this.workflow));
    }

    /**
     * Last plan the scale accepted through sendPlanConfig; an equal plan is refused as unchanged
     * until a disconnect clears this field.
     */
    private SDevicePlanCfg currentPlan;

    /**
     * Removes the queued users one at a time, recursing through onUserRemoved until usersToRemove
     * is empty, then passes a result whose response is SSdkCode.SUCCESS to iCallback. Example: the
     * queue [user 0, user 3] drops user 0 without a device call and sends removeUser for 3. After
     * SUCCESS the queue is empty and success is reported. An error code from the scale ends the
     * chain without calling iCallback.
     */
    private void removeNextUser(ICallback iCallback) {
        Log.e("TAG", "removeUser, " + this.usersToRemove.size());
        if (this.usersToRemove.size() == 0) {
            XsBaseData<SSdkCode> xsBaseData = new XsBaseData<>();
            xsBaseData.setResponseData(SSdkCode.SUCCESS);
            iCallback.onCall(xsBaseData);
            return;
        }
        final XsUserInfo xsUserInfo = (XsUserInfo) this.usersToRemove.get(0);
        Log.e("TAG", "removeUser: " + xsUserInfo);
        // Entries with user id 0 are removed locally and never sent to the scale.
        if (xsUserInfo.getUserId() == 0) {
            this.usersToRemove.remove(xsUserInfo);
            removeNextUser(iCallback);
        } else {
            this.bodyFatOperation.removeUser(this.device.getId(), xsUserInfo.getUserId(), new ICallback() {
                @Override
                public final void onCall(Object obj) {
                    onUserRemoved(xsUserInfo, iCallback, (XsBaseData) obj);
                }
            });
        }
    }

    /**
     * Runs a DFU upgrade over Bluetooth through UpgradeManager. Completion is taken from a
     * progress value of exactly 100.0, at which the new version is stored on the device and in the
     * database before success is reported.
     */
    private void upgradeByDfu(String filePath, final String version) {
        UpgradeManager.getInstance().startUpgrade(this.device.getMac(), filePath, SBleUpgradeWay.Dfu, new UpgradeManager.UpgradeCallback() {
            @Override
            public void onFail(int code, String message) {
                notifyUpgradeFail(code, message);
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(float progress) {
                if (upgradeCallback != null) {
                    upgradeCallback.onProgress(progress);
                }
                if (progress == 100.0f) {
                    device.setDeviceVersion(version);
                    DeviceDbManager.getInstance().saveDevice(device);
                    notifyUpgradeSuccess();
                }
            }
        });
    }

    /**
     * Starts a Wi-Fi OTA upgrade, which requires a stored Wi-Fi name (error -101 otherwise). It
     * builds the download URL from the firmware file name, registers the OTA state listener before
     * sending the OTA command, and gets progress and the result only through onWifiOtaState.
     */
    private void upgradeByWifi(String filePath, final String version) {
        if (TextUtils.isEmpty(this.device.getConfiguredWifi())) {
            notifyUpgradeFail(-101, "wifi not config");
            return;
        }
        // Only the file name is passed on, so the directory part of filePath has no effect on the
        // URL.
        String fileUrl = DeviceUpgradeManager.getInstance().getFileUrl(new File(filePath).getName());
        log("startUpgradeWifi new:" + fileUrl);
        this.bodyFatOperation.setWifiOTAStateCallback(this.device.getId(), new ICallback<XsBaseData>() {
            @Override
            public void onCall(XsBaseData o) {
                onWifiOtaState(version, o);
            }
        });
        this.bodyFatOperation.wifiOTA(this.device.getId(), fileUrl, new ICallback() {
            @Override
            public void onCall(Object obj) {
                log("startUpgradeWifi new:" + ((XsBaseData) obj));
            }
        });
    }

    /**
     * Handles OTA state events. Code 0 carries an integer progress that is forwarded to the
     * upgrade callback. Code 1 fails the upgrade with -1. Other non-zero codes are only logged and
     * leave the upgrade running.
     */
    private void onWifiOtaState(String version, XsBaseData xsBaseData) {
        log("setWifiOTAStateCallback new:" + xsBaseData);
        if (xsBaseData.getCode() != 0) {
            Log.e("TAG", "code error: " + xsBaseData.getCode());
        }
        int code = xsBaseData.getCode();
        if (code != 0) {
            if (code == 1) {
                notifyUpgradeFail(-1, "device fail");
            }
        } else {
            Integer progress = (Integer) xsBaseData.getResponseData();
            if (upgradeCallback != null) {
                upgradeCallback.onProgress(progress.intValue());
            }
            // At 100 % the target version is stored as the device version before success is reported.
            if (progress.intValue() == 100) {
                this.device.setDeviceVersion(version);
                DeviceDbManager.getInstance().saveDevice(this.device);
                notifyUpgradeSuccess();
            }
        }
    }

    private DeviceUserInfo getCurrentUser() {
        return DeviceManager.getInstance().getActiveUser();
    }

    /**
     * SyncHistoryData step: queries the plan stored on the scale and saves it for the current
     * user, starts the history download, and advances at once to WaitData without waiting for
     * either reply. History records then arrive one per callback in onHistorySynced. When this
     * runs again in WaitData after a user switch, nextWorkflow(WaitData) is WaitData, so the
     * runWorkflow call does nothing.
     */
    private void syncData() {
        log("syncData, isSync:" + this.syncing + ",Sensors:" + DeviceDbManager.getInstance().queryDeviceById(this.device.getId()).getSensors());
        if (this.syncing) {
            return;
        }
        this.syncing = true;
        final DeviceUserInfo currentUser = getCurrentUser();
        getPlan(new ResultCallback<XsBodyTargetInfo>() {

            @Override
            public void onSuccess(XsBodyTargetInfo xsBodyTargetInfo) {
                log("getPlan onSuccess:" + xsBodyTargetInfo);
                SDevicePlanCfg planCfg = DeviceMapper.toPlanCfg(xsBodyTargetInfo);
                // The user captured when syncData started is stamped on the converted plan before
                // saving, even if the active user changes while the query runs.
                planCfg.userId = currentUser.getUserId();
                DeviceManager.getInstance().getPlanProvider().savePlan(planCfg, new CompletionCallback() {

                    @Override
                    public void onSuccess() {
                        log("updatePlan onSuccess");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        log("updatePlan onFail:" + message);
                    }
                });
            }

            @Override
            public void onFail(int code, String message) {
                log("getPlan onFail:" + message);
            }
        });
        this.bodyFatOperation.syncHistory(this.device.getId(), new ICallback() {
            @Override
            public void onCall(Object obj) {
                onHistorySynced(currentUser, (XsBaseData) obj);
            }
        });
        runWorkflow(nextWorkflow(this.workflow));
    }


    /**
     * Finds the app user id bound to a PIN among the bind users of the current user's token; an
     * empty or unmatched PIN gives "". Example: pin "0003" matching a bind user with id "u1"
     * returns "u1".
     */
    private String getUserIdByPin(String pin) {
        String userId = "";
        if (!TextUtils.isEmpty(pin)) {
            for (SDeviceBindUser next : DeviceDbManager.getInstance().queryBindUsersByToken(getCurrentUser().getToken())) {
                if (next.getPin().equals(pin)) {
                    userId = next.getUserId();
                    break;
                }
            }
        }
        log("getUserId: " + userId + ",pin:" + pin);
        return userId;
    }

    /**
     * Final measurement: it is forwarded only when the current user has a bind record for the
     * reporting device, and dropped entirely otherwise. The user id is attached only when that
     * record's PIN equals the PIN in the reading; otherwise the reading goes out without it.
     */
    private void onResultWeight(XsBodyFatTestInfo xsBodyFatTestInfo) {
        if (this.device == null) {
            return;
        }
        log("setResultWeightCallback:" + xsBodyFatTestInfo);
        SDeviceWeight buildWeight = buildWeight(xsBodyFatTestInfo);
        String userId = getCurrentUser().getUserId();
        SDeviceBindUser queryBindUserByDeviceAndUser = DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(buildWeight.getDeviceId(), userId);
        if (queryBindUserByDeviceAndUser != null){
            if (queryBindUserByDeviceAndUser.getPin().equals(buildWeight.getPin())) {
                buildWeight.setUserId(userId);
            }
            buildWeight.setWeightType(SDeviceWeight.SDeviceWeightType.RealTimeStableFat);
            notifyWeight(buildWeight);
        }
    }

    /**
     * Live reading: tagged stable or unstable from the scale's flag and always forwarded. A
     * pending profile failure from stopScan is retried once per failure, because the flag is
     * cleared before the retry.
     */
    private void onTempWeight(XsBodyFatTestInfo xsBodyFatTestInfo) {
        if (this.device == null) {
            return;
        }
        log("setTempWeightCallback:" + xsBodyFatTestInfo + ", isSetUserFail:" + this.setUserFailed);
        SDeviceWeight buildWeight = buildWeight(xsBodyFatTestInfo);
        buildWeight.setWeightType(buildWeight.isStable() ? SDeviceWeight.SDeviceWeightType.RealTimeStableWeight : SDeviceWeight.SDeviceWeightType.RealTimeNoStableWeight);
        notifyWeight(buildWeight);
        if (this.setUserFailed) {
            this.setUserFailed = false;
            stopScan();
        }
    }

    /**
     * Accepts only connected and disconnect, and passes a change on to onConnectionChanged. It
     * ignores a repeat of the last accepted status and any other status value.
     */
    private void onDeviceStatusChanged(DeviceStatus deviceStatus2) {
        DeviceStatus deviceStatus3 = this.deviceStatus;
        if (deviceStatus3 != null && deviceStatus3 == deviceStatus2) {
            return;
        }
        switch (deviceStatus2) {
            case connected:
            case disconnect:
                this.deviceStatus = deviceStatus2;
                onConnectionChanged(deviceStatus2 == DeviceStatus.connected);
                return;
            default:
                return;
        }
    }

    /**
     * Sends a plan query or update for the current user's bound PIN. It first checks that the
     * device is ready and that GetSupportFunc reported target support; if a check fails, -1 goes
     * to resultCallback, which may be null. The reply is handled in onUserTargetSynced.
     */
    private void syncPlan(SDevicePlanCfg sDevicePlanCfg, SDevicePlanType sDevicePlanType, final ResultCallback resultCallback) {
        if (!isReady()) {
            log("plan, device not connect");
            if (resultCallback != null) {
                resultCallback.onFail(-1, "device not connect");
            }
        } else if (this.supportFunction == null || !this.supportFunction.isFunc_target()) {
            log("device not support plan");
            if (resultCallback != null) {
                resultCallback.onFail(-1, "device not support plan");
            }
        } else {
            SDeviceBindUser queryBindUser = DeviceDbManager.getInstance().queryBindUser(this.device, getCurrentUser());
            ICallback targetCallback = new ICallback() {
                @Override
                public void onCall(Object obj) {
                    onUserTargetSynced(resultCallback, (XsBaseData) obj);
                }
            };
            // An update whose start weight equals its target weight sends every plan value as zero
            // instead of the plan.
            if (sDevicePlanType == SDevicePlanType.Update && sDevicePlanCfg.weightStart == sDevicePlanCfg.weightTarget) {
                log("plan, weightStart == weightTarget, send zero data");
                this.bodyFatOperation.syncUserTarget(this.device.getId(), Integer.parseInt(queryBindUser.getPin()), sDevicePlanType.commond, 0, 0, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0, 0.0f, targetCallback);
                return;
            }
            // All time fields are divided by 1000 before sending, and the PIN string is parsed as
            // an integer, so "0007" is sent as 7.
            this.bodyFatOperation.syncUserTarget(this.device.getId(), Integer.parseInt(queryBindUser.getPin()), sDevicePlanType.commond, sDevicePlanCfg.startTime / 1000, sDevicePlanCfg.endTime / 1000, sDevicePlanCfg.weightStart, sDevicePlanCfg.weightTarget, sDevicePlanCfg.weightTime / 1000, sDevicePlanCfg.weight, sDevicePlanCfg.fatStart, sDevicePlanCfg.fatTarget, sDevicePlanCfg.fatTime / 1000, sDevicePlanCfg.fat, targetCallback);
        }
    }

    /**
     * Uploads one type of seven-day data, only when the device is ready, in WaitData, and has
     * seven-day support. Each entry gets the current user's bound PIN. The list is sent as JSON
     * together with the type's ordinal, and the reply continues the chain in
     * syncNextWeighDataType.
     */
    private void syncSevenDayData(final SDeviceWeightDayData.SDeviceWeighDataType sDeviceWeighDataType) {
        log("syncSevenDayData," + this.weighDayDataMap);
        if (!isReady()) {
            log("syncSevenDayData, device not connect");
        } else if (this.workflow != Workflow.WaitData) {
            log("syncSevenDayData fail, executingWorkflow:" + this.workflow);
        } else if (this.supportFunction == null || !this.supportFunction.isFunc_seven()) {
            log("device not support Seven Day Data");
        } else {
            // weighDataType is set before the list check, so an empty list ends the chain with
            // this type still recorded; the next reset then only clears it.
            this.weighDataType = sDeviceWeighDataType;
            SDeviceBindUser queryBindUser = DeviceDbManager.getInstance().queryBindUser(this.device, getCurrentUser());
            List list = (List) this.weighDayDataMap.get(sDeviceWeighDataType);
            if (list == null || list.isEmpty()) {
                log("syncSevenDayData, weightDayDataList is null, type:" + sDeviceWeighDataType);
                return;
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((SDeviceWeightDayData) it.next()).pin = queryBindUser.getPin();
            }
            String json = SDeviceWeightDayData.convertToJson(list);
            final String id = this.device.getId();
            final SDeviceWeightDayData.SDeviceWeighDataType sDeviceWeighDataType2 = sDeviceWeighDataType;
            ICallback dayDataCallback = new ICallback() {
                @Override
                public void onCall(Object obj) {
                    onSevenDayDataSynced(sDeviceWeighDataType2, (XsBaseData) obj);
                }
            };
            log("syncSevenDayData, type:" + sDeviceWeighDataType + ", json:" + json);
            this.bodyFatOperation.syncSevenDayData(id, sDeviceWeighDataType.ordinal(), json, dayDataCallback);
        }
    }

    private void onSevenDayDataSynced(SDeviceWeightDayData.SDeviceWeighDataType sDeviceWeighDataType, XsBaseData xsBaseData) {
        log("syncSevenDayData, type:" + sDeviceWeighDataType + ", " + xsBaseData);
        syncNextWeighDataType();
    }

    /**
     * Chooses the next upload type. With no chain running it starts at Weight, then goes to Fat,
     * then Muscle, after which weighDataType returns to null and the chain ends. Example: the Fat
     * reply arrives, so Muscle is sent; the Muscle reply clears the type.
     */
    private void syncNextWeighDataType() {
        if (this.weighDataType == null) {
            syncSevenDayData(SDeviceWeightDayData.SDeviceWeighDataType.Weight);
            return;
        }
        switch (this.weighDataType) {
            case Weight:
                syncSevenDayData(SDeviceWeightDayData.SDeviceWeighDataType.Fat);
                return;
            case Fat:
                syncSevenDayData(SDeviceWeightDayData.SDeviceWeighDataType.Muscle);
                return;
            case Muscle:
                this.weighDataType = null;

        }
    }

    /**
     * Each history reply carries one record. A positive gram value is built into a weight, matched
     * to a user by PIN and forwarded as History. A value of 0 or less is handled as the end of the
     * history: the current user's saved plan is sent to the scale, and reset then starts the
     * seven-day upload whether or not the plan was accepted.
     */
    private void onHistorySynced(final DeviceUserInfo deviceUserInfo, XsBaseData xsBaseData) {
        log("syncHistory:" + xsBaseData);
        if (xsBaseData.getCode() != 0) {
            Log.e("TAG", "code error: " + xsBaseData.getCode());
            return;
        }
        XsBodyFatTestInfo xsBodyFatTestInfo = (XsBodyFatTestInfo) xsBaseData.getResponseData();
        if (xsBodyFatTestInfo.getGram() > 0.0d) {
            SDeviceWeight buildWeight = buildWeight(xsBodyFatTestInfo);
            // Readings with PIN "0001" skip the PIN lookup and get no user id here.
            if (!buildWeight.getPin().equals("0001")) {
                buildWeight.setUserId(getUserIdByPin(buildWeight.getPin()));
            }
            buildWeight.setWeightType(SDeviceWeight.SDeviceWeightType.History);
            notifyWeight(buildWeight);
        } else {
            // no more history records: push the plan, then the seven-day data
            sendPlanConfig(DeviceManager.getInstance().getPlanProvider().loadPlan(deviceUserInfo.getUserId()), new CompletionCallback() {
                @Override
                public void onSuccess() {
                    reset();
                }

                @Override
                public void onFail(int code, String message) {
                    reset();
                }
            });
        }
    }

    /**
     * Returns the step after the given one in workflowOrder. null gives the first entry, the last
     * entry gives WaitData, and a step absent from the list gives the first entry. Example: with
     * ten entries, SyncHistoryData at index 8 gives WaitData at index 9. WaitData at index 9 gives
     * WaitData again, because index 10 is past the end.
     */
    private Workflow nextWorkflow(Workflow workflow) {
        Workflow next = (Workflow) this.workflowOrder.get(0);
        if (workflow != null) {
            for (int i = 0; i < this.workflowOrder.size(); i++) {
                if (workflow == this.workflowOrder.get(i)) {
                    int nextIndex = i + 1;
                    next = nextIndex < this.workflowOrder.size() ? (Workflow) this.workflowOrder.get(nextIndex) : Workflow.WaitData;
                }
            }
        }
        return next;
    }

    /**
     * Switches a scale function on or off, only for the connected device and only in WaitData.
     * Success requires code 0 and a response value of 1; anything else reports the code with
     * "bluetooth error".
     */
    private void setFunctionByType(final String deviceId, SDeviceFunctionType sDeviceFunctionType, final boolean isOn, final CompletionCallback callback) {
        log("setFunctionByType:" + this.device + ", " + deviceId + sDeviceFunctionType + ", " + isOn);
        if (this.device == null) {
            Log.e("TAG", "device not connect");
            callback.onFail(-1, "device not connect");
        } else if (!deviceId.equals(this.device.getId())) {
            log("device not same:" + deviceId + ", " + this.device.getId());
            callback.onFail(-1, "device not same");
        } else if (this.workflow != Workflow.WaitData) {
            log("setFunction fail, executingWorkflow:" + this.workflow);
            callback.onFail(-1, "Workflow fail");
        } else {
            this.bodyFatOperation.setFunctionByType(deviceId, sDeviceFunctionType.commond, isOn, new ICallback() {
                @Override
                public void onCall(Object obj) {
                    log("setFunctionByType:" + ((XsBaseData) obj));
                    int code = ((XsBaseData) obj).getCode();
                    if (code != 0 || (((Integer) ((XsBaseData) obj).getResponseData()).intValue() != 1)) {
                        callback.onFail(code, "bluetooth error");
                    } else {
                        callback.onSuccess();
                    }
                }
            });
        }
    }

    /**
     * GetUserInfo step: asks the scale for its users and their maximum count; onAllUsersFetched
     * handles the reply.
     */
    private void getAllUser() {
        log("getAllUser");
        this.bodyFatOperation.getAllUser(this.device.getId(), (maxUserCount, xsBaseData) -> onAllUsersFetched(maxUserCount, xsBaseData));
    }

    /**
     * Stores the count and the list only while GetUserInfo is current, then advances to
     * DeleteUser; an error code halts the sequence at this step.
     */
    private void onAllUsersFetched(int maxUserCount, XsBaseData xsBaseData) {
        Log.e("TAG", "getAllUser, xsBaseData: " + xsBaseData + ", maxUser:" + maxUserCount);
        if (xsBaseData.getCode() != 0) {
            Log.e("TAG", "code error: " + xsBaseData.getCode());
        } else if (this.workflow == Workflow.GetUserInfo) {
            this.maxUser = maxUserCount;
            this.allUsers = (List) xsBaseData.getResponseData();
            runWorkflow(nextWorkflow(this.workflow));
        }
    }

    /**
     * DeleteUser step: queues a copy of every user read in GetUserInfo and removes them all,
     * finishing in onUserDeleted.
     */
    private void deleteAllUsers() {
        Log.e("TAG", "delUserInfo all");
        this.usersToRemove = new ArrayList(this.allUsers);
        removeNextUser(new ICallback() {
            @Override
            public void onCall(Object obj) {
                onUserDeleted((XsBaseData) obj);
            }
        });
    }

    /**
     * When the queue reports success, the sequence moves on, the bind callback gets success, and
     * the device is reloaded from the database. Any other response restarts the deletion from the
     * full user list.
     */
    private void onUserDeleted(XsBaseData xsBaseData) {
        Log.e("TAG", "removeUser: " + xsBaseData);
        if (xsBaseData.getCode() != 0) {
            Log.e("TAG", "code error: " + xsBaseData.getCode());
            return;
        }
        SSdkCode sSdkCode = (SSdkCode) xsBaseData.getResponseData();
        if (this.workflow == Workflow.DeleteUser) {
            if (sSdkCode == SSdkCode.SUCCESS) {
                runWorkflow(nextWorkflow(this.workflow));
                notifyBindSuccess();
                this.device = DeviceDbManager.getInstance().queryDeviceById(device.getId());
                return;
            }
            deleteAllUsers();
        }
    }

    /**
     * Advances only while the SetBabyWeighingMode step is current, so the same reply to a call
     * made in WaitData leaves the sequence where it is.
     */
    private void onBabyModeSet(boolean babyWeighingMode, XsBaseData baseData) {
        log("babyWeighingMode, setFunctionBaby, enable:" + babyWeighingMode + ", this.isBabyWeighingMode:" + this.babyWeighingMode + ", setFunctionBabyCode:" + baseData);
        if (baseData.getCode() != 0) {
            Log.e("TAG", "code error: " + baseData.getCode());
            return;
        }
        if (workflow == Workflow.SetBabyWeighingMode) {
            runWorkflow(nextWorkflow(workflow));
        }
    }

    /**
     * GetSupportFunc step: reads the feature set, keeps it for the plan and seven-day checks, and
     * saves it as the device's function config. It runs only when the device is ready and in this
     * step, and the reply is checked against the step again before advancing.
     */
    private void getSupportFunc() {
        if (this.device != null && isReady()) {
            if (this.workflow != Workflow.GetSupportFunc) {
                log("getSupportFunc, executingWorkflow:" + this.workflow);
                return;
            }
            final String id = this.device.getId();
            this.bodyFatOperation.getSupportFunc(id, new ICallback() {

                @Override
                public void onCall(Object obj) {
                    log("getSupportFunc:" + ((XsBaseData) obj));
                    if (((XsBaseData) obj).getCode() != 0) {
                        Log.e("TAG", "code error: " + ((XsBaseData) obj).getCode());
                    } else if (workflow != Workflow.GetSupportFunc) {
                    } else {
                        supportFunction = (XsSupportFunction) ((XsBaseData) obj).getResponseData();
                        DeviceSettingManager.getInstance().saveFuncConfig(id, DeviceMapper.toFuncCfg(supportFunction));
                        runWorkflow(nextWorkflow(workflow));
                    }
                }
            });
            return;
        }
        log("getSupportFunc, disconnect");
    }

    /**
     * Only advances the sequence; SyncTime is not an entry of workflowOrder.
     */
    private void onSyncTime() {
        if (this.workflow == Workflow.SyncTime) {
            runWorkflow(nextWorkflow(this.workflow));
        }
    }

    /**
     * Used when the scale's user storage is full: it reads all users again, removes every one of
     * them, and on success sends the current profile again through stopScan.
     */
    private void deleteUsersThenAddUser() {
        Log.e("TAG", "delUserInfo all add user");
        this.bodyFatOperation.getAllUser(this.device.getId(), (maxUserCount, xsBaseData) -> onAllUsersFetchedForRemove(maxUserCount, xsBaseData));
    }

    private void onUserRemovedThenAdd(XsBaseData xsBaseData) {
        Log.e("TAG", "removeUser: " + xsBaseData);
        if (xsBaseData.getCode() != 0) {
            Log.e("TAG", "code error: " + xsBaseData.getCode());
        } else if (((SSdkCode) xsBaseData.getResponseData()) == SSdkCode.SUCCESS) {
            stopScan();
        } else {
            deleteUsersThenAddUser();
        }
    }

    private void onAllUsersFetchedForRemove(int maxUserCount, XsBaseData xsBaseData) {
        Log.e("TAG", "delUserInfo getAllUser, xsBaseData: " + xsBaseData + ", maxUser:" + maxUserCount);
        if (xsBaseData.getCode() != 0) {
            Log.e("TAG", "code error: " + xsBaseData.getCode());
            return;
        }
        this.maxUser = maxUserCount;
        this.allUsers = (List) xsBaseData.getResponseData();
        this.usersToRemove = new ArrayList(this.allUsers);
        removeNextUser(new ICallback() {
            @Override
            public void onCall(Object obj) {
                onUserRemovedThenAdd((XsBaseData) obj);
            }
        });
    }

    /**
     * Dequeues the user only on SUCCESS; any other response retries the same head entry, and an
     * error code stops the chain without reaching iCallback.
     */
    private void onUserRemoved(XsUserInfo xsUserInfo, ICallback iCallback, XsBaseData xsBaseData) {
        log("removeUser:" + xsBaseData);
        if (xsBaseData.getCode() != 0) {
            Log.e("TAG", "code error: " + xsBaseData.getCode());
        } else if (((SSdkCode) xsBaseData.getResponseData()) == SSdkCode.SUCCESS) {
            if (xsUserInfo != null) {
                this.usersToRemove.remove(xsUserInfo);
            }
            removeNextUser(iCallback);
        } else {
            removeNextUser(iCallback);
        }
    }

    /**
     * Passes the target info on when the code is 0 and reports -1 otherwise; a null callback is
     * allowed.
     */
    private void onUserTargetSynced(ResultCallback resultCallback, XsBaseData xsBaseData) {
        log("syncUserTarget:" + xsBaseData);
        XsBodyTargetInfo xsBodyTargetInfo = (XsBodyTargetInfo) xsBaseData.getResponseData();
        if (xsBaseData.getCode() != 0) {
            if (resultCallback != null) {
                resultCallback.onFail(-1, "device fail");
            }
        } else if (resultCallback != null) {
            resultCallback.onSuccess(xsBodyTargetInfo);
        }
    }

    /**
     * GetFunctionState step: stores the scale's weight-only, small-weight and pregnant flags as
     * device settings, then advances, under the same ready and step checks as getSupportFunc.
     */
    private void getFunctionState() {
        log("getFunctionState");
        if (this.device != null && isReady()) {
            if (this.workflow != Workflow.GetFunctionState) {
                log("getFunctionState, executingWorkflow:" + this.workflow);
                return;
            }
            final String id = this.device.getId();
            this.bodyFatOperation.getFunctionState(id, new ICallback<XsBaseData>() {

                @Override
                public void onCall(XsBaseData xsBaseData) {
                    log("getFunctionState:" + xsBaseData);
                    if (xsBaseData.getCode() != 0) {
                        Log.e("TAG", "code error: " + xsBaseData.getCode());
                    } else if (workflow != Workflow.GetFunctionState) {
                    } else {
                        XsFunctionState xsFunctionState = (XsFunctionState) xsBaseData.getResponseData();
                        DeviceSettingManager.getInstance().saveWeightMode(device.getId(), xsFunctionState.isOnlyWeight());
                        DeviceSettingManager.getInstance().saveWidgetMode(device.getId(), xsFunctionState.isSmallWeight());
                        DeviceSettingManager.getInstance().savePregnantMode(device.getId(), xsFunctionState.isPregnant());
                        runWorkflow(nextWorkflow(workflow));
                    }
                }
            });
            return;
        }
        log("getFunctionState, disconnect");
    }

    private static void log(String message) {
        Log.e("SDeviceScaleFourManager", message);
    }

    /**
     * Converts an SDK reading into SDeviceWeight. Example: gram 72500 gives 72.5 kg. Unit LB with
     * display "159.8" gives 159.8 lb, unit ST with "11:5" gives 11 × 14 + 5 = 159 lb, and any
     * other unit leaves pounds at 0. User id 7 becomes PIN "0007". Unit codes are 1 KG, 2 LB, 3 ST
     * and 4 JIN; other units leave the unit unset. Body composition and heart rate are filled only
     * when the reading has body info.
     */
    private SDeviceWeight buildWeight(XsBodyFatTestInfo xsBodyFatTestInfo) {
        float parsedLb;
        SDeviceWeight sDeviceWeight = new SDeviceWeight();
        sDeviceWeight.setDeviceMeasureResult(xsBodyFatTestInfo.state);
        sDeviceWeight.setDevice(this.device);
        sDeviceWeight.setDeviceId(this.device.getId());
        // The time is whole current seconds minus getDiffTime, scaled back to milliseconds.
        // Example: a clock of 5,000,999 ms gives 5000 s; a diffTime of 30 gives 4,970,000 ms.
        sDeviceWeight.setTimeStamp((long) ((((double) (System.currentTimeMillis() / 1000)) - xsBodyFatTestInfo.getDiffTime()) * 1000.0d));
        sDeviceWeight.setOverLoad(xsBodyFatTestInfo.isOverload());
        sDeviceWeight.setStable(xsBodyFatTestInfo.isStable());
        // The scale's division value is stored reduced by one.
        sDeviceWeight.setDivision(xsBodyFatTestInfo.getDiv() - 1);
        float weightLb = 0.0f;
        String display = xsBodyFatTestInfo.getDisplay();
        if (!TextUtils.isEmpty(display)) {
            if (xsBodyFatTestInfo.getUnit() == Unit.LB.getValue()) {
                parsedLb = Float.parseFloat(display);
            } else if (xsBodyFatTestInfo.getUnit() == Unit.ST.getValue()) {
                // "stone:pound" display, converted to pounds
                String[] split = display.split(":");
                if (split.length >= 2) {
                    parsedLb = (Float.parseFloat(split[0]) * 14.0f) + Float.parseFloat(split[1]);
                } else {
                    parsedLb = 0.0f;
                }
            } else {
                parsedLb = 0.0f;
            }
            weightLb = parsedLb;
        }
        sDeviceWeight.setWeightKG((float) (xsBodyFatTestInfo.getGram() / 1000.0d));
        sDeviceWeight.setWeightLB(weightLb);
        sDeviceWeight.setAlgVersion(this.device.getAlgVersion());
        sDeviceWeight.setAlgType(WeightAlgorithm.getAlgType(this.device.getId(), xsBodyFatTestInfo.algType));
        sDeviceWeight.setPin(padLeft(String.valueOf(xsBodyFatTestInfo.getUserId()), 4));
        sDeviceWeight.setPregnant(xsBodyFatTestInfo.pregnant);
        sDeviceWeight.setOnlyWeight(xsBodyFatTestInfo.onlyWeight);
        sDeviceWeight.setFirmware(this.device.getFirmware());
        if (xsBodyFatTestInfo.getUnit() == Unit.KG.getValue()) {
            sDeviceWeight.setUnit(1);
        } else if (xsBodyFatTestInfo.getUnit() == Unit.LB.getValue()) {
            sDeviceWeight.setUnit(2);
        } else if (xsBodyFatTestInfo.getUnit() == Unit.ST.getValue()) {
            sDeviceWeight.setUnit(3);
        } else if (xsBodyFatTestInfo.getUnit() == Unit.JIN.getValue()) {
            sDeviceWeight.setUnit(4);
        }
        XsBodyInfo bodyInfo = xsBodyFatTestInfo.getBodyInfo();
        if (bodyInfo != null) {
            SDeviceFat sDeviceFat = new SDeviceFat();
            sDeviceFat.setFat(bodyInfo.bhBodyFatRate);
            sDeviceFat.setBmr(bodyInfo.bhBMR);
            sDeviceFat.setBone(bodyInfo.bhBoneRate);
            sDeviceFat.setMuscles(bodyInfo.bhMuscleRate);
            sDeviceFat.setMoisture(bodyInfo.bhWaterRate);
            sDeviceFat.setFourImpedance(bodyInfo.resistance);
            sDeviceWeight.setHeartRate(bodyInfo.heartRate);
            sDeviceWeight.setFat(sDeviceFat);
        }
        return sDeviceWeight;
    }

    /**
     * Pads on the left with zeros up to length width. Null stays null, and strings already at or
     * past width are returned unchanged.
     */
    private static String padLeft(String value, int width) {
        if (value == null) {
            return null;
        }
        int length = width - value.length();
        if (length <= 0) {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append("0");
        }
        sb.append(value);
        return sb.toString();
    }

    /**
     * Uses the same code mapping as buildWeight uses for readings: 1 KG, 2 LB, 3 ST, 4 JIN, and 0
     * for any other unit.
     */
    private int unitToCode(SDeviceWeightUnit sDeviceWeightUnit) {
        switch (sDeviceWeightUnit) {
            case KG:
                return 1;
            case ST:
                return 3;
            case LB:
                return 2;
            case JIN:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Only advances the sequence; GetBattery is not an entry of workflowOrder.
     */
    private void getBattery() {
        log("getBattery");
        if (this.workflow == Workflow.GetBattery) {
            runWorkflow(nextWorkflow(this.workflow));
        }
    }

    /**
     * GetDeviceInfo step: requests the hardware info string, which arrives in onDeviceInfo.
     */
    private void getDeviceInfo() {
        if (this.workflow != Workflow.GetDeviceInfo) {
            return;
        }
        this.bluetoothManager.getHardwareInfo(new ICallback() {
            @Override
            public void onCall(Object obj) {
                onDeviceInfo((String) obj);
            }
        });
    }

    private void retryGetDeviceInfo() {
        getDeviceInfo();
    }

    /**
     * Parses the firmware string and advances. An empty string is retried every 1000 ms on the
     * main-thread handler until it is non-empty, the device is no longer ready, or the step has
     * changed. Example: "A_B_C_1.2_3" sets type "A_B_C", version "1.2", algorithm
     * "bodyFatScaleAlg_3", and upgrade type 2 for a Wi-Fi scale or 1 otherwise. A sixth part sets
     * the upgrade type directly, and strings with fewer than five parts only update the stored
     * firmware.
     */
    private void onDeviceInfo(String firmware) {
        log("getDeviceInfo:" + firmware);
        if (!isReady() || this.workflow != Workflow.GetDeviceInfo) {
            return;
        }
        if (TextUtils.isEmpty(firmware)) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryGetDeviceInfo();
                }
            }, 1000);
            return;
        }
        if (!firmware.equals(this.device.getFirmware())) {
            this.device.setFirmware(firmware);
            DeviceDbManager.getInstance().saveDevice(this.device);
        }
        if (firmware.contains("_")) {
            String[] split = firmware.split("_");
            if (split.length >= 5) {
                this.device.setDeviceType(split[0] + "_" + split[1] + "_" + split[2]);
                this.device.setDeviceVersion(split[3]);
                this.device.setAlgVersion("bodyFatScaleAlg_" + split[4]);
                if (split.length >= 6) {
                    this.device.setUpgradeType(Integer.parseInt(split[5]));
                } else if (this.device.isSupportWifi()) {
                    this.device.setUpgradeType(2);
                } else {
                    this.device.setUpgradeType(1);
                }
                DeviceDbManager.getInstance().saveDevice(this.device);
            }
        }
        // The new-version check runs on every GetDeviceInfo step, with no callback.
        DeviceUpgradeManager.getInstance().checkNewVersion(this.device, null);
        runWorkflow(nextWorkflow(this.workflow));
    }

    /**
     * Enters a step and starts its action; a call with the current step, or while the device is
     * not ready, does nothing. The step is recorded before the upgrade check, so the upgrade
     * notifiers can read and resume it. A skipped user-list step recurses to the following step.
     * SetUserinfo sends the profile through stopScan, and WaitData has no action, so the sequence
     * rests there.
     */
    private void runWorkflow(Workflow workflow2) {
        log("executingWorkflow:" + this.workflow + ", workflow:" + workflow2 + ", isConnect:" + isReady());
        if (this.workflow != workflow2 && isReady()) {
            log("workflow:" + workflow2);
            this.workflow = workflow2;

            // While an upgrade runs, the new step is only recorded and not started.
            if (isUpgrading()) {
                return;
            }
            // user list steps only run while binding
            switch (this.workflow) {
                case GetUserInfo:
                case DeleteUser:
                    if (this.bindCallback == null) {
                        runWorkflow(nextWorkflow(this.workflow));
                        return;
                    }
                    break;
            }
            switch (this.workflow) {
                case CheckWifi:
                    checkWifi();
                    return;
                case SyncTime:
                    onSyncTime();
                    return;
                case SetUserinfo:
                    stopScan();
                    return;
                case GetDeviceInfo:
                    getDeviceInfo();
                    return;
                case GetBattery:
                    getBattery();
                    return;
                case SetBabyWeighingMode:
                    setBabyWeighingMode(this.babyWeighingMode);
                    return;
                case GetSupportFunc:
                    getSupportFunc();
                    return;
                case SyncHistoryData:
                    syncData();
                    return;
                case GetUserInfo:
                    getAllUser();
                    return;
                case DeleteUser:
                    deleteAllUsers();
                    return;
                case GetFunctionState:
                    getFunctionState();
                    return;
            }
        }
    }

    private boolean isUpgrading() {
        return this.upgradeCallback != null;
    }

    /**
     * Wi-Fi state events from the scale. States 0 and 3 are only logged. State 1 fails the
     * connectWifi request. State 2 stores the SSID on the device, saves it, sends it to the server
     * and reports success. An error code leaves the request pending.
     */
    private void onWifiStateSet(String ssid, XsBaseData xsBaseData) {
        log("setWifiStateCallback:" + xsBaseData);
        if (xsBaseData.getCode() != 0) {
            Log.e("TAG", "code error: " + xsBaseData.getCode());
            return;
        }
        int state = ((Integer) xsBaseData.getResponseData()).intValue();
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state == 3) {
                        log("服务器连接失败");
                    }
                } else {
                    log("服务器连接成功");
                    this.device.setConfiguredWifi(ssid);
                    DeviceDbManager.getInstance().saveDevice(this.device);
                    app.network.DeviceManager.getInstance().updateWifiName(device.getId(), ssid, new ApiCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            log("setWifiSsid onSuccess");
                        }

                        @Override
                        public void onFail(int code, String message) {
                            log("setWifiSsid onFail");
                        }
                    });
                    notifyWifiSuccess();
                }
            } else {
                log("Wifi已连接失败");
                notifyWifiFail(-1, "Wifi已连接失败");
            }
        } else {
            log("Wifi已连接成功");
        }
    }

    /**
     * Stores the callback, sends the SSID, password, server address and port to the scale, and
     * registers the state listener. The direct reply is only logged, and the result is reported
     * from onWifiStateSet.
     */
    private void configWifi(String deviceId, String ssid, String password, CompletionCallback callback) {
        this.wifiCallback = callback;
        final String baseUrl = app.network.DeviceManager.getInstance().getBaseUrl();
        final String port = app.network.DeviceManager.getInstance().getPort();
        // The port string is parsed as an integer here for the log and again for the command.
        log("configWifi, deviceId:" + this.device.getId() + ", ssid:" + ssid + ", matchUrl:" + baseUrl + ", Port:" + Integer.parseInt(port));
        bodyFatOperation.configWifi(device.getId(), ssid, password, baseUrl, Integer.parseInt(port), new ICallback() {
            @Override
            public void onCall(Object obj) {
                onConfigWifi((XsBaseData) obj);
            }
        });
        this.bodyFatOperation.setWifiStateCallback(deviceId, new ICallback() {
            @Override
            public void onCall(Object obj) {
                onWifiStateSet(ssid, (XsBaseData) obj);
            }
        });
    }

    private void onConfigWifi(XsBaseData xsBaseData) {
        log("configWifi:" + xsBaseData);
    }


    /**
     * Starts the seven-day upload chain from the device map held by DeviceManager; a null map does
     * nothing. If a chain is already running, the type is only cleared, so the reply in flight
     * restarts the chain at Weight through syncNextWeighDataType. Example: Fat is in flight, reset
     * clears the type, and the Fat reply then sends Weight.
     */
    @Override
    public void reset() {
        Log.e("TAG", "----------syncWeightDayData");
        Map weightDayDataMap2 = DeviceManager.getInstance().getDeviceMap();
        if (weightDayDataMap2 == null) {
            log("syncSevenDayData, weighDayDataMap is null");
            return;
        }
        this.weighDayDataMap = weightDayDataMap2;
        if (this.weighDataType == null) {
            syncNextWeighDataType();
        } else {
            this.weighDataType = null;
        }
    }

    /**
     * Set only by connectWithDataCallback. While it is present, runWorkflow runs the GetUserInfo
     * and DeleteUser steps, and the first bind success or failure consumes it.
     */
    private StepCallback bindCallback;

    /**
     * Connects in binding mode. The listener given to connect only turns a disconnect into a bind
     * failure and discards readings, so the caller learns the outcome through callback alone.
     */
    @Override
    public void connectWithDataCallback(SDevice sDevice, StepCallback callback) {
        this.bindCallback = callback;
        connect(sDevice, new DeviceEventListener() {
            @Override
            public void onConnectStateChanged(final SDevice device, SDeviceConnectState sDeviceConnectState) {
                if (sDeviceConnectState == SDeviceConnectState.DISCONNECT) {
                    notifyBindFail(-1, "disconnect");
                }
            }

            @Override
            public void onDataReceived(DeviceConfig deviceConfig) {
            }

            @Override
            public void onWeightReceived(SDeviceWeight sDeviceWeight) {
            }

            @Override
            public void onTapeMeasureReceived(SDeviceTapeMeasure sDeviceTapeMeasure) {
            }
        });
    }

    /**
     * Also true before any status has arrived, because deviceStatus is null then.
     */
    public boolean isDisconnected() {
        return deviceStatus != DeviceStatus.connected;
    }

    @Override
    public boolean isReady() {
        log("isConnect, deviceStatus:" + deviceStatus);
        return device != null && deviceStatus == DeviceStatus.connected;
    }

    /**
     * Matches the device by MAC address and then requires a ready connection.
     */
    @Override
    public SDeviceConnectState getConnectState(SDevice sDevice) {
        if (device != null && device.getMac().equals(sDevice.getMac()) && isReady()) {
            return SDeviceConnectState.CONNECTED;
        }
        return SDeviceConnectState.DISCONNECT;
    }

    /**
     * Returns true only when the current connection's CheckWifi step found the scale configured
     * and sDevice has a stored Wi-Fi name.
     */
    @Override
    public boolean supportsDevice(SDevice sDevice) {
        if (!this.wifiConfigured || TextUtils.isEmpty(sDevice.getConfiguredWifi())) {
            return false;
        }
        return true;
    }

    {
        // The order of these entries is the start-up sequence. SyncTime and GetBattery have
        // handlers in runWorkflow but are not listed here, so nextWorkflow never returns them.
        workflowOrder.add(Workflow.CheckWifi);
        workflowOrder.add(Workflow.GetUserInfo);
        workflowOrder.add(Workflow.DeleteUser);
        workflowOrder.add(Workflow.GetDeviceInfo);
        workflowOrder.add(Workflow.SetBabyWeighingMode);
        workflowOrder.add(Workflow.GetSupportFunc);
        workflowOrder.add(Workflow.GetFunctionState);
        workflowOrder.add(Workflow.SetUserinfo);
        workflowOrder.add(Workflow.SyncHistoryData);
        workflowOrder.add(Workflow.WaitData);
    }

    /**
     * Uses the shared XsBluetoothManager instance and a handler on the main looper, which the
     * getDeviceInfo retries run on.
     */
    public SDeviceScaleFourManager() {
        this.setUserFailed = false;
        this.bodyFatOperation = new BodyFatBLEOperation();
        this.bluetoothManager = XsBluetoothManager.instance;
        this.handler = new Handler(Looper.getMainLooper());
        this.usersToRemove = new ArrayList();
        this.allUsers = new ArrayList();
        this.syncing = false;
        this.babyWeighingMode = false;
        this.weighDayDataMap = null;
        this.weighDataType = null;
    }

    /**
     * Sends the current user's profile to the scale, using the PIN from that user's bind record
     * for this device; onUserInfoSet handles the reply. A missing bind record or any exception
     * sets setUserFailed instead, for a retry from onTempWeight. The method returns at once only
     * when there is neither a device nor a connection.
     */
    @Override
    public void stopScan() {
        if (this.device == null && isDisconnected()) {
            return;
        }
        DeviceUserInfo currentUser = getCurrentUser();
        try {
            SDeviceBindUser queryBindUser = DeviceDbManager.getInstance().queryBindUser(this.device, currentUser);
            log("addUserInfo, deviceBindUser:" + queryBindUser);
            if (queryBindUser != null) {
                int unitToCode = unitToCode(currentUser.getWeightUnit());
                // During the SetUserinfo step, a user with automatic device units sends unit code
                // 255 instead of the mapped code.
                if (this.workflow == Workflow.SetUserinfo && currentUser.getAutoDeviceUnit()) {
                    unitToCode = 255;
                }
                Log.e("TAG", "addUserInfo: " + currentUser + "," + queryBindUser.getPin() + "," + unitToCode);
                Log.e("TAG", "addUserInfo: AlgVersion:" + this.device.getAlgVersion());
                // Sex is sent as 0 for Female and 1 otherwise, and the weight is truncated to an
                // int.
                XsUserInfo xsUserInfo = new XsUserInfo(Integer.parseInt(queryBindUser.getPin()), currentUser.getSexType() == SDeviceSexType.Female ? 0 : 1, currentUser.getAge(), currentUser.getHeight(), DeviceMapper.activeLevelToInt(currentUser.getActiveLevel()), unitToCode, (int) currentUser.getWeight());
                xsUserInfo.setNickname(currentUser.getName());
                xsUserInfo.setAlgVersion(this.device.getAlgVersion());
                final DeviceUserInfo deviceUserInfo = currentUser;
                this.bodyFatOperation.setUserInfo(this.device.getId(), xsUserInfo, new ICallback() {
                    @Override
                    public void onCall(Object obj) {
                        onUserInfoSet(deviceUserInfo, (XsBaseData) obj);
                    }
                });
                return;
            }
            this.setUserFailed = true;
        } catch (Exception e) {
            e.printStackTrace();
            this.setUserFailed = true;
        }
    }

    /**
     * On SUCCESS in SetUserinfo, the sequence advances to SyncHistoryData. In WaitData, a user
     * different from the last accepted one clears syncing and runs syncData again, so that user's
     * plan and history are read; the first user or the same user triggers nothing more.
     * USER_INFO_FAIL_STORAGE_FULL clears all users and resends the profile, and other results are
     * ignored.
     */
    private void onUserInfoSet(DeviceUserInfo deviceUserInfo, XsBaseData xsBaseData) {
        log("setUserInfo:" + xsBaseData);
        if (xsBaseData.getCode() != 0) {
            Log.e("TAG", "code error: " + xsBaseData.getCode());
            return;
        }
        SSdkCode sSdkCode = (SSdkCode) xsBaseData.getResponseData();
        switch (sSdkCode) {
            case SUCCESS:
                log("setUserInfo, executingWorkflow:" + this.workflow);
                switch (this.workflow) {
                    case SetUserinfo:
                        runWorkflow(nextWorkflow(this.workflow));
                        break;
                    case WaitData:
                        log("setUserInfo, lastUserInfo:" + this.lastUserInfo + ", selectUser:" + deviceUserInfo);
                        if (this.lastUserInfo == null || this.lastUserInfo.getUserId().equals(deviceUserInfo.getUserId())) {
                            break;
                        }
                        this.syncing = false;
                        syncData();
                        break;
                }
                this.lastUserInfo = deviceUserInfo;
                return;
            case USER_INFO_FAIL_STORAGE_FULL:
                log("setUserInfo: USER_INFO_FAIL_STORAGE_FULL");
                deleteUsersThenAddUser();
                return;

        }
    }

    /**
     * Replaces the listener and resets maxUser even when sDevice is null. It then registers the
     * SDK callbacks once and asks the SDK to connect by device id. The session itself begins when
     * the status callback reports connected.
     */
    @Override
    public void connect(SDevice sDevice, DeviceEventListener deviceEventListener) {
        this.connectListener = deviceEventListener;
        this.maxUser = 0;
        if (sDevice == null) {
            return;
        }
        this.device = sDevice;
        log("connect: 开始连接, deviceId:" + sDevice.getId());
        if (registerCallbacks()) {
            this.deviceStatus = null;
            this.bluetoothManager.connect(sDevice.getId(), false, new ICallback() {
                @Override
                public void onCall(Object obj) {
                    onConnectResult((SSdkCode) obj);
                }
            });
        }
    }

    /**
     * A failed attempt is fed in as a disconnect status. Because connect reset the status to null,
     * it is not dropped as a repeat, and onConnectionChanged reports DISCONNECT to the listener.
     */
    private void onConnectResult(SSdkCode sSdkCode) {
        log("connect, " + sSdkCode);
        if (sSdkCode != SSdkCode.SUCCESS) {
            onDeviceStatusChanged(DeviceStatus.disconnect);
        }
    }

    /**
     * Remembers the value, and sends it at once only when the device is ready and in WaitData or
     * the SetBabyWeighingMode step. Otherwise the stored value goes out when that step runs during
     * the next start-up sequence.
     */
    @Override
    public void setBabyWeighingMode(final boolean babyWeighingMode) {
        log("babyWeighingMode:" + babyWeighingMode);
        this.babyWeighingMode = babyWeighingMode;
        if (this.device != null && this.isReady()) {
            if (this.workflow != Workflow.WaitData && this.workflow != Workflow.SetBabyWeighingMode) {
                log("babyWeighingMode, executingWorkflow:" + this.workflow);
                return;
            }
            this.bodyFatOperation.setFunctionBaby(this.device.getId(), babyWeighingMode, new ICallback<XsBaseData>() {
                @Override
                public void onCall(XsBaseData xsBaseData) {
                    onBabyModeSet(babyWeighingMode, xsBaseData);
                }
            });
            return;
        }
        log("babyWeighingMode, disconnect");
    }

    @Override
    public void setListener(DeviceEventListener deviceEventListener) {
        this.connectListener = deviceEventListener;
    }

    @Override
    public void disconnect() {
        log("disconnect-----XsBluetoothManager");
        bluetoothManager.disconnect();
        handler.removeCallbacksAndMessages(connectListener);
    }

    /**
     * Sends a plan update for the current user. A null plan, or one equal to the last accepted
     * plan, is refused with -1 without contacting the scale. Any device failure is reported as -1
     * "device fail", and only a success updates currentPlan.
     */
    @Override
    public void sendPlanConfig(final SDevicePlanCfg sDevicePlanCfg, final CompletionCallback callback) {
        log("setPlan, " + sDevicePlanCfg);
        if (sDevicePlanCfg == null) {
            if (callback != null) {
                callback.onFail(-1, "plan is null");
                return;
            }
            return;
        }
        if (sDevicePlanCfg.equals(this.currentPlan)) {
            if (callback != null) {
                callback.onFail(-1, "plan not change");
                return;
            }
            return;
        }
        syncPlan(sDevicePlanCfg, SDevicePlanType.Update, new ResultCallback<XsBodyTargetInfo>() {

            @Override
            public void onSuccess(XsBodyTargetInfo xsBodyTargetInfo) {
                currentPlan = sDevicePlanCfg;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (callback != null) {
                    callback.onFail(-1, "device fail");
                }
            }
        });
    }

    /**
     * Starts a firmware upgrade for the connected device: upgrade type 1 uses DFU, type 2 uses
     * Wi-Fi OTA, and any other value or none fails with -1. Setting upgradeCallback first makes
     * runWorkflow hold later steps until the upgrade ends. A different device is ignored without
     * any callback.
     */
    @Override
    public void connectDevice(SDevice sDevice, String filePath, String version, DeviceResourceCallback resourceCallback) {
        if (!sDevice.getId().equals(this.device.getId())) {
            log("device not same:" + sDevice.getId() + ", " + this.device.getId());
            return;
        }
        this.upgradeCallback = resourceCallback;

        if (sDevice.getUpgradeType() != null) {
            int upgradeType = sDevice.getUpgradeType();
            if (upgradeType == 1) {
                upgradeByDfu(filePath, version);
            } else if (upgradeType == 2) {
                upgradeByWifi(filePath, version);
            } else {
                notifyUpgradeFail(-1, "upgrade type fail");
            }
        } else {
            notifyUpgradeFail(-1, "upgrade type fail");
        }
    }

    /**
     * Checks that sDevice is the connected, ready device and that it supports Wi-Fi before calling
     * configWifi; otherwise -1 is reported at once.
     */
    @Override
    public void connectWifi(SDevice sDevice, String ssid, String password, CompletionCallback callback) {
        if (this.device == null || !this.device.getId().equals(sDevice.getId()) || !isReady()) {
            callback.onFail(-1, "device disconnect");
        } else if (!this.device.isSupportWifi()) {
            callback.onFail(-1, "not support wifi");
        } else {
            configWifi(sDevice.getId(), ssid, password, callback);
        }
    }

    /**
     * The three setters map onto setFunctionByType with the WeightMode, WidgetMode and
     * PregnantMode function types, so they share its WaitData and device checks.
     */
    @Override
    public void setMeasureMode(String deviceId, boolean isOn, CompletionCallback callback) {
        setFunctionByType(deviceId, SDeviceFunctionType.WeightMode, isOn, callback);
    }

    @Override
    public void setPowerMode(String deviceId, boolean isOn, CompletionCallback callback) {
        setFunctionByType(deviceId, SDeviceFunctionType.WidgetMode, isOn, callback);
    }

    @Override
    public void setDeviceSetting(String deviceId, boolean isOn, CompletionCallback callback) {
        setFunctionByType(deviceId, SDeviceFunctionType.PregnantMode, isOn, callback);
    }

    /**
     * Detaches the upgrade callback for the connected device and stops a DFU run for scales
     * without Wi-Fi; unlike notifyUpgradeFail, it does not resume a parked step.
     */
    @Override
    public void clearDeviceCallback(SDevice sDevice) {
        if (this.device == null) {
            Log.e("TAG", "device not connect");
        } else if (!sDevice.getId().equals(this.device.getId())) {
            log("device not same:" + sDevice.getId() + ", " + this.device.getId());
        } else {
            if (!sDevice.isSupportWifi()) {
                UpgradeManager.getInstance().stopUpdate(sDevice.getMac());
            }
            this.upgradeCallback = null;
        }
    }

    /**
     * True only for the same device id with a ready connection.
     */
    @Override
    public boolean isConnected(SDevice sDevice) {
        log("isConnect, currentDevice:" + this.device + ", device:" + sDevice);
        if (this.device == null || !this.device.getId().equals(sDevice.getId())) {
            return false;
        }
        return isReady();
    }

    /**
     * Plan query: an empty plan config is sent with the Query type, and the scale's plan comes
     * back as XsBodyTargetInfo.
     */
    public void getPlan(ResultCallback callback) {
        log("getPlan, " + this.device.getId());
        syncPlan(new SDevicePlanCfg(), SDevicePlanType.Query, callback);
    }

    /**
     * Runs on every accepted status change. On connect, the sequence starts from the first step
     * only when no step is current. On disconnect, the device and all per-connection state are
     * cleared, the SDK is told to disconnect, and a running upgrade fails with -102. The resume
     * inside notifyUpgradeFail then does nothing, because the device is no longer ready.
     */
    public void onConnectionChanged(boolean isConnected) {
        SDeviceDataParseManager.clearCache();
        notifyConnectState(isConnected ? SDeviceConnectState.CONNECTED : SDeviceConnectState.DISCONNECT);
        this.wifiConfigured = false;
        this.setUserFailed = false;
        if (!isConnected) {
            this.device = null;
            this.syncing = false;
            this.workflow = null;
            this.lastUserInfo = null;
            this.currentPlan = null;
            this.weighDayDataMap = null;
            this.weighDataType = null;
            disconnect();
            notifyUpgradeFail(-102, "device disconnect");
            return;
        }
        log("executingWorkflow:" + this.workflow);
        if (this.workflow == null) {
            runWorkflow(nextWorkflow(this.workflow));
        }
    }

    /**
     * Steps of a session. workflowOrder decides which steps run and in what order, and WaitData is
     * the resting step in which settings and seven-day uploads are accepted.
     */
    enum Workflow {CheckWifi, SyncTime, GetUserInfo, DeleteUser, SetUserinfo, SyncHistoryData, GetDeviceInfo, GetBattery, SetBabyWeighingMode, GetSupportFunc, GetFunctionState, WaitData}
}
