/*
 * Drives one Bluetooth body-fat scale through the vendor BLE SDK: it connects, runs a fixed chain
 * of setup steps after each connect, and turns SDK measurement callbacks into SDeviceWeight
 * objects for the app's DeviceEventListener. The chain is kept in workflowOrder and
 * executingWorkflow. Most steps issue one SDK request, and that request's callback calls
 * executeWorkflow(nextWorkflow(...)) to start the next step, ignoring replies that arrive after
 * the step has changed. The chain ends in WaitData, the only step in which function settings and
 * seven-day data are sent. A pending firmware upgrade pauses the chain, binding, wifi setup and
 * upgrade each hold a one-shot callback that is cleared once it reports, and a disconnect resets
 * the per-connection state.
 */
package com.drarebex.device.connect.manage.newsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.connect.constant.SDeviceFunctionType;
import com.drarebex.device.connect.constant.SDevicePlanType;
import com.drarebex.device.connect.data.SDeviceDataParseManager;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.db.model.SDeviceBindUser;
import com.drarebex.device.model.DeviceConfig;
import com.drarebex.device.model.DeviceUserInfo;
import com.drarebex.device.model.SDeviceFat;
import com.drarebex.device.model.SDeviceHtImpedance;
import com.drarebex.device.model.SDeviceTapeMeasure;
import com.drarebex.device.model.SDeviceWeight;
import com.drarebex.device.model.SDeviceWeightDayData;
import com.drarebex.device.model.constant.SDeviceSexType;
import com.drarebex.device.model.constant.SDeviceWeightUnit;
import com.drarebex.device.setting.cfg.SDevicePlanCfg;
import com.ss.bluetooth.callback.ConnectCallback;
import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsBodyFatProTestInfo;
import com.ss.bluetooth.data.XsBodyProInfo;
import com.ss.bluetooth.data.XsBodyTargetInfo;
import com.ss.bluetooth.data.XsFunctionState;
import com.ss.bluetooth.data.XsSupportFunction;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.XsBluetoothManager;
import com.ss.bluetooth.sscore.operation.body.BodyFatProBLEOperation;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.ssenum.Unit;
import com.xshq.sdk.model.DeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import algorithm.WeightAlgorithm;
import app.bindcallback.StepCallback;
import app.convert.ByteUtils;
import app.convert.DeviceMapper;
import app.db.DeviceDbManager;
import app.device.api.CompletionCallback;
import app.device.api.DeviceEventListener;
import app.device.api.DeviceManager;
import app.device.api.DeviceResourceCallback;
import app.device.api.ResultCallback;
import app.device.setting.DeviceSettingManager;
import app.devicedata.DeviceUpgradeManager;
import app.dfu.UpgradeManager;
import app.net.client.ApiCallback;


import drarebex.blelib.upgrade.SBleUpgradeWay;

public class SDeviceScaleEightManager implements DeviceConnectManager {

    /**
     * Set once registerCallbacks has registered the SDK operation and listeners, so they are
     * registered only once per instance, not on every connect.
     */
    private boolean initialized;
    private DeviceEventListener deviceListener;
    private XsBluetoothManager bluetoothManager;
    private SDevice currentDevice;
    /**
     * True only when the CheckWifi step read a configured state from the scale; cleared on every
     * connection change.
     */
    private boolean wifiConfigured;
    /**
     * Steps run after each connect, in this order; nextWorkflow walks this list and WaitData is
     * the last entry.
     */
    private List workflowOrder = new ArrayList();
    /**
     * Step currently in progress, or null before the chain starts and after a disconnect. SDK
     * replies check it to drop stale results, and executeWorkflow refuses to restart the same
     * step.
     */
    private Workflow executingWorkflow;
    /**
     * One-shot listener for connectWifi, released by notifyWifiSuccess or notifyWifiFail.
     */
    private CompletionCallback wifiCallback;
    private Context context;
    /**
     * Set when the user profile could not be sent; the next live weight reading retries the send
     * through onTempWeight.
     */
    private boolean setUserFailed;
    private BodyFatProBLEOperation bleOperation;
    /**
     * Profile last accepted by the scale, compared in onSetUserInfo so that history is synced
     * again only when a different user becomes active.
     */
    private DeviceUserInfo lastUserProfile;
    /**
     * Plan last written to the scale on this connection, used by sendPlanConfig to skip sending an
     * unchanged plan.
     */
    private SDevicePlanCfg plan;
    /**
     * User slot count from the GetUserInfo step, handed to the bind callback on success.
     */
    private int maxUserCount;
    /**
     * Main-looper handler, used to retry the hardware-info query after a delay.
     */
    private Handler handler;
    private List callbackList;
    private List userList;
    private int battery;
    /**
     * Guards syncData so history is requested only once per connection, unless onSetUserInfo
     * clears it for a new user.
     */
    private boolean syncing;
    /**
     * Feature flags read in the GetSupportFunc step; null until then, so plan and seven-day calls
     * fail before that step completes.
     */
    private XsSupportFunction supportFunction;
    /**
     * Listener for a running upgrade; while it is non-null, executeWorkflow records steps but does
     * not run them.
     */
    private DeviceResourceCallback upgradeListener;
    /**
     * Last status applied by onDeviceStatus; null right after connect() so the first reported
     * status is never dropped as a duplicate.
     */
    private DeviceStatus deviceStatus;
    /**
     * One-shot bind listener; when it is null the GetUserInfo and DeleteUser steps are skipped.
     */
    private StepCallback bindCallback;
    /**
     * Seven-day data per data type, loaded by reset() and read by syncSevenDayData.
     */
    private Map weighDayDataMap;
    /**
     * Requested baby mode, kept even while disconnected so the SetBabyWeighingMode step can send
     * it later.
     */
    private boolean babyWeighingMode;
    /**
     * Type of the seven-day upload in flight; null means no chain is running.
     */
    private SDeviceWeightDayData.SDeviceWeighDataType currentWeightDataType;

    /**
     * Setup steps. Those not in workflowOrder can still run if passed to executeWorkflow directly,
     * but nextWorkflow never returns them.
     */
    enum Workflow {
        CheckWifi,
        SyncTime,
        GetUserInfo,
        DeleteUser,
        SetUserinfo,
        SyncHistoryData,
        GetDeviceInfo,
        GetBattery,
        SetBabyWeighingMode,
        GetSupportFunc,
        GetFunctionState,
        WaitData,
    }

    /**
     * Reports a bind failure once and drops the callback, so a later disconnect cannot report
     * again.
     */
    private void notifyBindFail(int code, String msg) {
        log("callbackBindFail");
        if (bindCallback != null) {
            bindCallback.onFail(code, msg);
            bindCallback = null;
        }
    }

    /**
     * Bind success passes the slot count read by GetUserInfo, then drops the callback so it fires
     * at most once.
     */
    private void notifyBindSuccess() {
        log("callbackBindSuccess");
        if (bindCallback != null) {
            bindCallback.onStep(maxUserCount);
            bindCallback = null;
        }
    }

    /**
     * Reports for the device held at call time; on disconnect this runs before currentDevice is
     * cleared.
     */
    private void notifyConnectState(SDeviceConnectState connectState) {
        if (deviceListener != null) {
            deviceListener.onConnectStateChanged(currentDevice, connectState);
        }
    }

    private void notifyWeight(SDeviceWeight weight) {
        log("onData:" + weight);
        if (deviceListener != null) {
            deviceListener.onWeightReceived(weight);
        }
    }

    /**
     * The callback is cleared even when none was set, so each wifi attempt reports at most once.
     */
    private void notifyWifiFail(int code, String msg) {
        if (wifiCallback != null) {
            wifiCallback.onFail(code, msg);
        }
        wifiCallback = null;
    }

    private void notifyWifiSuccess() {
        if (wifiCallback != null) {
            wifiCallback.onSuccess();
        }
        wifiCallback = null;
    }

    /**
     * After reporting, re-runs the step that executeWorkflow recorded while the upgrade held the
     * chain. executingWorkflow is cleared first because executeWorkflow returns at once when asked
     * to run the step already recorded.
     */
    private void notifyUpgradeSuccess() {
        if (upgradeListener != null) {
            upgradeListener.onDeviceReady(currentDevice);
            upgradeListener = null;
            Workflow workflow = executingWorkflow;
            executingWorkflow = null;
            executeWorkflow(workflow);
        }
    }

    /**
     * Same resume as on success. When called from onConnectionChanged, executingWorkflow is
     * already null, so the resume gets null and returns at once.
     */
    private void notifyUpgradeFail(int code, String msg) {
        if (upgradeListener != null) {
            upgradeListener.onFail(code, msg);
            upgradeListener = null;
            Workflow workflow = executingWorkflow;
            executingWorkflow = null;
            executeWorkflow(workflow);
        }
    }

    /**
     * Builds the fixed step order and the per-instance SDK operation object that every later
     * request goes through.
     */
    public SDeviceScaleEightManager() {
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

        setUserFailed = false;
        bleOperation = new BodyFatProBLEOperation();
        bluetoothManager = XsBluetoothManager.instance;
        // Bound to the main looper, so delayed retries run on the UI thread whatever thread the
        // SDK calls back on.
        handler = new Handler(Looper.getMainLooper());
        callbackList = new ArrayList();
        userList = new ArrayList();
        syncing = false;
        babyWeighingMode = false;
        weighDayDataMap = null;
        currentWeightDataType = null;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void connect(SDevice currentDevice, DeviceEventListener listener) {
        this.deviceListener = listener;
        maxUserCount = 0;
        if (currentDevice == null) {
            return;
        }
        this.currentDevice = currentDevice;
        log("connect: 开始连接, deviceId:" + currentDevice.getId());
        // registerCallbacks always returns true; it only registers SDK listeners on the first
        // call.
        if (registerCallbacks()) {
            // Cleared so the coming connected or disconnect status passes the duplicate check in
            // onDeviceStatus.
            deviceStatus = null;
            bluetoothManager.connect(currentDevice.getId(), false, new ICallback<SSdkCode>() {
                @Override
                public void onCall(SSdkCode connectResultSdkCode) {
                    log("connect, " + connectResultSdkCode);
                    // A failed connect request is turned into a disconnect status, so listeners
                    // get DISCONNECT and state is reset the same way as for a dropped link.
                    if (connectResultSdkCode != SSdkCode.SUCCESS) {
                        onDeviceStatus(DeviceStatus.disconnect);
                    }
                }
            });
        }
    }

    /**
     * Filters SDK status reports: a repeat of the stored status is dropped, and only connected and
     * disconnect change state; other statuses are ignored. For example, two connected reports in a
     * row start the chain only once.
     */
    private void onDeviceStatus(DeviceStatus deviceStatus) {
        if (this.deviceStatus != null && this.deviceStatus == deviceStatus) {
            return;
        }
        switch (deviceStatus) {
            case connected:
                this.deviceStatus = deviceStatus;
                onConnectionChanged(true);
                break;
            case disconnect:
                this.deviceStatus = deviceStatus;
                onConnectionChanged(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void reset() {
        Log.e("TAG", "----------syncWeightDayData");
        Map resultMap = DeviceManager.getInstance().getDeviceMap();
        if (resultMap == null) {
            log("syncSevenDayData, weighDayDataMap is null");
            return;
        }

        weighDayDataMap = resultMap;
        if (currentWeightDataType == null) {
            syncNextWeightType();
        } else {
            currentWeightDataType = null;
        }
    }

    @Override
    public void disconnect() {
        log("disconnect-----XsBluetoothManager");
        bluetoothManager.disconnect();
        handler.removeCallbacksAndMessages(deviceListener);
    }

    private boolean registerCallbacks() {
        if (!initialized) {
            log("version:" + bluetoothManager.getLibVersion());
            initialized = true;
            // The class name is the registration key for both the operation and the connection
            // listener.
            final String key = getClass().getName();
            bluetoothManager.registOperation(key, bleOperation);
            bluetoothManager.onConnectionStateChange(key, new ConnectCallback() {
                @Override
                public void onStatus(DeviceInfo deviceInfo, DeviceStatus deviceStatus) {
                    log("onConnectionStateChange:" + deviceStatus + ", lastDeviceStatus:" + SDeviceScaleEightManager.this.deviceStatus + ", deviceInfo:" + deviceInfo);
                    // Status reports are ignored when no device is being handled, so a late report
                    // after a disconnect changes nothing.
                    if (currentDevice == null) {
                        return;
                    }
                    onDeviceStatus(deviceStatus);
                }
            });

            // Live readings and final results both flow into buildWeight through these two
            // callbacks.
            bleOperation.setTempWeightCallback(bodyFatProTestInfo -> onTempWeight(bodyFatProTestInfo));
            bleOperation.setResultWeightCallback(bodyFatProTestInfo -> onResultWeight(bodyFatProTestInfo));
        }
        return true;
    }

    @Override
    public boolean supportsDevice(SDevice device) {
        return wifiConfigured && !TextUtils.isEmpty(device.getConfiguredWifi());
    }

    @Override
    public void connectWifi(SDevice currentDevice, String ssid, String password, CompletionCallback listener) {
        // Without a matching connected device it returns without calling the listener.
        if (!isConnectedTo(currentDevice.getId())) {
            Log.e("TAG", "configureWifi device not connect");
            return;
        }
        if (!this.currentDevice.isSupportWifi()) {
            listener.onFail(-1, "not support wifi");
            return;
        }
        // The result is reported from onWifiState, not from the configWifi reply, which is only
        // logged.
        wifiCallback = listener;
        String baseUrl = app.network.DeviceManager.getInstance().getBaseUrl();
        String port = app.network.DeviceManager.getInstance().getPort();
        log("configWifi, deviceId:" + this.currentDevice.getId() + ", ssid:" + ssid + ", matchUrl:" + baseUrl + ", Port:" + Integer.parseInt(port));
        // The scale is given the server base URL and port from the app's network manager along
        // with the ssid and password; the port string is parsed to an int.
        bleOperation.configWifi(this.currentDevice.getId(), ssid, password, baseUrl, Integer.parseInt(port), bleResult -> onConfigWifi(bleResult));
        bleOperation.setWifiStateCallback(currentDevice.getId(), bleResult -> onWifiState(ssid, bleResult));
    }

    @Override
    public void sendPlanConfig(SDevicePlanCfg plan, CompletionCallback listener) {
        log("setPlan, " + plan);

        if (plan == null) {
            if (listener != null) {
                listener.onFail(-1, "plan is null");
            }
            return;
        }
        if (plan.equals(this.plan)) {
            if (listener != null) {
                listener.onFail(-1, "plan not change");
            }
            return;
        }
        syncPlan(plan, SDevicePlanType.Update, new ResultCallback() {
            public void onPlanSaved(XsBodyTargetInfo result) {
                SDeviceScaleEightManager.this.plan = plan;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (listener != null) {
                    // Any device failure is reported as -1 whatever code syncPlan passed.
                    listener.onFail(-1, "device fail");
                }
            }

            @Override
            public void onSuccess(Object result) {
                onPlanSaved((XsBodyTargetInfo) result);
            }
        });
    }

    /**
     * Reads the plan stored on the scale for the active user's pin by sending an empty config as a
     * Query.
     */
    public void getPlan(ResultCallback listener) {
        log("getPlan, " + currentDevice.getId());
        syncPlan(new SDevicePlanCfg(), SDevicePlanType.Query, listener);
    }

    /**
     * Shared by plan read and write. It requires a ready link and a scale whose support flags
     * include targets, looks up the active user's pin on this device, and sends the pin as an int.
     */
    private void syncPlan(SDevicePlanCfg cfg, SDevicePlanType action, ResultCallback listener) {
        if (!isReady()) {
            log("plan, device not connect");
            if (listener != null) {
                listener.onFail(-1, "device not connect");
            }
            return;
        }
        if (supportFunction == null || !supportFunction.isFunc_target()) {
            log("device not support plan");
            if (listener != null) {
                listener.onFail(-1, "device not support plan");
            }
            return;
        }

        SDeviceBindUser deviceBindUser = DeviceDbManager.getInstance().queryBindUser(currentDevice, getCurrentUser());
        ICallback<XsBaseData> cb = bleResult -> onSyncUserTarget(listener, bleResult);
        // An update whose start and target weight are equal is sent with every time, weight and
        // fat value zero.
        if (action == SDevicePlanType.Update && cfg.weightStart == cfg.weightTarget) {
            log("plan, weightStart == weightTarget, send zero data");
            bleOperation.syncUserTarget(currentDevice.getId(), Integer.parseInt(deviceBindUser.getPin()), action.commond, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, cb);
        } else {
            // Time fields are divided by 1000 before sending; weight and fat values go unchanged.
            bleOperation.syncUserTarget(currentDevice.getId(), Integer.parseInt(deviceBindUser.getPin()), action.commond, cfg.startTime / 1000, cfg.endTime / 1000, cfg.weightStart, cfg.weightTarget, cfg.weightTime / 1000, cfg.weight, cfg.fatStart, cfg.fatTarget, cfg.fatTime / 1000, cfg.fat, cb);
        }
    }

    /**
     * Upgrade type 1 runs DFU and type 2 runs a wifi upgrade. Any other value, or none, fails at
     * once. The listener is kept until success, failure or clearDeviceCallback.
     */
    @Override
    public void connectDevice(SDevice device, String filePath, final String version, DeviceResourceCallback listener) {
        if (!isConnectedTo(device.getId())) {
            Log.e("TAG", "startUpgrade device not connect");
            return;
        }
        // Stored before the switch, so failures inside startDfuUpgrade or startWifiUpgrade reach
        // it through notifyUpgradeFail, and the workflow chain is held from now on.
        this.upgradeListener = listener;
        if (device.getUpgradeType() != null) {
            switch (device.getUpgradeType()) {
                case 1:
                    startDfuUpgrade(filePath, version);
                    break;
                case 2:
                    startWifiUpgrade(filePath, version);
                    break;
                default:
                    this.upgradeListener = null;
                    listener.onFail(-1, "upgrade type fail");
                    break;
            }
        } else {
            this.upgradeListener = null;
            listener.onFail(-1, "upgrade type fail");
        }

    }

    /**
     * Wifi upgrades need a saved ssid; otherwise it fails with -101. The scale downloads the
     * firmware itself from a URL built from the file name alone, and progress arrives through
     * onWifiOtaState.
     */
    private void startWifiUpgrade(String filePath, final String version) {
        if (TextUtils.isEmpty(currentDevice.getConfiguredWifi())) {
            notifyUpgradeFail(-101, "wifi not config");
            return;
        }
        String fileName = new File(filePath).getName();
        String firmwareUrl = DeviceUpgradeManager.getInstance().getFileUrl(fileName);
        log("startUpgradeWifi new:" + firmwareUrl);
        bleOperation.setWifiOTAStateCallback(currentDevice.getId(), bleResult -> onWifiOtaState(version, bleResult));
        // The reply to the start request is only logged; success and failure come from the OTA
        // state callback set just above.
        bleOperation.wifiOTA(currentDevice.getId(), firmwareUrl, new ICallback<XsBaseData>() {
            @Override
            public void onCall(XsBaseData bleResult) {
                log("startUpgradeWifi new:" + bleResult);
            }
        });
    }

    /**
     * Runs a DFU upgrade by MAC. Completion is taken from progress reaching 100, not from
     * onSuccess, which is empty.
     */
    private void startDfuUpgrade(String filePath, final String version) {
        UpgradeManager.getInstance().startUpgrade(currentDevice.getMac(), filePath, SBleUpgradeWay.Dfu, new UpgradeManager.UpgradeCallback() {
            @Override
            public void onFail(int code, String msg) {
                notifyUpgradeFail(code, msg);
            }

            @Override
            public void onProgress(float progress) {
                if (upgradeListener != null) {
                    upgradeListener.onProgress(progress);
                }
                // The new version is saved before notifyUpgradeSuccess resumes the paused step, so
                // later steps see it.
                if (progress == 100) {
                    currentDevice.setDeviceVersion(version);
                    DeviceDbManager.getInstance().saveDevice(currentDevice);
                    notifyUpgradeSuccess();
                }
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void clearDeviceCallback(SDevice device) {
        if (!isConnectedTo(device.getId())) {
            Log.e("TAG", "stopUpgrade device not connect");
            return;
        }
        if (!device.isSupportWifi()) {
            UpgradeManager.getInstance().stopUpdate(device.getMac());
        }
        upgradeListener = null;
    }

    @Override
    public boolean isConnected(SDevice device) {
        log("isConnect, currentDevice:" + currentDevice + ", device:" + device);
        return isConnectedTo(device.getId());
    }

    @Override
    public boolean isReady() {
        log("isConnect, deviceStatus:" + deviceStatus);
        return currentDevice != null && deviceStatus == DeviceStatus.connected;
    }

    @Override
    public void setPowerMode(String deviceId, boolean isOn, CompletionCallback listener) {
        setFunction(deviceId, SDeviceFunctionType.WidgetMode, isOn, listener);
    }

    @Override
    public void setMeasureMode(String deviceId, boolean isOn, CompletionCallback listener) {
        setFunction(deviceId, SDeviceFunctionType.WeightMode, isOn, listener);
    }

    @Override
    public void setDeviceSetting(String deviceId, boolean isOn, CompletionCallback listener) {
        setFunction(deviceId, SDeviceFunctionType.PregnantMode, isOn, listener);
    }

    @Override
    public SDeviceConnectState getConnectState(SDevice device) {
        if (currentDevice != null && currentDevice.getMac().equals(device.getMac())) {
            return isReady() ? SDeviceConnectState.CONNECTED : SDeviceConnectState.DISCONNECT;
        }
        return SDeviceConnectState.DISCONNECT;
    }

    @Override
    public void setListener(DeviceEventListener dataListener) {
        this.deviceListener = dataListener;
    }

    @Override
    public void setBabyWeighingMode(boolean isOn) {
        log("babyWeighingMode:" + isOn);
        babyWeighingMode = isOn;
        if (!isReady()) {
            log("babyWeighingMode, disconnect");
            return;
        }
        if (executingWorkflow != Workflow.WaitData && executingWorkflow != Workflow.SetBabyWeighingMode) {
            log("babyWeighingMode, executingWorkflow:" + executingWorkflow);
            return;
        }
        // During WaitData the reply handler returns without advancing, because it only advances
        // from the SetBabyWeighingMode step.
        bleOperation.setFunctionBaby(currentDevice.getId(), isOn, bleResult -> onBabyModeSet(isOn, bleResult));
    }

    @Override
    public void connectWithDataCallback(SDevice device, StepCallback callback) {
        this.bindCallback = callback;
        connect(device, new DeviceEventListener() {
            @Override
            public void onDataReceived(DeviceConfig config) {

            }
            @Override
            public void onConnectStateChanged(SDevice device, SDeviceConnectState deviceConnectState) {
                if (deviceConnectState == SDeviceConnectState.DISCONNECT) {
                    notifyBindFail(-1, "disconnect");
                }
            }
            @Override
            public void onWeightReceived(SDeviceWeight weight) {

            }

            @Override
            public void onTapeMeasureReceived(SDeviceTapeMeasure tapeMeasure) {

            }
        });
    }

    @Override
    public void onUserListUpdate(String deviceId, List items) {
        bleOperation.bfSyncUserWeight(deviceId, WeightAlgorithm.toUserWeightData(deviceId, items), bleResult -> logBfSyncUserWeight(bleResult));
    }

    /**
     * Runs for each applied status change. Both directions clear the parse cache, notify listeners
     * and reset the wifi and set-user flags.
     */
    public void onConnectionChanged(boolean connect) {
        SDeviceDataParseManager.clearCache();
        notifyConnectState(connect ? SDeviceConnectState.CONNECTED : SDeviceConnectState.DISCONNECT);
        wifiConfigured = false;
        setUserFailed = false;
        if (!connect) {
            // Per-connection state is dropped so the next connect starts the chain from its first
            // step and refetches features and plan.
            currentDevice = null;
            syncing = false;
            executingWorkflow = null;
            lastUserProfile = null;
            plan = null;
            weighDayDataMap = null;
            supportFunction = null;
            currentWeightDataType = null;
            disconnect();
            // Ends any running upgrade with -102; the listener is told, and the resume inside gets
            // a null step and does nothing.
            notifyUpgradeFail(-102, "device disconnect");
        } else {
            log("executingWorkflow:" + executingWorkflow);
            // The chain starts from its first step only when no step is recorded;
            // nextWorkflow(null) returns the first entry in workflowOrder.
            if (executingWorkflow == null) {
                executeWorkflow(nextWorkflow(executingWorkflow));
            }
        }
    }

    @Override
    public void stopScan() {
        if (!isReady()) {
            Log.e("TAG", "addUserInfo device not connect");
            return;
        }

        final DeviceUserInfo currentUser = getCurrentUser();
        try {
            SDeviceBindUser deviceBindUser = DeviceDbManager.getInstance().queryBindUser(currentDevice, currentUser);
            log("addUserInfo, deviceBindUser:" + deviceBindUser);
            if (deviceBindUser != null) {
                int unit = toUnitCode(currentUser.getWeightUnit());
                // 0xff lets the device pick its own unit while the user is first added
                if (executingWorkflow == Workflow.SetUserinfo && currentUser.getAutoDeviceUnit()) {
                    unit = 0xff;
                }
                Log.e("TAG", "addUserInfo: " + currentUser + "," + deviceBindUser.getPin() + "," + unit);
                Log.e("TAG", "addUserInfo: AlgVersion:" + currentDevice.getAlgVersion());
                // Sex is sent as 0 for female and 1 otherwise; weight is cast to int, so 72.9 is
                // sent as 72.
                XsUserInfo xsUserInfo = new XsUserInfo(Integer.parseInt(deviceBindUser.getPin()),
                        currentUser.getSexType() == SDeviceSexType.Female ? 0 : 1,
                        currentUser.getAge(),
                        currentUser.getHeight(),
                        DeviceMapper.activeLevelToInt(currentUser.getActiveLevel()),
                        unit, (int) currentUser.getWeight());
                xsUserInfo.setNickname(currentUser.getName());
                xsUserInfo.setAlgVersion(currentDevice.getAlgVersion());
                bleOperation.setUserInfo(currentDevice.getId(), xsUserInfo, bleResult -> onSetUserInfo(currentUser, bleResult));
            } else {
                setUserFailed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            setUserFailed = true;
        }
    }

    private void executeWorkflow(Workflow workflow) {
        // Runs a setup step. Asking for the step already in progress or calling while not ready
        // does nothing.
        log("executingWorkflow:" + executingWorkflow + ", workflow:" + workflow + ", isConnect:" + isReady());
        if (executingWorkflow == workflow || !isReady()) {
            return;
        }
        log("workflow:" + workflow);
        // The step is recorded before the upgrade check, so an upgrade holds it and
        // notifyUpgradeSuccess or notifyUpgradeFail can resume it later.
        executingWorkflow = workflow;
        if (hasUpgradeListener()) {
            return;
        }
        // user list steps only run while binding
        switch (executingWorkflow) {
            case GetUserInfo:
            case DeleteUser:
                // Without a bind callback the step is skipped by recursing into the following one,
                // so a plain reconnect goes from CheckWifi straight to GetDeviceInfo.
                if (bindCallback == null) {
                    executeWorkflow(nextWorkflow(executingWorkflow));
                    return;
                }
                break;
        }
        switch (executingWorkflow) {
            case GetUserInfo:
                runGetAllUser();
                break;
            case DeleteUser:
                removeAllUser();
                break;
            case CheckWifi:
                checkWifi();
                break;
            case SyncTime:
                syncTime();
                break;
            case SetUserinfo:
                stopScan();
                break;
            case GetDeviceInfo:
                runGetDeviceInfo();
                break;
            case GetBattery:
                runGetBattery();
                break;
            case SetBabyWeighingMode:
                setBabyWeighingMode(babyWeighingMode);
                break;
            case GetSupportFunc:
                runGetSupportFunc();
                break;
            case GetFunctionState:
                runGetFunctionState();
                break;
            case SyncHistoryData:
                syncData();
                break;
            // Terminal step: nothing is sent, and setFunction, syncSevenDayData and baby mode
            // accept calls in this state.
            case WaitData:
                break;
        }
    }

    /**
     * Returns the step after the given one in workflowOrder, the first entry for null, and
     * WaitData after the last entry. A step absent from the list also gives the first entry, since
     * no index matches. For example, GetFunctionState gives SetUserinfo and WaitData gives
     * WaitData.
     */
    private Workflow nextWorkflow(Workflow workflow) {
        Workflow nextWorkflow = (Workflow) workflowOrder.get(0);
        if (workflow != null) {
            for (int i = 0; i < workflowOrder.size(); i++) {
                if (workflow == workflowOrder.get(i)) {
                    int index = i + 1;
                    if (index < workflowOrder.size()) {
                        nextWorkflow = (Workflow) workflowOrder.get(index);
                    } else {
                        nextWorkflow = Workflow.WaitData;
                    }
                }
            }
        }
        return nextWorkflow;
    }

    private void checkWifi() {
        // Scales without wifi skip the check, leaving wifiConfigured false.
        if (!currentDevice.isSupportWifi()) {
            log("checkWifi, not support wifi");
            executeWorkflow(nextWorkflow(executingWorkflow));
            return;
        }
        log("getWifiConfigState: " + currentDevice.getId());
        bleOperation.getWifiConfigState(currentDevice.getId(), bleResult -> onWifiConfigState(bleResult));
    }

    private void runGetAllUser() {
        log("getAllUser");
        // The reply carries the scale's user slot count and its user list, handled in
        // onGetAllUserResult.
        bleOperation.getAllUser(currentDevice.getId(), (maxUser, xsBaseData) -> onGetAllUserResult(maxUser, xsBaseData));
    }

    private void runGetBattery() {
        log("getBattery");
        bleOperation.getRemainingPower(currentDevice.getId(), new ICallback<XsBaseData>() {
            @Override
            public void onCall(XsBaseData bleResult) {
                log("getBattery: " + bleResult);
                // The stored battery level is the raw response cast to int; on an error code the
                // chain stays on this step.
                if (bleResult.getCode() == 0) {
                    battery = (int) bleResult.getResponseData();
                    executeWorkflow(nextWorkflow(executingWorkflow));
                } else {
                    Log.e("TAG", "code error: " + bleResult.getCode());
                }
            }
        });
    }

    /**
     * Maps the user's unit to the scale's code: KG 1, LB 2, ST 3, JIN 4, anything else 0.
     */
    private int toUnitCode(SDeviceWeightUnit unit) {
        int code = 0;
        switch (unit) {
            case KG:
                code = 1;
                break;
            case LB:
                code = 2;
                break;
            case ST:
                code = 3;
                break;
            case JIN:
                code = 4;
                break;
        }
        return code;
    }

    private boolean isConnectedTo(String id) {
        log("isConnect, currentDevice:" + currentDevice + ", deviceId:" + id);
        // Connected means the held device has this id and the link is ready.
        if (currentDevice == null || !currentDevice.getId().equals(id)) {
            return false;
        } else {
            return isReady();
        }
    }

    /**
     * Binding clears every user on the scale; the reply goes to onDeleteUserResult, which retries
     * until it succeeds.
     */
    private void removeAllUser() {
        Log.e("TAG", "delUserInfo all");
        bleOperation.removeAllUser(currentDevice.getId(), bleResult -> onDeleteUserResult(bleResult));
    }

    private void syncTime() {
        final int tzOffset = getTimezoneOffsetMinutes();
        log("syncTime, deviceId:" + currentDevice.getId() + ",timezoneOffsetMinutes:" + tzOffset);
        // Sends the local offset from UTC in minutes; a reply other than SUCCESS sends the request
        // again with a fresh offset.
        bleOperation.syncDate(currentDevice.getId(), tzOffset, new ICallback<XsBaseData>() {
            @Override
            public void onCall(XsBaseData bleResult) {
                log("syncTime: " + bleResult);
                if (bleResult.getCode() == 0) {
                    // Late replies after the step has moved on are ignored so they cannot advance
                    // the chain twice.
                    if (executingWorkflow != Workflow.SyncTime) {
                        return;
                    }
                    SSdkCode result = (SSdkCode) bleResult.getResponseData();
                    switch (result) {
                        case SUCCESS:
                            executeWorkflow(nextWorkflow(executingWorkflow));
                            break;
                        default:
                            syncTime();
                            break;
                    }
                } else {
                    Log.e("TAG", "code error: " + bleResult.getCode());
                }
            }
        });
    }

    /**
     * Also used by the one-second retry, which is dropped if the chain has left GetDeviceInfo
     * meanwhile.
     */
    private void runGetDeviceInfo() {
        if (executingWorkflow != Workflow.GetDeviceInfo) {
            return;
        }
        bluetoothManager.getHardwareInfo(firmware -> onGetHardwareInfo(firmware));
    }

    private void runGetSupportFunc() {
        if (!isReady()) {
            log("getSupportFunc, disconnect");
            return;
        }
        if (executingWorkflow != Workflow.GetSupportFunc) {
            log("getSupportFunc, executingWorkflow:" + executingWorkflow);
            return;
        }
        final String deviceId = currentDevice.getId();
        // Support flags are cached on this object for plan and seven-day checks and saved per
        // device through DeviceSettingManager.
        bleOperation.getSupportFunc(deviceId, new ICallback<XsBaseData>() {
            @Override
            public void onCall(XsBaseData xsBaseData) {
                log("getSupportFunc:" + xsBaseData);
                if (xsBaseData.getCode() == 0) {
                    if (executingWorkflow != Workflow.GetSupportFunc) {
                        return;
                    }
                    supportFunction = ((XsSupportFunction) xsBaseData.getResponseData());
                    DeviceSettingManager.getInstance().saveFuncConfig(deviceId, DeviceMapper.toFuncCfg(supportFunction));
                    executeWorkflow(nextWorkflow(executingWorkflow));
                } else {
                    Log.e("TAG", "code error: " + xsBaseData.getCode());
                }
            }
        });
    }

    /**
     * Zone offset plus daylight offset in milliseconds, divided into minutes. For example, a zone
     * of UTC+8 without daylight saving gives (28800000 + 0) / 60000 = 480.
     */
    private int getTimezoneOffsetMinutes() {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        return (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 1000);
    }

    private void runGetFunctionState() {
        log("getFunctionState");
        if (!isReady()) {
            Log.e("TAG", "getFunctionState device not connect");
            return;
        }
        if (executingWorkflow != Workflow.GetFunctionState) {
            log("getFunctionState, executingWorkflow:" + executingWorkflow);
            return;
        }
        final String deviceId = currentDevice.getId();
        // The scale's current weight-only, small-weight and pregnant switches are saved as the
        // app's stored settings for this device.
        bleOperation.getFunctionState(deviceId, new ICallback<XsBaseData>() {
            @Override
            public void onCall(XsBaseData xsBaseData) {
                log("getFunctionState:" + xsBaseData);
                if (xsBaseData.getCode() == 0) {
                    if (executingWorkflow != Workflow.GetFunctionState) {
                        return;
                    }
                    XsFunctionState functionState = ((XsFunctionState) xsBaseData.getResponseData());
                    DeviceSettingManager.getInstance().saveWeightMode(currentDevice.getId(), functionState.isOnlyWeight());
                    DeviceSettingManager.getInstance().saveWidgetMode(currentDevice.getId(), functionState.isSmallWeight());
                    DeviceSettingManager.getInstance().savePregnantMode(currentDevice.getId(), functionState.isPregnant());
                    executeWorkflow(nextWorkflow(executingWorkflow));
                } else {
                    Log.e("TAG", "code error: " + xsBaseData.getCode());
                }
            }
        });
    }

    private static void logBfSyncUserWeight(XsBaseData xsBaseData) {
        Log.e("bfSyncUserWeight", "onCall: " + xsBaseData);
    }

    private boolean hasUpgradeListener() {
        return upgradeListener != null;
    }

    private DeviceUserInfo getCurrentUser() {
        return DeviceManager.getInstance().getActiveUser();
    }

    /**
     * Finds the app user id bound to a pin, searching only bind records under the active user's
     * token. It returns an empty string for an empty pin or when no record matches.
     */
    private String getUserId(String pin) {
        String userId = "";
        if (!TextUtils.isEmpty(pin)) {
            DeviceUserInfo currentUser = getCurrentUser();
            List<SDeviceBindUser> deviceBindUserList = DeviceDbManager.getInstance().queryBindUsersByToken(currentUser.getToken());

            for (SDeviceBindUser deviceBindUser : deviceBindUserList) {
                if (deviceBindUser.getPin().equals(pin)) {
                    userId = deviceBindUser.getUserId();
                    break;
                }
            }
        }
        log("getUserId: " + userId + ",pin:" + pin);
        return userId;
    }

    /**
     * Sets one scale function on or off. It fails at once unless the device is connected and the
     * chain has reached WaitData.
     */
    private void setFunction(String deviceId, SDeviceFunctionType functionType, final boolean isOn, CompletionCallback listener) {
        log("setFunction:" + currentDevice + ", " + deviceId + functionType + ", " + isOn);
        if (!isConnectedTo(deviceId)) {
            Log.e("TAG", "setFunction device not connect");
            listener.onFail(-1, "device not connect");
            return;
        }
        if (executingWorkflow != Workflow.WaitData) {
            log("setFunction fail, executingWorkflow:" + executingWorkflow);
            listener.onFail(-1, "Workflow fail");
            return;
        }
        bleOperation.setFunctionByType(deviceId, functionType.commond, isOn, new ICallback<XsBaseData>() {
            @Override
            public void onCall(XsBaseData bleResult) {
                log("setFunctionByType:" + bleResult);
                int result = bleResult.getCode();
                if (result == 0) {
                    int value = (int) bleResult.getResponseData();
                    // A reply code of 0 is not enough: the scale must also answer 1, otherwise the
                    // call fails with the reply code.
                    if (value == 1) {
                        listener.onSuccess();
                    } else {
                        listener.onFail(result, "bluetooth error");
                    }
                } else {
                    listener.onFail(result, "bluetooth error");
                }
            }
        });
    }

    private void syncData() {
        // Runs at most once per connection thanks to syncing. It reads the plan stored on the
        // scale into the app's plan store, then asks for history records, each delivered to
        // onSyncHistory.
        log("syncData, isSync:" + syncing + ",Sensors:" + DeviceDbManager.getInstance().queryDeviceById(currentDevice.getId()).getSensors());
        if (syncing) {
            return;
        }
        syncing = true;
        final DeviceUserInfo currentUser = getCurrentUser();
        getPlan(new ResultCallback() {
            public void onPlanLoaded(XsBodyTargetInfo result) {
                log("getPlan onSuccess:" + result);
                SDevicePlanCfg planCfg = DeviceMapper.toPlanCfg(result);
                // The plan read from the scale is stored under the user active when the sync
                // began.
                planCfg.userId = currentUser.getUserId();
                DeviceManager.getInstance().getPlanProvider().savePlan(planCfg, new CompletionCallback() {
                    @Override
                    public void onSuccess() {
                        log("updatePlan onSuccess");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        log("updatePlan onFail:" + msg);
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                log("getPlan onFail:" + msg);
            }

            @Override
            public void onSuccess(Object result) {
                onPlanLoaded((XsBodyTargetInfo) result);
            }
        });
        bleOperation.syncHistory(currentDevice.getId(), bleResult -> onSyncHistory(currentUser, bleResult));
        // The chain moves on to WaitData at once, without waiting for the history records.
        executeWorkflow(nextWorkflow(executingWorkflow));
    }

    /**
     * Steps through the seven-day upload types in order: none to Weight, Weight to Fat, Fat to
     * Muscle, then Muscle ends the chain by clearing the type.
     */
    private void syncNextWeightType() {
        if (currentWeightDataType == null) {
            syncSevenDayData(SDeviceWeightDayData.SDeviceWeighDataType.Weight);
        } else {
            switch (currentWeightDataType) {
                case Weight:
                    syncSevenDayData(SDeviceWeightDayData.SDeviceWeighDataType.Fat);
                    break;
                case Fat:
                    syncSevenDayData(SDeviceWeightDayData.SDeviceWeighDataType.Muscle);
                    break;
                case Muscle:
                    currentWeightDataType = null;
                    break;
            }
        }
    }

    /**
     * Uploads one type of seven-day data. It returns without changing the chain state unless the
     * link is ready, the chain is in WaitData and the scale supports seven-day data.
     */
    private void syncSevenDayData(SDeviceWeightDayData.SDeviceWeighDataType type) {
        log("syncSevenDayData," + weighDayDataMap);
        if (!isReady()) {
            log("syncSevenDayData, device not connect");
            return;
        }
        if (executingWorkflow != Workflow.WaitData) {
            log("syncSevenDayData fail, executingWorkflow:" + executingWorkflow);
            return;
        }
        if (supportFunction == null || !supportFunction.isFunc_seven()) {
            log("device not support Seven Day Data");
            return;
        }

        // The type is stored before the list check, so an empty list moves the chain on to the
        // next type.
        currentWeightDataType = type;
        SDeviceBindUser currentUser = DeviceDbManager.getInstance().queryBindUser(currentDevice, getCurrentUser());
        List<SDeviceWeightDayData> weightDayDataList = (List<SDeviceWeightDayData>) weighDayDataMap.get(type);
        if (weightDayDataList == null || weightDayDataList.isEmpty()) {
            log("syncSevenDayData, weightDayDataList is null, type:" + type);
            syncNextWeightType();
            return;
        }
        // Every entry is stamped with the active user's pin on this device before it is converted
        // to JSON.
        for (SDeviceWeightDayData weekBodyDayInfo : weightDayDataList) {
            weekBodyDayInfo.pin = currentUser.getPin();
        }
        String json = SDeviceWeightDayData.convertToJson(weightDayDataList);
        log("syncSevenDayData, type:" + type + ", json:" + json);
        // The type is sent as its enum ordinal; the reply, whatever its code, moves on to the next
        // type.
        bleOperation.syncSevenDayData(currentDevice.getId(), type.ordinal(), json, (ICallback<XsBaseData>) (bleResult) -> onSyncSevenDay(type, bleResult));
    }

    /**
     * Used when the scale reports its user storage is full. Unlike removeAllUser, the reply is
     * handled without checking the workflow step, and success re-sends the user profile.
     */
    private void removeAllUserForFullStorage() {
        Log.e("TAG", "delUserInfo all");
        bleOperation.removeAllUser(currentDevice.getId(), bleResult -> onRemoveAllUserResult(bleResult));
    }

    private void onWifiConfigState(XsBaseData bleResult) {
        log("getWifiConfigState, " + bleResult.getResponseData());
        if (bleResult.getCode() == 0) {
            if (executingWorkflow != Workflow.CheckWifi) {
                return;
            }
            // A response value of 1 counts as configured; any other value leaves wifiConfigured
            // false.
            wifiConfigured = (int) bleResult.getResponseData() == 1;
            executeWorkflow(nextWorkflow(executingWorkflow));
        } else {
            Log.e("TAG", "code error: " + bleResult.getCode());
        }
    }

    private void onDeleteUserResult(XsBaseData bleResult) {
        Log.e("TAG", "removeUser: " + bleResult);
        if (bleResult.getCode() == 0) {
            SSdkCode result = (SSdkCode) bleResult.getResponseData();
            if (executingWorkflow != Workflow.DeleteUser) {
                return;
            }
            if (result == SSdkCode.SUCCESS) {
                // The next step is started before the bind callback fires. The device record is
                // then reloaded from the database, replacing the object held so far.
                executeWorkflow(nextWorkflow(executingWorkflow));
                notifyBindSuccess();
                currentDevice = DeviceDbManager.getInstance().queryDeviceById(currentDevice.getId());
            } else {
                // Any result other than SUCCESS repeats the removal.
                removeAllUser();
            }
        } else {
            Log.e("TAG", "code error: " + bleResult.getCode());
        }
    }

    /**
     * Part of the storage-full recovery: after all users are removed the profile is sent again,
     * and other results repeat the removal.
     */
    private void onRemoveAllUserResult(XsBaseData bleResult) {
        Log.e("TAG", "removeUser: " + bleResult);
        if (bleResult.getCode() == 0) {
            SSdkCode result = (SSdkCode) bleResult.getResponseData();
            if (result == SSdkCode.SUCCESS) {
                stopScan();
            } else {
                removeAllUserForFullStorage();
            }
        } else {
            Log.e("TAG", "code error: " + bleResult.getCode());
        }
    }

    private void onGetAllUserResult(int maxUser, XsBaseData xsBaseData) {
        Log.e("TAG", "getAllUser, xsBaseData: " + xsBaseData + ", maxUser:" + maxUser);
        if (xsBaseData.getCode() == 0) {
            if (executingWorkflow != Workflow.GetUserInfo) {
                return;
            }
            // The slot count is kept for notifyBindSuccess; the user list replaces userList.
            this.maxUserCount = maxUser;
            userList = (List) xsBaseData.getResponseData();
            executeWorkflow(nextWorkflow(executingWorkflow));
        } else {
            Log.e("TAG", "code error: " + xsBaseData.getCode());
        }
    }

    private void onWifiOtaState(String version, XsBaseData result) {
        log("setWifiOTAStateCallback new:" + result);
        // Code 0 carries a progress value, code 1 means the scale failed the upgrade, and other
        // codes are only logged.
        if (result.getCode() == 0 || result.getCode() == 1) {
            switch (result.getCode()) {
                case 0:
                    int progress = (int) result.getResponseData();

                    if (upgradeListener != null) {
                        upgradeListener.onProgress(progress);
                    }
                    if (progress == 100) {
                        currentDevice.setDeviceVersion(version);
                        DeviceDbManager.getInstance().saveDevice(currentDevice);
                        notifyUpgradeSuccess();
                    }
                    break;
                case 1:
                    notifyUpgradeFail(-1, "device fail");
                    break;
            }
        } else {
            Log.e("TAG", "code error: " + result.getCode());
        }
    }

    private void onSyncUserTarget(ResultCallback listener, XsBaseData bleResult) {
        log("syncUserTarget:" + bleResult);
        // The response is cast before the code is checked, and the listener receives it only when
        // the code is 0.
        XsBodyTargetInfo targetResult = (XsBodyTargetInfo) bleResult.getResponseData();
        if (bleResult.getCode() == 0) {
            if (listener != null) {
                listener.onSuccess(targetResult);
            }
        } else {
            if (listener != null) {
                listener.onFail(-1, "device fail");
            }
        }
    }

    /**
     * Each live reading is tagged stable or unstable and passed on. A pending failed profile send
     * is retried here, once per failure.
     */
    private void onTempWeight(XsBodyFatProTestInfo bodyFatProTestInfo) {
        if (currentDevice == null) {
            return;
        }
        log("setTempWeightCallback:" + bodyFatProTestInfo + ", isSetUserFail:" + setUserFailed);
        SDeviceWeight deviceWeight = buildWeight(bodyFatProTestInfo);
        deviceWeight.setWeightType(deviceWeight.isStable() ? SDeviceWeight.SDeviceWeightType.RealTimeStableWeight : SDeviceWeight.SDeviceWeightType.RealTimeNoStableWeight);
        notifyWeight(deviceWeight);
        if (setUserFailed) {
            setUserFailed = false;
            stopScan();
        }
    }

    /**
     * Final results are reported only when the active user is bound to the reading's device. The
     * user id is attached only when the reading's pin matches that user's pin; otherwise the
     * result goes out without one.
     */
    private void onResultWeight(XsBodyFatProTestInfo userTestResult) {
        if (currentDevice == null) {
            return;
        }
        log("setResultWeightCallback:" + userTestResult);
        SDeviceWeight deviceWeight = buildWeight(userTestResult);
        String userId = getCurrentUser().getUserId();
        SDeviceBindUser deviceBindUser = DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(deviceWeight.getDeviceId(), userId);
        if (deviceBindUser != null) {
            if (deviceBindUser.getPin().equals(deviceWeight.getPin())) {
                deviceWeight.setUserId(userId);
            }
            deviceWeight.setWeightType(SDeviceWeight.SDeviceWeightType.RealTimeStableFat);
            notifyWeight(deviceWeight);
        }
    }

    /**
     * A successful reply advances the chain only from the SetBabyWeighingMode step.
     */
    private void onBabyModeSet(boolean isOn, XsBaseData setFunctionBabyCode) {
        log("babyWeighingMode, setFunctionBaby, enable:" + isOn + ", this.isBabyWeighingMode:" + babyWeighingMode + ", setFunctionBabyCode:" + setFunctionBabyCode);
        if (setFunctionBabyCode.getCode() == 0) {
            if (executingWorkflow != Workflow.SetBabyWeighingMode) {
                return;
            }
            executeWorkflow(nextWorkflow(executingWorkflow));
        } else {
            Log.e("TAG", "code error: " + setFunctionBabyCode.getCode());
        }
    }

    private void onConfigWifi(XsBaseData bleResult) {
        log("configWifi:" + bleResult);
    }

    /**
     * Response 1 fails the wifi call, and 2 saves the ssid on the device record, sends it to the
     * server and reports success; 0 and 3 are only logged.
     */
    private void onWifiState(String ssid, XsBaseData bleResult) {
        log("setWifiStateCallback:" + bleResult);
        if (bleResult.getCode() == 0) {
            switch ((int) bleResult.getResponseData()) {
                case 0:
                    log("Wifi已连接成功");
                    break;
                case 1:
                    log("Wifi已连接失败");
                    notifyWifiFail(-1, "Wifi已连接失败");
                    break;
                case 2:
                    log("服务器连接成功");
                    currentDevice.setConfiguredWifi(ssid);
                    DeviceDbManager.getInstance().saveDevice(currentDevice);
                    app.network.DeviceManager.getInstance().updateWifiName(currentDevice.getId(), ssid, new ApiCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            log("setWifiSsid onSuccess");
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            log("setWifiSsid onFail");
                        }
                    });
                    notifyWifiSuccess();
                    break;
                case 3:
                    log("服务器连接失败");
                    break;
            }
        } else {
            Log.e("TAG", "code error: " + bleResult.getCode());
        }
    }

    /**
     * On SUCCESS during SetUserinfo the chain moves on. During WaitData a different user than last
     * time clears syncing and runs syncData again, so the new user's history and plan are fetched.
     * Storage full clears the scale's users and re-sends.
     */
    private void onSetUserInfo(DeviceUserInfo currentUser, XsBaseData bleResult) {
        log("setUserInfo:" + bleResult);
        if (bleResult.getCode() == 0) {
            SSdkCode result = (SSdkCode) bleResult.getResponseData();
            switch (result) {
                case SUCCESS:
                    log("setUserInfo, executingWorkflow:" + executingWorkflow);
                    switch (executingWorkflow) {
                        case SetUserinfo:
                            executeWorkflow(nextWorkflow(executingWorkflow));
                            break;
                        case WaitData:
                            if (lastUserProfile == null || !lastUserProfile.getUserId().equals(currentUser.getUserId())) {
                                syncing = false;
                                syncData();
                            }
                            break;
                    }
                    // Recorded after the comparison above, so the check sees the profile accepted
                    // before this one.
                    lastUserProfile = currentUser;
                    break;
                case USER_INFO_FAIL_STORAGE_FULL:
                    log("setUserInfo: USER_INFO_FAIL_STORAGE_FULL");
                    removeAllUserForFullStorage();
                    break;
            }
        } else {
            Log.e("TAG", "code error: " + bleResult.getCode());
        }
    }

    /**
     * Parses the raw impedance value as an int and decodes it with ByteUtils.decodeWeight.
     */
    private float convertImpedance(String obj) {
        int impedanceInt = Integer.parseInt(obj);
        return ByteUtils.decodeWeight(impedanceInt);
    }

    /**
     * Reads the firmware string; an empty one is retried after one second. A changed string is
     * saved, and a string with at least five underscore-separated parts also sets the device type,
     * version, algorithm and upgrade type.
     */
    private void onGetHardwareInfo(String firmwareVersion) {
        log("getDeviceInfo:" + firmwareVersion);
        if (!isReady() || executingWorkflow != Workflow.GetDeviceInfo) {
            return;
        }
        if (TextUtils.isEmpty(firmwareVersion)) {
            handler.postDelayed(() -> retryGetDeviceInfo(), 1000);
            return;
        }
        if (!firmwareVersion.equals(currentDevice.getFirmware())) {
            currentDevice.setFirmware(firmwareVersion);
            DeviceDbManager.getInstance().saveDevice(currentDevice);
        }
        if (firmwareVersion.contains("_")) {
            String[] split = firmwareVersion.split("_");
            if (split.length >= 5) {
                // For a string A_B_C_D_E the type is A_B_C, the version D and the algorithm
                // bodyFatScaleAlg_E.
                String deviceType = split[0] + "_" + split[1] + "_" + split[2];
                String deviceVersion = split[3];
                String alg = "bodyFatScaleAlg_" + split[4];
                currentDevice.setDeviceType(deviceType);
                currentDevice.setDeviceVersion(deviceVersion);
                currentDevice.setAlgVersion(alg);

                // A sixth part gives the upgrade type directly; without it, wifi scales get type 2
                // and others type 1.
                if (split.length >= 6) {
                    currentDevice.setUpgradeType(Integer.parseInt(split[5]));
                } else {
                    if (currentDevice.isSupportWifi()) {
                        currentDevice.setUpgradeType(2);
                    } else {
                        currentDevice.setUpgradeType(1);
                    }
                }
                DeviceDbManager.getInstance().saveDevice(currentDevice);
            }
        }

        // A new-version check runs for every non-empty reply, parsed or not, before the chain
        // moves on.
        DeviceUpgradeManager.getInstance().checkNewVersion(currentDevice, null);
        executeWorkflow(nextWorkflow(executingWorkflow));
    }

    private void retryGetDeviceInfo() {
        runGetDeviceInfo();
    }

    private void onSyncHistory(DeviceUserInfo currentUser, XsBaseData bleResult) {
        log("syncHistory:" + bleResult);
        if (bleResult.getCode() == 0) {

            XsBodyFatProTestInfo testInfo = (XsBodyFatProTestInfo) bleResult.getResponseData();
            // Records with a positive gram value are history readings. A record with no weight
            // ends the history, which then triggers the plan push and seven-day sync.
            if (testInfo.getGram() > 0) {
                SDeviceWeight deviceWeight = buildWeight(testInfo);
                // Readings under pin "0001" keep no user id; other pins are mapped through
                // getUserId.
                if (!deviceWeight.getPin().equals("0001")) {
                    deviceWeight.setUserId(getUserId(deviceWeight.getPin()));
                }
                deviceWeight.setWeightType(SDeviceWeight.SDeviceWeightType.History);
                notifyWeight(deviceWeight);
            } else {
                // history finished: push the stored plan, then sync the day data
                sendPlanConfig(DeviceManager.getInstance().getPlanProvider().loadPlan(currentUser.getUserId()), new CompletionCallback() {
                    @Override
                    public void onSuccess() {
                        reset();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        reset();
                    }
                });
            }
        } else {
            Log.e("TAG", "code error: " + bleResult.getCode());
        }
    }

    /**
     * Called for each upload reply whatever its code, so a failed type does not stop the remaining
     * types.
     */
    private void onSyncSevenDay(SDeviceWeightDayData.SDeviceWeighDataType type, XsBaseData bleResult) {
        log("syncSevenDayData, type:" + type + ", " + bleResult);
        syncNextWeightType();
    }


    /**
     * Converts an SDK reading into SDeviceWeight for the held device: timestamp, flags, weights,
     * unit code, pin and, when present, body composition with ten impedance values.
     */
    private SDeviceWeight buildWeight(XsBodyFatProTestInfo bodyFat) {
        SDeviceWeight deviceWeight = new SDeviceWeight();
        deviceWeight.setDeviceMeasureResult(bodyFat.state);
        deviceWeight.setDevice(currentDevice);
        deviceWeight.setDeviceId(currentDevice.getId());

        double timestamp = bodyFat.getTimestamp();
        // A zero timestamp is replaced by the current time truncated to whole seconds; otherwise
        // seconds are turned into milliseconds.
        if (timestamp == 0) {
            long seconds = System.currentTimeMillis() / 1000;
            deviceWeight.setTimeStamp(seconds * 1000);
        } else {
            deviceWeight.setTimeStamp((long) (timestamp * 1000));
        }

        deviceWeight.setOverLoad(bodyFat.isOverload());
        deviceWeight.setStable(bodyFat.isStable());
        // The division value is stored one lower than the scale reports it.
        deviceWeight.setDivision(bodyFat.getDiv() - 1);

        deviceWeight.setAlgVersion(currentDevice.getAlgVersion());
        deviceWeight.setAlgType(WeightAlgorithm.getAlgType(currentDevice.getId(), bodyFat.algType));

        // Holds pounds despite its name: an LB display is parsed directly, and an ST display
        // "st:lb" becomes 14 × st + lb, so "10:5" gives 145. For other units it stays 0.
        float weightST = 0;
        String weightDisplay = bodyFat.getDisplay();
        if (!TextUtils.isEmpty(weightDisplay)) {
            if (bodyFat.getUnit() == Unit.LB.getValue()) {
                weightST = Float.parseFloat(weightDisplay);
            } else if (bodyFat.getUnit() == Unit.ST.getValue()) {
                String[] split = weightDisplay.split(":");
                if (split.length >= 2) {
                    // 1ST = 14LB
                    weightST = 14 * Float.parseFloat(split[0]) + Float.parseFloat(split[1]);
                }
            }
        }

        // Grams become kilograms, so 72350 gives 72.35.
        double weightKG = bodyFat.getGram() / 1000.0;
        deviceWeight.setWeightKG((float) weightKG);
        deviceWeight.setWeightLB(weightST);
        // The scale's user id becomes a pin padded to four digits, so 1 gives "0001".
        deviceWeight.setPin(padLeft(String.valueOf(bodyFat.getUserId()), 4));
        deviceWeight.setPregnant(bodyFat.pregnant);
        deviceWeight.setOnlyWeight(bodyFat.onlyWeight);
        deviceWeight.setFirmware(currentDevice.getFirmware());

        // Unit codes match toUnitCode: KG 1, LB 2, ST 3, JIN 4; any other unit leaves the unit
        // unset.
        if (bodyFat.getUnit() == Unit.KG.getValue()) {
            deviceWeight.setUnit(1);
        } else if (bodyFat.getUnit() == Unit.LB.getValue()) {
            deviceWeight.setUnit(2);
        } else if (bodyFat.getUnit() == Unit.ST.getValue()) {
            deviceWeight.setUnit(3);
        } else if (bodyFat.getUnit() == Unit.JIN.getValue()) {
            deviceWeight.setUnit(4);
        }

        XsBodyProInfo bodyProInfo = bodyFat.getBodyInfo();
        if (bodyProInfo != null) {
            SDeviceFat deviceFat = new SDeviceFat();
            deviceFat.setFat(bodyProInfo.bhBodyFatRate);
            deviceFat.setBmr(bodyProInfo.bhBMR);
            deviceFat.setBone(bodyProInfo.bhBoneRate);
            deviceFat.setMuscles(bodyProInfo.bhMuscleRate);
            deviceFat.setMoisture(bodyProInfo.bhWaterRate);

            deviceWeight.setHeartRate(bodyProInfo.heartRate);
            deviceFat.setImpedancesOrg(bodyProInfo.resistanceOrg);
            SDeviceHtImpedance impedances = new SDeviceHtImpedance();
            String resistance = bodyProInfo.resistance;
            if (resistance != null) {
                // The resistance JSON array must hold at least ten entries; each is stored both as
                // its raw int and decoded through convertImpedance.
                JSONArray impedanceArray = JSON.parseArray(resistance);
                impedances.bhZ100KhzLeftArmEnCode = (int) impedanceArray.get(0);
                impedances.bhZ20KhzLeftArmEnCode = (int) impedanceArray.get(1);
                impedances.bhZ100KhzRightArmEnCode = (int) impedanceArray.get(2);
                impedances.bhZ20KhzRightArmEnCode = (int) impedanceArray.get(3);
                impedances.bhZ100KhzLeftLegEnCode = (int) impedanceArray.get(4);
                impedances.bhZ20KhzLeftLegEnCode = (int) impedanceArray.get(5);
                impedances.bhZ100KhzRightLegEnCode = (int) impedanceArray.get(6);
                impedances.bhZ20KhzRightLegEnCode = (int) impedanceArray.get(7);
                impedances.bhZ100KhzTrunkEnCode = (int) impedanceArray.get(8);
                impedances.bhZ20KhzTrunkEnCode = (int) impedanceArray.get(9);

                impedances.bhZ100KhzLeftArmDeCode = convertImpedance(impedanceArray.get(0).toString());
                impedances.bhZ20KhzLeftArmDeCode = convertImpedance(impedanceArray.get(1).toString());
                impedances.bhZ100KhzRightArmDeCode = convertImpedance(impedanceArray.get(2).toString());
                impedances.bhZ20KhzRightArmDeCode = convertImpedance(impedanceArray.get(3).toString());
                impedances.bhZ100KhzLeftLegDeCode = convertImpedance(impedanceArray.get(4).toString());
                impedances.bhZ20KhzLeftLegDeCode = convertImpedance(impedanceArray.get(5).toString());
                impedances.bhZ100KhzRightLegDeCode = convertImpedance(impedanceArray.get(6).toString());
                impedances.bhZ20KhzRightLegDeCode = convertImpedance(impedanceArray.get(7).toString());
                impedances.bhZ100KhzTrunkDeCode = convertImpedance(impedanceArray.get(8).toString());
                impedances.bhZ20KhzTrunkDeCode = convertImpedance(impedanceArray.get(9).toString());
            }

            deviceFat.setHtImpedance(impedances);
            deviceWeight.setFat(deviceFat);
        }

        return deviceWeight;
    }

    /**
     * Left-pads with zeros up to len characters. Null gives null, and a string already len or
     * longer is returned unchanged, so "12345" stays as it is.
     */
    private String padLeft(String src, int len) {
        if (src == null)
            return null;
        int diff = len - src.length();
        if (diff <= 0) {
            return src;
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < diff; i++) {
            sb.append("0");
        }
        sb.append(src);
        return sb.toString();
    }
    /**
     * Every message from this class is written at error level under one tag.
     */
    private void log(String msg) {
        Log.e("SDeviceScaleEight", msg);
    }
}
