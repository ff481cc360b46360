/*
 * Sends each scale operation to one of three SDK managers, picked from the device type mode of the
 * current device's id, with the eight manager as the fallback. connect and connectWithDataCallback
 * set the current device and start the SDK, and disconnect clears it. While no device is set,
 * several calls return a default or do nothing, but reset and the setting calls still go to the
 * eight manager. Baby-weighing mode is the one setting sent to all three managers.
 */
package app.device.tape;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.connect.manage.newsdk.DeviceConnectManager;
import com.drarebex.device.connect.manage.newsdk.ScaleBroadcastManager;
import com.drarebex.device.connect.manage.newsdk.SDeviceScaleEightManager;
import com.drarebex.device.connect.manage.newsdk.SDeviceScaleFourManager;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.setting.cfg.SDevicePlanCfg;
import com.drarebex.device.utils.SDeviceUtils;
import com.ss.bluetooth.sscore.XsBluetoothManager;
import com.drarebex.weight.model.constant.SSdkCode;

import java.util.ArrayList;
import java.util.List;

import app.device.api.CompletionCallback;
import app.device.api.DeviceEventListener;
import app.device.api.DeviceResourceCallback;

import app.bindcallback.StepCallback;

// 根据当前设备类型选择对应的秤管理器
public class ScaleCommonManager implements DeviceConnectManager {

    private Context context;
    private ScaleBroadcastManager broadcastManager = new ScaleBroadcastManager();
    private SDeviceScaleEightManager eightManager = new SDeviceScaleEightManager();
    private SDeviceScaleFourManager fourManager = new SDeviceScaleFourManager();
    /**
     * SDK singleton, started once by initSdk.
     */
    private XsBluetoothManager mSs = XsBluetoothManager.instance;
    // SDK集合
    private List<DeviceConnectManager> managers = new ArrayList<>();

    /**
     * Drives manager selection; set by both connect methods and cleared by disconnect.
     */
    private SDevice currentDevice;
    /**
     * True after the Bluetooth SDK starts successfully; a failed start leaves it false, so the
     * next initSdk tries again.
     */
    private boolean initialized;

    public ScaleCommonManager() {
        managers.add(eightManager);
        managers.add(broadcastManager);
        managers.add(fourManager);
    }

    /**
     * Falls back to the eight manager when no device or id is set and for any type mode not
     * listed. E.g. an id whose mode is SS_BLE_SCALE_FOUR_BROADCAST gives broadcastManager, and an
     * unlisted mode gives eightManager.
     */
    private DeviceConnectManager selectManager() {
        DeviceConnectManager manager = eightManager;

        if (currentDevice == null || TextUtils.isEmpty(currentDevice.getId())) {
            return manager;
        }
        SDeviceUtils.DeviceTypeMode transMode = SDeviceUtils.getDeviceTypeMode(currentDevice.getId());

        switch (transMode) {
            case SS_BLE_SCALE_FOUR:
            case SS_BLE_SCALE_FOUR_WIFI:
                manager = fourManager;
                break;
            case SS_BLE_SCALE_EIGHT:
            case SS_BLE_SCALE_EIGHT_WIFI:
                manager = eightManager;
                break;
            case SS_BLE_SCALE_FOUR_BROADCAST:
                manager = broadcastManager;
                break;
        }
        return manager;
    }

    private void logError(String errMsg) {
        Log.e("ScaleCommonManager", errMsg);
    }

    @Override
    public void connectWifi(SDevice mDevice, String wifiSsid, String wifiPwd, CompletionCallback completionCallback) {
        // The manager is chosen from the current device, while mDevice is only passed on to it;
        // the same holds for the other methods that take a device.
        if (currentDevice == null) {
            return;
        }
        selectManager().connectWifi(mDevice, wifiSsid, wifiPwd, completionCallback);
    }

    @Override
    public void reset() {
        // Has no device check, so with no device set the reset goes to the eight manager.
        selectManager().reset();
    }

    @Override
    public void connect(SDevice device, DeviceEventListener deviceEventListener) {
        // Set before initSdk, so that both the manager init and the forwarded connect use the
        // manager for this device; it stays set even when the SDK start fails.
        currentDevice = device;
        if (initSdk()) {
            selectManager().connect(device, deviceEventListener);
        }
    }

    @Override
    public void setMeasureMode(String deviceId, boolean isToMeasureActivity, CompletionCallback completionCallback) {
        selectManager().setMeasureMode(deviceId, isToMeasureActivity, completionCallback);
    }

    @Override
    public void stopScan() {
        if (currentDevice == null) {
            return;
        }
        selectManager().stopScan();
    }

    @Override
    public void setListener(DeviceEventListener listener) {
        if (currentDevice == null) {
            return;
        }
        // A listener attached after the link is up gets CONNECTED at once for the current device,
        // so it learns of a link made earlier.
        selectManager().setListener(listener);
        if (selectManager().isConnected(this.currentDevice)) {
            listener.onConnectStateChanged(currentDevice, SDeviceConnectState.CONNECTED);
        }
    }

    @Override
    public void setPowerMode(String deviceId, boolean isSaveMode, CompletionCallback completionCallback) {
        selectManager().setPowerMode(deviceId, isSaveMode, completionCallback);
    }

    @Override
    public void clearDeviceCallback(SDevice device) {
        if (currentDevice == null) {
            return;
        }
        selectManager().clearDeviceCallback(device);
    }

    @Override
    public boolean isConnected(SDevice device) {
        logError("isConnect, device:" + device);
        if (currentDevice == null) {
            return false;
        }
        return selectManager().isConnected(device);
    }

    @Override
    public void setBabyWeighingMode(boolean enable) {
        // Sent to all three, so whichever manager is selected later already has the flag.
        for (DeviceConnectManager manager : managers) {
            manager.setBabyWeighingMode(enable);
        }
    }

    @Override
    public void connectDevice(SDevice info, String filePath, String version, DeviceResourceCallback callback) {
        if (currentDevice == null) {
            return;
        }
        selectManager().connectDevice(info, filePath, version, callback);
    }

    @Override
    public void setDeviceSetting(String deviceId, boolean isToMeasureActivity, CompletionCallback completionCallback) {
        selectManager().setDeviceSetting(deviceId, isToMeasureActivity, completionCallback);
    }

    @Override
    public boolean supportsDevice(SDevice mDevice) {
        if (currentDevice == null) {
            return false;
        }
        return selectManager().supportsDevice(mDevice);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void onUserListUpdate(String deviceId, List weights) {
        selectManager().onUserListUpdate(deviceId, weights);
    }

    @Override
    public SDeviceConnectState getConnectState(SDevice device) {
        if (currentDevice == null) {
            return SDeviceConnectState.DISCONNECT;
        }
        return selectManager().getConnectState(device);
    }

    @Override
    public void connectWithDataCallback(SDevice mScanDevice, StepCallback callback) {
        currentDevice = mScanDevice;

        if (initSdk()) {
            selectManager().connectWithDataCallback(mScanDevice, callback);
        }
    }

    @Override
    public boolean isReady() {
        if (currentDevice == null) {
            return false;
        }
        return selectManager().isReady();
    }

    @Override
    public void sendPlanConfig(SDevicePlanCfg planCfg, CompletionCallback completionCallback) {
        selectManager().sendPlanConfig(planCfg, completionCallback);
    }

    // 已连接时断开
    public void disconnectIfConnected(SDevice device) {
        // isConnected returns false when no device is set, so nothing happens then.
        if (isConnected(device)) {
            disconnect();
        }
    }

    /**
     * Initialises the selected manager with the stored context on every call, but starts the
     * Bluetooth SDK only until it first succeeds. It returns false only when that SDK start fails.
     * The context comes from init(Context), which must have been called first.
     */
    public boolean initSdk() {
        // 执行下SelectManager的初始化
        selectManager().init(context);

        if (!initialized) {
            int mInitCode = mSs.initSDK(context);
            logError("initSDK: " + mInitCode);
            if (mInitCode == SSdkCode.SUCCESS.getCode()) {
                String version = mSs.getLibVersion();
                logError("version:" + version);
                initialized = true;
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void disconnect() {
        logError("disconnect-----XsBluetoothManager");
        if (currentDevice == null) {
            return;
        }
        selectManager().disconnect();
        // Cleared after forwarding, so the disconnect still reaches the manager for this device;
        // later calls then take the no-device defaults.
        currentDevice = null;
    }
}
