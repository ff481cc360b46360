/*
 * Connects the app to a Bluetooth body-fat scale through the XsBluetoothManager singleton and a
 * broadcast body-fat operation, and turns its events into DeviceEventListener and StepCallback
 * calls. connect stores the listener and device, registers the operation and a connection-state
 * listener once, then asks the manager to connect. A connected status pushes the active user's
 * profile to the scale; a disconnect status drops the device and closes the link. Weight readings
 * arrive through the temporary and result callbacks, are turned into SDeviceWeight by buildWeight
 * and forwarded to the listener. Wi-Fi setup and resource upload always fail.
 */
package com.drarebex.device.connect.manage.newsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.connect.data.SDeviceDataParseManager;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.db.model.SDeviceBindUser;
import com.drarebex.device.model.DeviceConfig;
import com.drarebex.device.model.DeviceUserInfo;
import com.drarebex.device.model.SDeviceFat;
import com.drarebex.device.model.SDeviceTapeMeasure;
import com.drarebex.device.model.SDeviceWeight;
import com.drarebex.device.model.constant.SDeviceSexType;
import com.drarebex.device.model.constant.SDeviceWeightUnit;
import com.ss.bluetooth.callback.ConnectCallback;
import com.ss.bluetooth.data.XsBodyFatTestInfo;
import com.ss.bluetooth.data.XsBodyInfo;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.XsBluetoothManager;
import com.ss.bluetooth.sscore.operation.body.BodyFatBrocastOperation;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.ssenum.Unit;
import com.xshq.sdk.model.DeviceInfo;

import java.util.List;

import app.bindcallback.StepCallback;

import app.db.DeviceDbManager;

import app.device.api.CompletionCallback;
import app.device.api.DeviceEventListener;
import app.device.api.DeviceManager;
import app.device.api.DeviceResourceCallback;

import app.convert.DeviceMapper;

public class ScaleBroadcastManager implements DeviceConnectManager {
    /**
     * The one operation registered with the Bluetooth manager; initListeners wires its weight
     * callbacks to this class.
     */
    private BodyFatBrocastOperation bodyFatOperation = new BodyFatBrocastOperation();
    /**
     * Target device, set by connect and cleared when a disconnect status arrives; status and
     * weight callbacks do nothing while it is null.
     */
    private SDevice device;
    private DeviceEventListener dataCallback;
    /**
     * One-shot: set by connectWithDataCallback and cleared after the first success or failure is
     * reported.
     */
    private StepCallback bindCallback;
    /**
     * Reset to 0 on each connect and passed to onStep; no other code here changes it.
     */
    private int bindUserIndex;
    /**
     * Last connected or disconnect status from the SDK, or null after connect until the first
     * status arrives; isReady and isDisconnected read it.
     */
    private DeviceStatus deviceStatus;
    private XsBluetoothManager bluetoothManager = XsBluetoothManager.instance;
    private Context context;
    /**
     * Guards initListeners so that repeated connect calls register the operation and the state
     * listener only once.
     */
    private boolean listenerRegistered;
    /**
     * One-shot resource callback, cleared by callDeviceFail after it fires.
     */
    private DeviceResourceCallback deviceCallback;

    @Override
    public void connectWifi(SDevice device, String ssid, String password, CompletionCallback callback) {
        callback.onFail(-1, "not support wifi");
    }

    @Override
    public void onUserListUpdate(String deviceId, List weights) {
    }

    @Override
    public void clearDeviceCallback(SDevice device) {
        // With no device set, only logs and leaves any pending callback in place.
        if (this.device == null) {
            Log.e("TAG", "device not connect");
            return;
        }
        this.deviceCallback = null;
    }

    @Override
    public void connect(SDevice device, DeviceEventListener callback) {
        // The listener and bind index are set before the null check, so a null device still
        // replaces the listener.
        this.dataCallback = callback;
        this.bindUserIndex = 0;
        if (device == null) {
            return;
        }
        this.device = device;

        logDebug("connect: 开始连接, deviceId:" + device.getId());
        if (!initListeners()) {
            return;
        }
        // Clearing the status makes the next connected or disconnect status count as a change, so
        // it reaches onConnectionChanged.
        deviceStatus = null;
        // onConnectResult only logs the result; the real state arrives through the onStatus
        // listener.
        bluetoothManager.connect(device.getId(), false, this::onConnectResult);
    }

    /**
     * Sends the active user's profile to the scale if that user is bound to the device;
     * onConnectionChanged calls it after a connected status.
     */
    @Override
    public void stopScan() {

        // Returns only when there is neither a device nor a connected status.
        if (device == null && isDisconnected()) {
            return;
        }

        DeviceUserInfo user = getUserInfo();
        try {
            SDeviceBindUser deviceBindUser = DeviceDbManager.getInstance().queryBindUser(device, user);
            logDebug("addUserInfo, deviceBindUser:" + deviceBindUser);
            if (deviceBindUser != null) {

                // Maps KG, LB, ST and JIN to 1 to 4; e.g. LB gives 2.
                int weightUnit = unitToCode(user.getWeightUnit());

                Log.e("TAG", "addUserInfo: " + user + "," + deviceBindUser.getPin() + "," + weightUnit);
                // The pin is parsed as an int, sex is 0 for Female and 1 otherwise, and weight is
                // truncated, e.g. 65.8 becomes 65.
                XsUserInfo xsUserInfo = new XsUserInfo(Integer.parseInt(deviceBindUser.getPin()), user.getSexType() == SDeviceSexType.Female ? 0 : 1,
                        user.getAge(), user.getHeight(), DeviceMapper.activeLevelToInt(user.getActiveLevel()), weightUnit, (int) user.getWeight());
                bodyFatOperation.setUserInfo(device.getId(), xsUserInfo, this::onSetUserInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(DeviceEventListener callback) {
        this.dataCallback = callback;
    }

    @Override
    public boolean isConnected(SDevice device) {
        logDebug("isConnect, currentDevice:" + this.device + ", device:" + device);
        // Matches by id, while getConnectState matches by MAC; both also need isReady.
        return this.device != null && this.device.getId().equals(device.getId()) && isReady();
    }

    @Override
    public void setBabyWeighingMode(boolean babyWeighingMode) {
        logDebug("babyWeighingMode:" + babyWeighingMode);
    }

    @Override
    public void connectDevice(SDevice device, String filePath, String version, DeviceResourceCallback callback) {
        // The callback is stored only so callDeviceFail can fail it with -103 at once and clear
        // it.
        this.deviceCallback = callback;
        callDeviceFail(-103, "device not support");
    }

    @Override
    public boolean supportsDevice(SDevice device) {
        return false;
    }

    /**
     * Clearing after the call ensures each stored callback fires at most once.
     */
    private void callDeviceFail(int code, String msg) {
        if (deviceCallback != null) {
            deviceCallback.onFail(code, msg);
            deviceCallback = null;
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;

    }

    @Override
    public SDeviceConnectState getConnectState(SDevice device) {
        // Compares MAC addresses, not ids, and needs a connected status as well.
        boolean isConnected = this.device != null && this.device.getMac().equals(device.getMac()) && isReady();
        return isConnected ? SDeviceConnectState.CONNECTED : SDeviceConnectState.DISCONNECT;
    }

    @Override
    public void connectWithDataCallback(SDevice device, StepCallback callback) {
        bindCallback = callback;
        // Turns the first connection state into the bind result: DISCONNECT fails with -1, any
        // other state calls onStep with bindUserIndex (0 after connect). Weight data is ignored
        // while binding.
        connect(device, new DeviceEventListener() {
            @Override
            public void onDataReceived(DeviceConfig deviceConfig) {
            }

            @Override
            public void onConnectStateChanged(SDevice device, SDeviceConnectState status) {
                if (status == SDeviceConnectState.DISCONNECT) {
                    notifyBindFail(-1, "disconnect");
                } else {
                    notifyBindSuccess();
                }
            }

            @Override
            public void onWeightReceived(SDeviceWeight data) {
            }

            @Override
            public void onTapeMeasureReceived(SDeviceTapeMeasure weight) {
            }
        });
    }

    @Override
    public boolean isReady() {
        logDebug("isConnect, deviceStatus:" + deviceStatus);
        // True only after the SDK has reported connected since the last connect.
        return device != null && deviceStatus == DeviceStatus.connected;
    }

    private void notifyBindFail(int code, String msgId) {
        logDebug("callbackBindFail");
        if (bindCallback != null) {
            this.bindCallback.onFail(code, msgId);
            bindCallback = null;
        }
    }

    private void notifyBindSuccess() {
        logDebug("callbackBindSuccess");
        if (bindCallback != null) {
            this.bindCallback.onStep(bindUserIndex);
            bindCallback = null;
        }
    }

    private void notifyConnectState(SDeviceConnectState status) {
        if (dataCallback != null) {
            // onConnectionChanged notifies before clearing device, so a disconnect event still
            // carries the device.
            dataCallback.onConnectStateChanged(device, status);
        }
    }

    private void notifyWeightData(SDeviceWeight data) {
        logDebug("onData:" + data);
        if (dataCallback != null) {
            dataCallback.onWeightReceived(data);
        }
    }

    /**
     * Left-pads with zeros, e.g. ("7", 4) gives "0007", while ("12345", 4) is returned unchanged.
     */
    private String padLeft(String orgStr, int expectedLen) {
        // 如果orgStr为null，直接返回null
        if (orgStr == null) {
            return null;
        }
        // 计算需要的补0个数
        int needZeroNum = expectedLen - orgStr.length();
        // 如果需要补0的个数不大于0(即原字符不短于预期长度)，直接返回
        if (needZeroNum <= 0) {
            return orgStr;
        }
        // 准备补0
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < needZeroNum; i++) {
            stringBuilder.append("0");
        }
        stringBuilder.append(orgStr);
        return stringBuilder.toString();
    }

    private DeviceUserInfo getUserInfo() {
        return DeviceManager.getInstance().getActiveUser();
    }

    private void onSetUserInfo(SSdkCode result) {
        logDebug("setUserInfo:" + result);
    }

    /**
     * A final reading is forwarded only if the active user is bound to this device; the user id is
     * attached only when the reading's pin equals that binding's pin.
     */
    private void onResultWeight(XsBodyFatTestInfo result) {
        if (device == null) {
            return;
        }
        logDebug("setResultWeightCallback:" + result);
        SDeviceWeight deviceWeight = buildWeight(result);
        DeviceUserInfo userInfo = getUserInfo();
        String limitUserId = userInfo.getUserId();
        SDeviceBindUser user = DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(deviceWeight.getDeviceId(), limitUserId);
        if (user != null) {
            if (user.getPin().equals(deviceWeight.getPin())) {
                deviceWeight.setUserId(limitUserId);
            }

            deviceWeight.setWeightType(SDeviceWeight.SDeviceWeightType.RealTimeStableFat);

            notifyWeightData(deviceWeight);
        }

    }

    /**
     * Every temporary reading is forwarded, typed stable or not stable by its own stable flag.
     */
    private void onTempWeightResult(XsBodyFatTestInfo result) {
        if (device == null) {
            return;
        }
        logDebug("setTempWeightCallback:" + result);
        SDeviceWeight deviceWeight = buildWeight(result);

        deviceWeight.setWeightType(deviceWeight.isStable() ? SDeviceWeight.SDeviceWeightType.RealTimeStableWeight :
                SDeviceWeight.SDeviceWeightType.RealTimeNoStableWeight);

        notifyWeightData(deviceWeight);
    }

    private void onConnectResult(SSdkCode result) {
        logDebug("connect, " + result);
    }

    /**
     * Units not listed keep code 0.
     */
    private int unitToCode(SDeviceWeightUnit weightUnit) {
        int scaleSetUnit = 0;
        switch (weightUnit) {
            case KG:
                scaleSetUnit = 1;
                break;
            case LB:
                scaleSetUnit = 2;
                break;
            case ST:
                scaleSetUnit = 3;
                break;
            case JIN:
                scaleSetUnit = 4;
                break;
        }
        return scaleSetUnit;
    }

    private void onConnectionChanged(boolean state) {
        // The parse cache is cleared on every change, connect or disconnect.
        SDeviceDataParseManager.clearCache();
        SDeviceConnectState newState = state ? SDeviceConnectState.CONNECTED : SDeviceConnectState.DISCONNECT;
        notifyConnectState(newState);

        // On disconnect the device is cleared before the SDK link is closed; on connect the user
        // profile is pushed to the scale.
        if (!state) {
            device = null;
            disconnect();
        } else {
            stopScan();
        }

    }

    /**
     * Registers once under the class name as the tag for both the operation and the state
     * listener; it always returns true.
     */
    private boolean initListeners() {
        if (!listenerRegistered) {

            logDebug("version:" + bluetoothManager.getLibVersion());

            listenerRegistered = true;
            String tag = getClass().getName();
            bluetoothManager.registOperation(tag, bodyFatOperation);
            bluetoothManager.onConnectionStateChange(tag, new ConnectCallback() {
                @Override
                public void onStatus(DeviceInfo deviceInfo, DeviceStatus state) {
                    logDebug("onConnectionStateChange:" + state + ", lastDeviceStatus:" + deviceStatus + ", deviceInfo:" + deviceInfo);
                    // Statuses that arrive while no device is set are ignored.
                    if (device != null) {
                        // A repeated status equal to the stored one is dropped, so listeners hear
                        // each change once.
                        if (deviceStatus == null || deviceStatus != state)
                            switch (state) {
                                // Only connected and disconnect are stored and forwarded; all
                                // other statuses are ignored.
                                case connected:
                                case disconnect:
                                    deviceStatus = state;
                                    ScaleBroadcastManager.this.onConnectionChanged(state == DeviceStatus.connected);
                                    break;
                            }
                    }
                }
            });

            bodyFatOperation.setTempWeightCallback(this::onTempWeightResult);
            bodyFatOperation.setResultWeightCallback(this::onResultWeight);
        }
        return true;
    }

    private void logDebug(String message) {
        // Logs at error level under a fixed tag.
        Log.e("ScaleBroadcastManager", message);
    }


    /**
     * Callers check that device is non-null before calling, since the device id is read directly.
     */
    private SDeviceWeight buildWeight(XsBodyFatTestInfo result) {
        SDeviceWeight deviceWeight = new SDeviceWeight();

        deviceWeight.setDeviceMeasureResult(result.state);

        deviceWeight.setDevice(device);
        deviceWeight.setDeviceId(device.getId());
        // 设备时间差(秒)换算为毫秒后加到当前时间
        deviceWeight.setTimeStamp(System.currentTimeMillis() + result.getDiffTime() * 1000L);
        deviceWeight.setOverLoad(result.isOverload());
        deviceWeight.setStable(result.isStable());
        // The SDK division is shifted down by one, e.g. 2 becomes 1.
        deviceWeight.setDivision(result.getDiv() - 1);

        // weightLb stays 0 for kg or jin readings or an empty display; for ST, "10:5" gives
        // 10*14+5 = 145 lb, and a non-numeric part makes Float.parseFloat throw.
        float weightLb = 0;
        String weightDisplay = result.getDisplay();
        if (!TextUtils.isEmpty(weightDisplay)) {
            if (result.getUnit() == Unit.LB.getValue()) {
                weightLb = Float.parseFloat(weightDisplay);
            } else if (result.getUnit() == Unit.ST.getValue()) {
                String[] weightStrs = weightDisplay.split(":");
                if (weightStrs.length >= 2) {
                    weightLb = Float.parseFloat(weightStrs[0]) * 14;
                    weightLb += Float.parseFloat(weightStrs[1]);
                }
            }
        }
        // Grams become kilograms, e.g. 65300 gives 65.3.
        deviceWeight.setWeightKG((float) (result.getGram() / 1000.0));
        deviceWeight.setWeightLB(weightLb);

        // A nonzero SDK user id becomes a 4-digit pin, e.g. 12 gives "0012"; zero falls back to
        // the active user's bound pin, or leaves the pin unset if there is no binding.
        if (result.getUserId() != 0) {
            deviceWeight.setPin(padLeft(String.valueOf(result.getUserId()), 4));
        } else {
            SDeviceBindUser bindUser = DeviceDbManager.getInstance().queryBindUser(device, getUserInfo());
            if (bindUser != null) {
                deviceWeight.setPin(bindUser.getPin());
            }
        }
        // Uses the same 1 to 4 codes as unitToCode; any other unit leaves the unit unset.
        if (result.getUnit() == Unit.KG.getValue()) {
            deviceWeight.setUnit(1);
        } else if (result.getUnit() == Unit.LB.getValue()) {
            deviceWeight.setUnit(2);
        } else if (result.getUnit() == Unit.ST.getValue()) {
            deviceWeight.setUnit(3);
        } else if (result.getUnit() == Unit.JIN.getValue()) {
            deviceWeight.setUnit(4);
        }

        XsBodyInfo bodyInfo = result.getBodyInfo();
        // Body composition is filled only when the SDK supplies body info; the rates and impedance
        // go into SDeviceFat, and heart rate and algorithm version go on the weight.
        if (bodyInfo != null) {
            SDeviceFat fat = new SDeviceFat();
            fat.setFat(bodyInfo.bhBodyFatRate);
            fat.setBmr(bodyInfo.bhBMR);
            fat.setBone(bodyInfo.bhBoneRate);
            fat.setMuscles(bodyInfo.bhMuscleRate);
            fat.setMoisture(bodyInfo.bhWaterRate);

            deviceWeight.setHeartRate(bodyInfo.heartRate);
            deviceWeight.setAlgVersion(bodyInfo.algVersion);
            fat.setFourImpedance(bodyInfo.resistance);
            deviceWeight.setFat(fat);
        }
        return deviceWeight;
    }

    public boolean isDisconnected() {
        // Also true while the status is still null after connect.
        return deviceStatus != DeviceStatus.connected;
    }

    @Override
    public void disconnect() {
        logDebug("disconnect-----XsBluetoothManager");

        // Leaves device and deviceStatus as they are; they change only when a status callback
        // arrives.
        bluetoothManager.disconnect();
    }
}
