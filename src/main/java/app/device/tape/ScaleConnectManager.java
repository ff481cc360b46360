/*
 * Manages one scale session at a time through two SDKs: a Bluetooth connection SDK and a broadcast
 * scale SDK. The constructor registers listeners on both, and the connected device is held in one
 * field that most methods check first. Incoming JSON packets are parsed into weight records and
 * passed to the event listener, and stable readings get delayed follow-up reports through
 * Runnables posted on the main-thread Handler. For Bluetooth scales, a connect request runs a user
 * sync: the scale's user list is filtered, the remaining users are deleted one at a time through
 * status replies, success is reported, and then the active user's body-fat parameters are sent.
 * The class also applies the gravid-mode setting and drives firmware upgrades through
 * UpgradeManager.
 */
package app.device.tape;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.connect.data.SDeviceDataParseManager;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.db.model.SDeviceBindUser;
import com.drarebex.device.model.DeviceUserInfo;
import com.drarebex.device.model.SDeviceTapeMeasure;
import com.drarebex.device.model.SDeviceWeight;
import com.drarebex.device.model.SDeviceWeight.SDeviceWeightType;
import com.drarebex.device.model.constant.SDeviceSexType;
import com.drarebex.device.utils.SDeviceUtils;

import java.util.ArrayList;
import java.util.List;

import app.bindcallback.StepCallback;
import connect.DeviceConnectManager;
import app.convert.DeviceMapper;
import app.db.DeviceDbManager;
import app.device.BleDeviceInfo;
import app.device.DeviceConfig;
import app.device.api.CompletionCallback;
import app.device.api.DeviceEventListener;
import app.device.api.DeviceManager;
import app.device.api.DeviceResourceCallback;
import app.devicedata.DeviceUpgradeManager;
import app.dfu.UpgradeManager;
import app.device.setting.DeviceSettingManager;

import ble.connect.BleSdkManager;
import ble.connect.ScaleBleConnection;
import scale.ble.ScaleSdk;
import drarebex.blelib.model.SysUserInfo;
import drarebex.blelib.upgrade.SBleUpgradeWay;
import weight.dispatch.WeightHandlerChain;

public class ScaleConnectManager implements ScaleConnector {

    private static final String TAG = "TAG";

    /**
     * Runs the delayed weight reports on the main looper, so those reports and the fields they
     * reset are handled on that thread.
     */
    private Handler mainHandler;
    /**
     * A pending delayed report, or null. WeightCallbackRunnable.run and each cancelling site clear
     * the field, so a non-null value means a report is still scheduled.
     */
    private WeightCallbackRunnable realTimeWeightTask;
    private WeightCallbackRunnable realTimeFatTask;
    /**
     * The device of the current session, or null when no session is active. A disconnect clears
     * it, and most entry points return early while it is null.
     */
    private SDevice device;

    private final int retryLimit = 3;
    /**
     * True from connectWithDataCallback until the connect callback succeeds or fails. It decides
     * whether a weight packet starts a full user query or a body-fat parameter send.
     */
    private boolean isPendingConnect = false;


    /**
     * The scale-side user whose deletion is awaiting a reply. UserInfoListener status 2 compares
     * the reply pin against it.
     */
    private SysUserInfo currentUser;
    private DeviceEventListener listener;
    private BleSdkManager.UsersDataListener userShowListener = new UserListShowListener();
    private BleSdkManager.UserStatusListener userInfoListener = new UserInfoListener();
    /**
     * A one-shot callback that notifyConnectSuccess or notifyConnectFail consumes and then clears.
     */
    private StepCallback connectCallback;
    /**
     * The JSON text of the last stable packet handled. A repeat of the same text skips reporting
     * until an unstable packet or a connection change empties it.
     */
    private String lastRawData = "";
    /**
     * Set from the weight's received data when a delayed report fires. While it is non-empty,
     * gravid AC scales ignore further stable real-time packets.
     */
    private String lastUserPin = "";
    /**
     * The pin sent in the previous body-fat parameter send. isUserSynced survives a resend only
     * when the pin is unchanged.
     */
    private String pinCache = "";
    private boolean sendUserInfoPending;// 是否完成了连接发送user信息的动作
    /**
     * A one-shot callback from setGravidMode. onBodyMeasure completes it, or a disconnect fails it
     * with -1.
     */
    private CompletionCallback completionCallback;
    /**
     * The user capacity passed to connectCallback.onStep. On gravid AC scales it is one less than
     * the scale reports.
     */
    private int maxUserCount;
    /**
     * The queue of scale users to delete. Only its head is deleted at a time, and it leaves the
     * queue when a matching status-2 reply arrives.
     */
    private List userList = new ArrayList();
    /**
     * Keeps syncAllHistory to one call per connection, until a disconnect or a new connect resets
     * the flag.
     */
    private boolean isQueryingUsers = false;
    private DeviceResourceCallback upgradeCallback;
    /**
     * Lets the first status 0 or 1 reply trigger sendUserPinToDevice only once per sync.
     */
    private boolean isUserSynced = false;
    /**
     * While true, the first parameter send may take the unit the scale last reported instead of
     * the user's configured unit.
     */
    private boolean isFirstSync = true;
    /**
     * The configuration last received in onBodyMeasure. Its gravid-mode flag marks weights as
     * pregnant and shortens the delay for command 0x82.
     */
    private DeviceConfig deviceConfig;

    /**
     * Counts repeated equal readings for the software stability check in updateStableWeight.
     */
    private int stableCount;
    private float lastStableWeight;
    /**
     * The unit of the last parsed weight. It is passed back into the parser, and stopScan uses it
     * minus one as the first-sync unit.
     */
    private int lastParseFlag;

    /**
     * Receives every handled packet and each delayed report, and can call back sendUserInfo.
     */
    private WeightHandlerChain weightHandlerChain;

    /**
     * Each instance adds its own listeners to both SDK singletons, so every packet and state
     * change reaches each instance created.
     */
    public ScaleConnectManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        BleSdkManager.getInstance().addUsersDataListener(userShowListener);
        BleSdkManager.getInstance().addConnectionListener(this::onBleConnectState);
        ScaleSdk.getInstance().addConnectionListener(this::onBroadcastConnectState);
        BleSdkManager.getInstance().addUserStatusListener(userInfoListener);
        BleSdkManager.getInstance().addDataListener(this::onDataReceived);
        ScaleSdk.getInstance().addDataListener(this::onBroadcastData);
        BleSdkManager.getInstance().addMeasureListener(new ScaleBleConnection.ResultListener() {

            @Override
            public void onDeviceVersion(BleDeviceInfo info) {
                Log.e(TAG, "onDeviceInfo:" + info.toString());
                // Version info that arrives while no session is active is dropped.
                if (device == null) return;
                device.setDeviceType(info.getDeviceType());
                device.setDeviceVersion(info.getDeviceVersion());
                device.setAlgVersion("bodyFatScaleAlg_" + info.getAlgVersion());
                // A non-zero upgrade type from the scale is kept. Otherwise, device types starting
                // with either listed prefix get 0 and all others get 1. upgradeDevice later maps 1
                // to Dfu and any other value to Bk, so a type beginning "BK01_IF2120A_M" with no
                // reported type upgrades through Bk.
                if (info.getUpgradeType() != 0)
                    device.setUpgradeType(info.getUpgradeType());
                else device.setUpgradeType(info.getDeviceType().startsWith("BK01_IF2120A_M") || info.getDeviceType().startsWith("BK01_IF2120AR_M") ? 0 : 1);
                // The device is saved before the version check, so the check sees the new version
                // and upgrade type.
                DeviceDbManager.getInstance().saveDevice(device);
                DeviceUpgradeManager.getInstance().checkNewVersion(device, null);
            }

            @Override
            public void onBodyMeasure(DeviceConfig deviceConfig) {
                Log.e(TAG, "onDeviceConfig: " + deviceConfig);
                ScaleConnectManager.this.deviceConfig = deviceConfig;
                // This completes a gravid-mode request started by setGravidMode.
                if (completionCallback != null) {
                    completionCallback.onSuccess();
                    completionCallback = null;
                }
                if (listener != null)
                    listener.onDataReceived(DeviceMapper.toDeviceConfig(deviceConfig));
                // After a plain connect with no user query running, receiving the configuration is
                // what triggers the single body-fat parameter send.
                if (!isPendingConnect && !sendUserInfoPending && !isQueryingUsers) {
                    sendUserInfoPending = true;
                    stopScan();
                }
            }

        });

        // The chain's callback runs sendUserInfo, which sends parameters only while
        // sendUserInfoPending is true.
        weightHandlerChain = new WeightHandlerChain(this::sendUserInfo);
    }

    /**
     * Nothing happens unless a connect is awaiting its callback. The pending flag is cleared only
     * in that case.
     */
    private void notifyConnectFail(int code, String message) {
        if (connectCallback != null) {
            connectCallback.onFail(code, message);
            connectCallback = null;
            isPendingConnect = false;
        }
    }

    private void notifyConnectSuccess() {
        if (connectCallback != null) {
            // Reports the user capacity as the step value, then re-applies the gravid-mode setting
            // before leaving the pending state.
            connectCallback.onStep(maxUserCount);
            connectCallback = null;
            updateGravidMode();
            isPendingConnect = false;
        }
    }

    private void notifyUpgradeFail(int code, String message) {
        if (upgradeCallback != null) {
            upgradeCallback.onFail(code, message);
            upgradeCallback = null;
        }
    }

    private void notifyUpgradeSuccess() {
        if (upgradeCallback != null) {
            upgradeCallback.onDeviceReady(device);
            upgradeCallback = null;
        }
    }


    // 删除下一个用户信息
    private void deleteNextUser() {
        Log.e(TAG, "delUserInfo: " + userList);
        try {
            // This and UserInfoListener form a loop: the head user is deleted, the status-2 reply
            // removes it from the queue and calls back here. When the queue is empty, connect
            // success is reported and the body-fat parameters are sent. The loop runs only while
            // DeviceConnectManager reports the device as connected.
            if (DeviceConnectManager.getInstance().isDeviceConnected(device))
                if (userList.size() > 0) {
                    // The head stays in the queue until a reply confirms it. If the reply does not
                    // match, the same user is deleted again.
                    currentUser = (SysUserInfo) userList.get(0);
                    BleSdkManager.getInstance().deleteUser(currentUser.getPin());
                } else {
                    // An empty queue ends the loop. An empty user list therefore reports success
                    // at once.
                    notifyConnectSuccess();
                    isQueryingUsers = false;
                    sendUserInfoPending = true;
                    stopScan();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DeviceUserInfo getCurrentUser() {
        return DeviceManager.getInstance().getActiveUser();
    }

    /**
     * Builds the deletion queue. Users whose pin SDeviceUtils.isSingleDigit accepts are dropped
     * first, then any user whose pin matches a locally bound user of this device. For example,
     * scale pins "0001" and "0003" with bound pin "0001" leave only "0003" to delete, provided
     * neither is single-digit.
     */
    private ArrayList filterUsers(ArrayList userListShow) {
        ArrayList filteredUsers = new ArrayList<>();
        for (SysUserInfo userInfo : (ArrayList<SysUserInfo>) userListShow) {
            boolean shouldKeep = true;
            if (SDeviceUtils.isSingleDigit(userInfo.getPin())) {
                shouldKeep = false;
            }
            if (shouldKeep) {
                filteredUsers.add(userInfo);
            }
        }
        if (device != null) {
            List<SDeviceBindUser> deviceUserLit = DeviceDbManager.getInstance().queryBindUsersByDeviceId(device.getId());
            for (SDeviceBindUser deviceUser : deviceUserLit) {
                for (SysUserInfo userInfo : (ArrayList<SysUserInfo>) filteredUsers) {
                    // The loop breaks right after removing, because changing an ArrayList while
                    // iterating over it makes the iterator throw ConcurrentModificationException.
                    // Each bound pin removes at most one entry.
                    if (deviceUser.getPin().equals(userInfo.getPin())) {
                        filteredUsers.remove(userInfo);
                        break;
                    }
                }
            }
        }
        return filteredUsers;
    }

    /**
     * Weights with pin "0002" (the gravid AC scale's pregnancy slot) get an empty user id, live
     * ones as well as history. All others belong to the current user.
     */
    private String getUserIdForPin(String pin) {
        // Reads device.getId(), so this needs an active session; processWeightPacket checks that
        // first.
        String defaultValue = getCurrentUser().getUserId();
        SDeviceUtils.DeviceTypeMode modeMode = SDeviceUtils.getDeviceTypeMode(device.getId());
        switch (modeMode) {
            case SS_BLE_SCALE_GRAVID_AC:
                if (!TextUtils.isEmpty(pin) && pin.equals("0002"))
                    defaultValue = "";
                break;
        }
        Log.e(TAG, "getUserId: " + defaultValue + ",pin:" + pin);
        return defaultValue;
    }

    private String getBoundUserPin() {
        // Assumes a bind record exists for the device and the active user. A null record would
        // throw here.
        return DeviceDbManager.getInstance().queryBindUser(device, getCurrentUser()).getPin();
    }

    private void onDataReceived(JSONObject data) {
        // Without a listener the packet is dropped entirely, including the sync steps
        // processWeightPacket would start.
        if (listener == null) return;
        String type = data.getString("Type");
        Log.e(TAG, "OnDATA: " + type);
        // The Type field only chooses the flag passed along: "89" or "82" give 2, "8C" gives 3,
        // and any other value gives 0. Broadcast packets always pass 1.
        if ("89".equals(type) || "82".equals(type)) {
            Log.e(TAG, "OnDATA: " + data.toJSONString());
            processWeightPacket(data, 2);
        } else if ("8C".equals(type)) {
            processWeightPacket(data, 3);
        } else {
            processWeightPacket(data, 0);
        }
    }

    private void onBroadcastData(JSONObject data) {
        if (listener == null) return;
        processWeightPacket(data, 1);
    }

    private void sendUserInfo() {
        Log.e(TAG, "fix, sendUserInfo");
        // Sends the body-fat parameters only if sendUserInfoPending is already true. It does not
        // set the flag.
        stopScan();
    }

    private void onConnectStateChanged(boolean connected, int isBleConnectState) {
        Log.e(TAG, "onState，" + connected + "," + isBleConnectState);
        // Every state change clears the duplicate-packet keys and the parser cache, so the first
        // reading of a new session is always reported.
        lastRawData = "";
        lastUserPin = "";
        SDeviceDataParseManager.clearCache();
        // A local copy is taken before the field is cleared, so the listener receives the device
        // that has just disconnected.
        SDevice device = this.device;
        if (!connected) {
            this.device = null;
            sendUserInfoPending = false;
            isQueryingUsers = false;
            isFirstSync = true;
            isUserSynced = false;
            // Pending reports are cancelled and run at once, so a scheduled result is delivered at
            // disconnect instead of dropped. run() clears the field itself.
            if (realTimeWeightTask != null) {
                mainHandler.removeCallbacks(realTimeWeightTask);
                realTimeWeightTask.run();
            }
            if (realTimeFatTask != null) {
                mainHandler.removeCallbacks(realTimeFatTask);
                realTimeFatTask.run();
            }
            if (completionCallback != null) {
                completionCallback.onFail(-1, "disconnect");
                completionCallback = null;
            }
            deviceConfig = null;
            // Any upgrade in progress fails with -102 on disconnect.
            notifyUpgradeFail(-102, "device disconnect");
        } else {
            // The gravid-mode setting is re-applied on every connect.
            updateGravidMode();
        }
        SDeviceConnectState sDeviceConnectState = connected ? SDeviceConnectState.CONNECTED : SDeviceConnectState.DISCONNECT;
        if (listener != null) {
            listener.onConnectStateChanged(device, sDeviceConnectState);
        }
    }

    /**
     * Stores the callback and calls setAutoConnect with the flag. The callback completes later in
     * onBodyMeasure, or fails on disconnect. With no session it fails immediately with -1.
     */
    public void setGravidMode(boolean b, CompletionCallback completionCallback) {
        if (device != null) {
            this.completionCallback = completionCallback;
            BleSdkManager.getInstance().setAutoConnect(b);
        } else {
            if (completionCallback != null) completionCallback.onFail(-1, "disconnect");
            this.completionCallback = null;
        }
    }

    /**
     * Only gravid AC scales are affected. Their mode comes from the gravid-mode setting stored for
     * the active user's primary user id, and is sent without a callback.
     */
    private void updateGravidMode() {
        if (device == null) return;
        SDeviceUtils.DeviceTypeMode modeMode = SDeviceUtils.getDeviceTypeMode(device.getId());
        Log.e(TAG, "--------getDeviceMode: " + modeMode);
        switch (modeMode) {
            case SS_BLE_SCALE_GRAVID_AC:
                DeviceUserInfo currentUser = getCurrentUser();
                boolean gravidMode = DeviceSettingManager.getInstance().getGravidModeCfg(currentUser.getPrimaryUserId()).isGravidMode();
                setGravidMode(gravidMode, null);
                break;
        }
    }

    /**
     * Shared entry for BLE and broadcast packets; isBleAndCurrent is only logged here. Stable
     * real-time weights are reported at once and then again as RealTimeStableFat after a delay.
     * History weights are reported once. Each weight's user id is taken from its pin. Unstable
     * weights are reported as RealTimeNoStableWeight.
     */
    private void processWeightPacket(JSONObject data, int isBleAndCurrent) {
        Log.e(TAG, "onWeighting: " + data + "," + isBleAndCurrent);
        // Packets arriving without a session or without a weight key are ignored.
        if (device == null) return;
        if (data.get("weight") == null) return;
        // Parsing uses the unit of the previous packet, which the next line stores after this
        // parse.
        SDeviceWeight deviceWeight = SDeviceDataParseManager.parse(data, lastParseFlag);
        if (deviceWeight == null) return;
        deviceWeight.setDevice(device);
        deviceWeight.setDeviceId(device.getId());
        deviceWeight.setUserId(getUserIdForPin(deviceWeight.getPin()));
        deviceWeight.setAlgVersion(device.getAlgVersion());
        // In the pregnancy mode the scale reports (8D) it weighs without impedance.
        deviceWeight.setPregnant(deviceConfig != null && deviceConfig.isGravidMode() ? 1 : 0);
        Log.e(TAG, "onWeighting: parse: " + deviceWeight);
        lastParseFlag = deviceWeight.getUnit();
        if (deviceWeight.isStable()) {
            Log.e(TAG, "onWeighting: dataCallbackRunnable: " + realTimeFatTask + "," + System.currentTimeMillis() / 1000);
            // An identical stable packet skips reporting but still reaches the stability check,
            // the chain and the sync steps below.
            if (!data.toJSONString().equals(lastRawData)) {
                lastRawData = data.toJSONString();
                if (deviceWeight.getWeightType() != SDeviceWeight.SDeviceWeightType.History) {
                    switch (SDeviceUtils.getDeviceTypeMode(device.getId())) {
                        case SS_BLE_SCALE_GRAVID_AC:
                            // On gravid AC scales, once a delayed report has fired, later stable
                            // real-time packets return here. They skip the chain and the sync
                            // steps until an unstable packet clears lastUserPin.
                            if (!TextUtils.isEmpty(lastUserPin))
                                return;
                            break;
                    }
                    if (realTimeFatTask != null) {
                        // Only the latest stable packet keeps a delayed report, because scheduling
                        // a new one cancels the old.
                        mainHandler.removeCallbacks(realTimeFatTask);
                    }
                    realTimeFatTask = new WeightCallbackRunnable(deviceWeight.clone(), SDeviceWeightType.RealTimeStableFat);
                    // Per mode: Scale2 keeps 20 s. Scale3 gets 100 ms when a fat object exists,
                    // otherwise 20 s. Broadcast DC and AC get 100 ms when fat is above 0,
                    // otherwise 20 s. Broadcast no-fat gets 100 ms, and every other mode 22 s.
                    int duration = 20 * 1000; // 20s
                    int delay = 100;

                    switch (SDeviceUtils.getDeviceTypeMode(device.getId())) {
                        case SS_BLE_Super_fat_Scale2:
                            break;
                        case SS_BLE_Super_fat_Scale3:
                            if (deviceWeight.getFat() == null)
                                break;
                            duration = 100;
                            break;
                        case SS_BroadCast_Scale_DC:
                        case SS_BroadCast_Scale_AC:
                            if (deviceWeight.getFat() != null && deviceWeight.getFat().getFat() > 0)
                                duration = 100;
                            break;
                        case SS_BroadCast_Scale_NO_Fat:
                            duration = 100;
                            break;
                        default:
                            duration = 22 * 1000;// 22s
                            break;
                    }
                    // 有脂肪数据或孕妇模式下收到0x82时100ms后回调，否则等待duration
                    if ((deviceWeight.getFat() == null || deviceWeight.getFat().getFat() == 0) && !(deviceConfig != null && deviceConfig.isGravidMode() && deviceWeight.getCommand() == 0x82))
                        delay = duration;
                    // The stable weight is reported at once with its parsed type. The delayed task
                    // later reports it again as RealTimeStableFat.
                    if (listener != null) listener.onWeightReceived(deviceWeight);
                    mainHandler.postDelayed(realTimeFatTask, delay);
                } else {
                    // History weights get no delayed task.
                    if (listener != null) listener.onWeightReceived(deviceWeight);
                }
            }
        } else {
            deviceWeight.setWeightType(SDeviceWeightType.RealTimeNoStableWeight);
            // Clearing both keys lets the next stable weighing be reported, even with the same
            // packet text.
            lastRawData = "";
            lastUserPin = "";
            if (listener != null) listener.onWeightReceived(deviceWeight);
        }
        // Runs after the listener was notified. For 0301 DC scales it can mark this unstable
        // reading stable and schedule reports.
        updateStableWeight(deviceWeight);
        weightHandlerChain.onWeightUpdated(deviceWeight);
        // Without a pending connect, the first packet that finds neither flag set sends the
        // body-fat parameters once. With a pending connect on a Bluetooth scale, it starts the
        // full user query once. Broadcast scales only wait for their connect event.
        if (!isPendingConnect) {
            if (sendUserInfoPending || isQueryingUsers) {
            }
            else {
                sendUserInfoPending = true;
                stopScan();
            }
        } else {
            if (!SDeviceUtils.isBroadcastScale(device.getId()) && !isQueryingUsers) {
                isQueryingUsers = true;
                sendUserInfoPending = false;
                Log.e(TAG, "onState: QueryAllUserInfo");
                BleSdkManager.getInstance().syncAllHistory();
            }
        }
        // An overloaded reading cancels the delayed fat report, so no stable result follows it.
        if (deviceWeight.isOverLoad() && realTimeFatTask != null) {//超重删除脂肪回调任务
            mainHandler.removeCallbacks(realTimeFatTask);
            realTimeFatTask = null;
        }
    }

    private void onBleConnectState(boolean connected) {
        Log.e(TAG, "setOnConnectState，" + connected + "," + "TYPE_BLE");
        // Without a listener, Bluetooth state changes neither reset state nor clear the device.
        if (listener == null) return;
        onConnectStateChanged(connected, 2);
    }

    /**
     * A delayed report whose type is set only when it runs. It is delivered only if a listener
     * exists and the active user at run time is bound to the weight's device.
     */
    private class WeightCallbackRunnable implements Runnable {
        private SDeviceWeight weight;
        private SDeviceWeightType weightType;

        public WeightCallbackRunnable(SDeviceWeight weight, SDeviceWeightType type) {
            this.weight = weight;
            this.weightType = type;
        }

        @Override
        public void run() {
            switch (weightType) {
                case RealTimeStableFat:
                    // Clearing its own field first means a later check sees nothing scheduled.
                    realTimeFatTask = null;
                    break;
                case RealTimeStableWeight:
                    realTimeWeightTask = null;
                    break;
            }
            Log.e(TAG, "DataCallbackRunnable: deviceWeight:" + weight + "," + System.currentTimeMillis() / 1000);
            SDeviceBindUser dbUser = DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(weight.getDeviceId(), getCurrentUser().getUserId());
            if (listener != null && dbUser != null) {
                // Setting lastUserPin here is what blocks further stable real-time packets on
                // gravid AC scales.
                lastUserPin = weight.getBleReceiveData();
                weight.setWeightType(weightType);
                weightHandlerChain.onWeightReceived(weight);
                listener.onWeightReceived(weight);

            }
        }
    }

    private void sendUserPinToDevice() {
        DeviceUserInfo currentUser = getCurrentUser();
        // Assumes a bind record exists. A null record throws before any command is sent.
        SDeviceBindUser dbUser = DeviceDbManager.getInstance().queryBindUser(device, currentUser);
        SDeviceUtils.DeviceTypeMode mode = SDeviceUtils.getDeviceTypeMode(device.getId());
        // For bound pin "0001" only gravid AC scales sync history for "0002", and other modes send
        // nothing.
        if ("0001".equals(dbUser.getPin())) {
            if (mode == SDeviceUtils.DeviceTypeMode.SS_BLE_SCALE_GRAVID_AC)
                BleSdkManager.getInstance().syncHistory("0002");
            return;
        }
        // Scale2 queries the bound user, Scale3 and Big AC call unbindUser with the bound pin, and
        // every other mode syncs history for the bound pin. Gravid AC scales sync "0002" first.
        if (mode == SDeviceUtils.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
            BleSdkManager.getInstance().queryUser(getBoundUserPin());
        } else if (mode == SDeviceUtils.DeviceTypeMode.SS_BLE_Super_fat_Scale3 || mode == SDeviceUtils.DeviceTypeMode.SS_BLE_Big_Scale_AC) {
            BleSdkManager.getInstance().unbindUser(getBoundUserPin());
        } else {
            if (mode == SDeviceUtils.DeviceTypeMode.SS_BLE_SCALE_GRAVID_AC)
                BleSdkManager.getInstance().syncHistory("0002");
            BleSdkManager.getInstance().syncHistory(getBoundUserPin());
        }
    }

    private void updateStableWeight(SDeviceWeight deviceWeight) {
        // A stable packet only cancels the pending 9 s weight report. The fat report is handled by
        // processWeightPacket.
        if (deviceWeight.isStable()) {
            if (realTimeWeightTask != null) {
                mainHandler.removeCallbacks(realTimeWeightTask);
                realTimeWeightTask = null;
            }
            return;
        }
        switch (SDeviceUtils.getDeviceTypeMode(deviceWeight.getDeviceId())) {
            case SS_BLE_Scale_DC:
                switch (SDeviceUtils.findModeCode(deviceWeight.getDeviceId())) {
                    case DEVICE_MODE_CODE_0301: {
                        // Software stability for 0301 DC scales: the first reading of 60.0 kg
                        // resets the count to 0. Five more identical readings raise it to 5 and
                        // mark the weight stable.
                        if (deviceWeight.getWeightKG() >= 5 && !deviceWeight.isOverLoad() && lastStableWeight == deviceWeight.getWeightKG()) {
                            stableCount++;
                        } else {
                            // Past a count of 5, drift within 1 kg keeps counting without moving
                            // the reference. At count 6 on 60.0, a reading of 60.5 gives 7, while
                            // 62.0 resets to 0 with 62.0 as the new reference.
                            if (stableCount > 5 && !deviceWeight.isOverLoad() && Math.abs((lastStableWeight - deviceWeight.getWeightKG())) <= 1f)
                                stableCount++;
                            else {
                                stableCount = 0;
                                lastStableWeight = deviceWeight.getWeightKG();
                            }
                        }
                        if (stableCount >= 5) {
                            deviceWeight.setStable(true);
                        }
                        // Readings under 5 kg never count as stable, whatever the count.
                        if (deviceWeight.getWeightKG() < 5) {
                            deviceWeight.setStable(false);
                        }
                        // Every unstable packet on these scales cancels both reports first. They
                        // fire only after 9 s and 10 s pass without a later packet replacing them.
                        if (realTimeWeightTask != null) {
                            mainHandler.removeCallbacks(realTimeWeightTask);
                            realTimeWeightTask = null;
                        }
                        if (realTimeFatTask != null) {
                            mainHandler.removeCallbacks(realTimeFatTask);
                            realTimeFatTask = null;
                        }
                        if (deviceWeight.isStable()) {
                            deviceWeight.setTimeStamp(System.currentTimeMillis());
                            realTimeWeightTask = new WeightCallbackRunnable(deviceWeight.clone(), SDeviceWeightType.RealTimeStableWeight);
                            // The weight report is posted a second before the fat report, and each
                            // carries its own clone.
                            mainHandler.postDelayed(realTimeWeightTask, 9000);
                            realTimeFatTask = new WeightCallbackRunnable(deviceWeight.clone(), SDeviceWeightType.RealTimeStableFat);
                            mainHandler.postDelayed(realTimeFatTask, 10000);// 10s
                        }
                    }
                    break;
                }
                break;
        }
    }

    private void onBroadcastConnectState(boolean connected) {
        Log.e(TAG, "setOnConnectState，" + connected + "," + "TYPE_BROADCAST");
        if (listener == null) return;
        onConnectStateChanged(connected, 1);
        // Broadcast scales have no user sync, so a pending connect succeeds as soon as the state
        // becomes connected.
        if (isPendingConnect && connected) {
            notifyConnectSuccess();
        }
    }

    private class UserListShowListener implements BleSdkManager.UsersDataListener {
        @Override
        public void onUserInfoList(ArrayList userListShow, boolean isFactoryReset, int max) {
            Log.e(TAG, "OnShow: " + isFactoryReset + ",users:" + userListShow + ",maxCount:" + max);
            // device.getId() is read before the listener check, so this needs an active session.
            if (SDeviceUtils.getDeviceTypeMode(device.getId()) == SDeviceUtils.DeviceTypeMode.SS_BLE_SCALE_GRAVID_AC) {
                // Gravid AC scales report one slot fewer than the scale's maximum.
                maxUserCount = max - 1;
            } else maxUserCount = max;
            if (listener == null) return;
            // When offline the list is filtered at once. Otherwise the server pins are synced
            // first, and the filter reads the bound users from the database after that.
            if (DeviceManager.getInstance().isOffline()) {
                userList = filterUsers(userListShow);
                deleteNextUser();
            } else {
                app.network.DeviceManager.getInstance().syncDevicePins(device.getId(), new CompletionCallback() {
                    @Override
                    public void onSuccess() {
                        userList = filterUsers(userListShow);
                        deleteNextUser();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // If the pin sync fails, the unfiltered list is queued, so every user in
                        // it goes through the deletion loop.
                        userList = userListShow;
                        deleteNextUser();
                    }
                });
            }
        }
    }

    private class UserInfoListener implements BleSdkManager.UserStatusListener {
        @Override
        public void onStatus(int result, String fastUserId) {
            Log.e(TAG, "addUserInfo"+ ", OnListener: " + result + ", pin: " + fastUserId + ", isSync:" + isUserSynced);
            if (listener == null) return;
            // 0 and 1 start the pin step once per sync. 2 is a deletion reply that continues the
            // loop. 3 starts the full user query once.
            switch (result) {
                case 0:
                case 1:
                    if (!isUserSynced) {
                        isUserSynced = true;
                        sendUserPinToDevice();
                    }
                    break;
                case 2:
                    Log.e("Pin", "收到响应");
                    if (currentUser != null) {
                        // A reply of "0000" or "FFFF" also removes the head user, as does a reply
                        // matching its pin.
                        if (fastUserId.equals("0000") || fastUserId.equals("FFFF")) {
                            userList.remove(currentUser);
                            Log.e("Pin", "删除：" + currentUser);
                        } else if (fastUserId.equals(currentUser.getPin())) {
                            userList.remove(currentUser);
                            Log.e("Pin", "删除：" + currentUser);
                        }
                    }
                    deleteNextUser();
                    break;
                case 3: {
                    Log.e(TAG, "OnListener: QueryAllUserInfo");
                    if (!isQueryingUsers) {
                        isQueryingUsers = true;
                        sendUserInfoPending = false;
                        Log.e(TAG, "onState: QueryAllUserInfo");
                        BleSdkManager.getInstance().syncAllHistory();
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void init(Context context) {


    }

    @Override
    public void connect(SDevice device, DeviceEventListener listener) {
        // The listener is replaced even when the device is null, and the user capacity is reset.
        this.listener = listener;
        maxUserCount = 0;
        if (device == null) return;
        this.device = device;
        SDeviceUtils.DeviceTypeMode deviceTypeMode = SDeviceUtils.getDeviceTypeMode(device.getId());
        Log.d(TAG, "connect: 开始连接," + deviceTypeMode + ",deviceId:" + device.getId());
        switch (deviceTypeMode) {
            case SS_BroadCast_Scale_DC:
            case SS_BroadCast_Scale_AC:
            case SS_BroadCast_Scale_NO_Fat:
                // Setting the flag here makes processWeightPacket skip its own parameter send,
                // while direct calls to stopScan still send.
                sendUserInfoPending = true;
                ScaleSdk.getInstance().connect(device.getMac(), "");
                break;
            default:
                // Bluetooth scales start with every sync flag reset, so the user query and the pin
                // step can run again.
                sendUserInfoPending = false;
                isQueryingUsers = false;
                isFirstSync = true;
                isUserSynced = false;
                BleSdkManager.getInstance().connect(device.getMac(), device.getModel());
                break;
        }
    }

    @Override
    public void stopScan() {
        // Sends the active user's body-fat parameters through the Bluetooth SDK, but only with a
        // session and sendUserInfoPending set.
        if (device != null && sendUserInfoPending) {
            DeviceUserInfo currentUser = getCurrentUser();
            try {
                // Weight is sent in tenths and truncated by the int cast: 65.37 gives 653.
                int weightValue = (int) (currentUser.getWeight() * 10);
                SDeviceBindUser deviceUser = DeviceDbManager.getInstance().queryBindUser(device, currentUser);
                if (deviceUser != null) {
                    // On the first sync with automatic units and a reported unit, the scale's flag
                    // minus one is used, so flag 2 sends 1. Otherwise the user's unit is mapped.
                    int weightUnit = isFirstSync && currentUser.getAutoDeviceUnit() && lastParseFlag != 0 ? lastParseFlag - 1 : DeviceMapper.weightUnitToInt(currentUser.getWeightUnit());
                    //第一次同步需要使用秤的单位
                    isFirstSync = false;
                    // isUserSynced stays true only if this pin matches the one sent last.
                    isUserSynced = isUserSynced ? pinCache.equals(deviceUser.getPin()) : false;
                    Log.e(TAG, "addUserInfo: pinCache:" + pinCache + ", isSync:" + isUserSynced);
                    pinCache = deviceUser.getPin();
                    Log.e(TAG, "addUserInfo: " + currentUser + "," + deviceUser.getPin() + "," + weightUnit);
                    BleSdkManager.getInstance().sendBodyFatParams(deviceUser.getPin(),
                            currentUser.getSexType() == SDeviceSexType.Female ? 0 : 1,
                            currentUser.getHeight(),
                            currentUser.getAge(),
                            DeviceMapper.activeLevelToInt(currentUser.getActiveLevel()),
                            weightUnit,
                            weightValue);
                } else {
                    // With no bind record nothing is sent, and the flag is cleared so a later
                    // packet can retry.
                    sendUserInfoPending = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setListener(DeviceEventListener listener) {
        this.listener = listener;
    }

    public void requestDeviceData(SDevice device) {
        if (this.device == null) {
            android.util.Log.e(TAG, "device not connect");
            return;
        }
        // Only the device of the current session is handled. For it, UpgradeManager.stopUpdate is
        // called with its MAC address.
        if (!device.getId().equals(this.device.getId())) {
            android.util.Log.e(TAG, "device not same:" + device.getId() + ", " + this.device.getId());
            return;
        }
        String deviceTag = device.getMac();
        UpgradeManager.getInstance().stopUpdate(deviceTag);
    }


    @Override
    public boolean isConnected(SDevice device) {
        // Needs the same device id as the session and a CONNECTED state from the SDK for that
        // scale type.
        return this.device != null && this.device.getId().equals(device.getId()) && getConnectState(device) == SDeviceConnectState.CONNECTED;
    }

    public void upgradeDevice(SDevice device, String filePath, String version, DeviceResourceCallback callback) {
        // With no session the callback fails with -102. A different device returns without calling
        // the callback.
        if (this.device == null) {
            callback.onFail(-102, "device disconnect");
            return;
        }
        if (!device.getId().equals(this.device.getId())) {
            android.util.Log.e(TAG, "device not same:" + device.getId() + ", " + this.device.getId());
            return;
        }
        this.upgradeCallback = callback;
        String deviceTag = this.device.getMac();
        SBleUpgradeWay way = SBleUpgradeWay.Dfu;
        // A null upgrade type fails with -1. Type 1 uses Dfu, and any other type uses Bk.
        if (this.device.getUpgradeType() != null) {
            if (this.device.getUpgradeType() != 1)
                way = SBleUpgradeWay.Bk;
            UpgradeManager.getInstance().startUpgrade(deviceTag, filePath, way, new UpgradeManager.UpgradeCallback() {
                @Override
                public void onProgress(float progress) {
                    if (upgradeCallback != null)
                        upgradeCallback.onProgress(progress);
                    // Completion relies on progress reaching exactly 100. The version is saved
                    // before success is reported, and onSuccess does nothing.
                    if (progress == 100) {
                        ScaleConnectManager.this.device.setDeviceVersion(version);
                        DeviceDbManager.getInstance().saveDevice(ScaleConnectManager.this.device);
                        notifyUpgradeSuccess();
                    }
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(int code, String message) {
                    notifyUpgradeFail(code, message);
                }
            });
        } else {
            callback.onFail(-1, "upgrade type fail");
        }
    }

    @Override
    public SDeviceConnectState getConnectState(SDevice device) {
        SDeviceConnectState result = SDeviceConnectState.DISCONNECT;
        // Devices are matched by MAC address. A null session returns DISCONNECT without reading
        // the argument, so getCurrentConnectState is safe with no session.
        if (this.device != null && this.device.getMac().equals(device.getMac())) {
            switch (SDeviceUtils.getDeviceTypeMode(device.getId())) {
                case SS_BroadCast_Scale_DC:
                case SS_BroadCast_Scale_AC:
                case SS_BroadCast_Scale_NO_Fat:
                    // Broadcast scales take their state from the broadcast SDK, and all others
                    // from the Bluetooth SDK.
                    result = DeviceMapper.toConnectState(ScaleSdk.getInstance().getState());
                    break;
                default:
                    result = DeviceMapper.toConnectState(BleSdkManager.getInstance().getConnectionState());
                    break;
            }
        }
        return result;
    }

    @Override
    public void connectWithDataCallback(SDevice device, StepCallback connectCallback) {
        // Replaces the listener with one that only turns a disconnect into a connect failure.
        // Success comes from the deletion loop for Bluetooth scales or from the broadcast connect
        // event.
        isPendingConnect = true;
        this.connectCallback = connectCallback;
        connect(device, new DeviceEventListener() {

            @Override
            public void onDataReceived(com.drarebex.device.model.DeviceConfig deviceConfig) {
            }

            @Override
            public void onConnectStateChanged(SDevice device, SDeviceConnectState state) {
                if (state == SDeviceConnectState.DISCONNECT)
                    notifyConnectFail(-1, "disconnect");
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
    public boolean isReady() {
        return this.device != null && getCurrentConnectState() == SDeviceConnectState.CONNECTED;
    }

    public void disconnectIfConnected(SDevice device) {
        if (isConnected(device))
            disconnect();
    }

    public SDeviceConnectState getCurrentConnectState() {
        return getConnectState(device);
    }

    @Override
    public void disconnect() {
        // Both SDKs are closed. The session and flags are reset in onConnectStateChanged once a
        // disconnect is reported.
        ScaleSdk.getInstance().close();
        BleSdkManager.getInstance().disconnect();
        mainHandler.removeCallbacksAndMessages(listener);
        mainHandler.removeCallbacksAndMessages(realTimeWeightTask);
    }

}
