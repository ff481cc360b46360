/*
 * Runs a timed Bluetooth diagnostic check and, while it runs, reports nearby devices not already
 * bound to the active user. startBleCheck resets the cache, builds the list of bound MACs,
 * registers a scan callback that feeds handleDeviceFound, and starts CheckUtils. The check result
 * is serialised to JSON and ends the session through stopBleCheck and then notifyCheckFinished.
 * Unknown devices are looked up on the server once per MAC, and the cache keeps the answer for the
 * rest of the session. Each listener gets at most one of onSearchResult or onFail.
 */
package app.device.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.drarebex.device.bind.model.SDeviceSearchInfo;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.model.SDeviceFindInfo;
import com.drarebex.device.model.DeviceUserInfo;
import com.drarebex.device.utils.SDeviceUtils;
import com.drarebex.net.xs.XsNetBaseNetData;
import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsDeviceInfo;
import com.ss.bluetooth.sscore.XsBluetoothManager;
import com.xs.blecheck.check.CheckBean;
import com.xs.blecheck.check.CheckUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.DeviceDbManager;

import app.convert.DeviceMapper;



import app.net.client.ApiCallback;

import app.device.tape.ScaleCommonManager;

import drarebex.blelib.model.BleDevice;

/**
 * 蓝牙诊断
 */
public class BleCheckManager {

    private static final BleCheckManager INSTANCE = new BleCheckManager();
    /**
     * Set from DeviceManager.init; passed to CheckUtils and to the report upload.
     */
    private Context context;
    /**
     * Listener of the current check; cleared once a result or failure has been delivered.
     */
    private DeviceSearchListener searchListener;
    /**
     * Only its initSdk is used, at the start of each check, so it must be set before
     * startBleCheck.
     */
    private ScaleCommonManager checkListener;
    /**
     * Comma-terminated list of the active user's bound MACs, e.g. two devices m1 and m2 give
     * "m1,m2,"; rebuilt in startBleCheck when there is an active user.
     */
    private String macList = "";
    /**
     * MAC to looked-up device for this session; a key mapped to null means a server lookup is in
     * flight, so repeat sightings of that MAC are ignored until it answers.
     */
    private Map<String, SDevice> deviceCache = new HashMap<>();

    public static BleCheckManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the listener out before calling it, so a second finish or failure, and any later
     * device sightings, reach nobody.
     */
    private void notifyCheckFinished(String result) {
        if (searchListener != null) {
            DeviceSearchListener listener = searchListener;
            searchListener = null;
            listener.onSearchResult(result);
        }
    }

    private void notifyCheckFail(int code, String msg) {
        if (searchListener != null) {
            DeviceSearchListener listener = searchListener;
            searchListener = null;
            listener.onFail(code, msg);
        }
    }

    /**
     * Unlike the finishing notifications, keeps the listener so every newly identified device is
     * reported.
     */
    private void notifyDeviceFound(SDeviceSearchInfo SDeviceSearchInfo) {
        if (searchListener != null) {
            searchListener.onDeviceFound(SDeviceSearchInfo);
        }
    }

    /**
     * Called on each scan sighting. The BleDevice carries this sighting's RSSI and xsId, so a
     * cached device is reported with its current signal strength.
     */
    private void handleDeviceFound(XsDeviceInfo deviceInfo) {
        String mac = deviceInfo.getMac();
        final BleDevice bleDevice = new BleDevice();
        bleDevice.setRssi(deviceInfo.getRSSI());
        bleDevice.setXsId(deviceInfo.getXsId());

        // Skip any device whose MAC appears in the bound-device string.
        if (macList.contains(mac)) {
            // 过滤已添加的设备
            return;

        }

        // Known MAC: report the cached device, or nothing while its lookup is still pending (null
        // entry).
        if (deviceCache.containsKey(mac)) {
            SDevice storedDevice = deviceCache.get(mac);
            if (storedDevice != null) {
                notifyDeviceFound(DeviceMapper.toSearchInfo(bleDevice, storedDevice));
            }
            return;
        }

        String xsId = deviceInfo.getXsId();
        SDeviceUtils.DeviceTypeMode deviceTypeMode = SDeviceUtils.getDeviceTypeMode(xsId);
        // Only types SDeviceUtils can identify are looked up; Noidentify devices are never cached
        // and are re-checked on every sighting.
        if (deviceTypeMode != SDeviceUtils.DeviceTypeMode.Noidentify) {
            final String mac1 = mac;
            // The null placeholder marks the lookup as started before the asynchronous call goes
            // out.
            deviceCache.put(mac, null);
            app.network.DeviceManager.getInstance().queryDevice(xsId, new ApiCallback() {
                public void onDeviceInfo(SDeviceFindInfo deviceInfo) {
                    SDevice device = DeviceMapper.toDevice(bleDevice, deviceInfo);
                    // A device with no sensors is not reported, and its entry is dropped so a
                    // later sighting retries the lookup.
                    if (TextUtils.isEmpty(device.getSensors())) {
                        deviceCache.remove(mac1);
                    } else {
                        deviceCache.put(mac1, device);
                        notifyDeviceFound(DeviceMapper.toSearchInfo(bleDevice, device));
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    // Dropping the placeholder lets the next sighting of this MAC retry.
                    deviceCache.remove(mac1);
                }

                @Override
                public void onSuccess(Object o) {
                    onDeviceInfo((SDeviceFindInfo) o);
                }
            });
        }
    }

    private void registerBleCallback() {
        // The "uni" key pairs this registration with unDeviceFound in unregisterBleCallback.
        XsBluetoothManager.instance.onDeviceFound("uni", new ICallback() {
            @Override
            public void onCall(Object o) {
                // Overload resolution sends the cast value to the XsDeviceInfo overload below, not
                // back into this method.
                onCall((XsDeviceInfo) o);
            }

            public void onCall(XsDeviceInfo deviceInfo) {
                handleDeviceFound(deviceInfo);
            }
        });
    }

    private void unregisterBleCallback() {
        XsBluetoothManager.instance.unDeviceFound("uni");
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCheckListener(ScaleCommonManager checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * 取消搜索
     */
    public void stopBleCheck() {
        // Cancels the check, stops scanning and detaches the sighting callback; the listener is
        // not notified here.
        CheckUtils.INSTANCE.cancel();
        XsBluetoothManager.instance.stopScan();
        unregisterBleCallback();
    }

    /**
     * 开始搜索
     */
    public void startBleCheck(int duration, DeviceSearchListener deviceSearchListener) {
        // A new check replaces the listener and forgets every lookup from the previous one.
        searchListener = deviceSearchListener;
        deviceCache.clear();

        // If the SDK fails to start, no scan begins and the listener gets onFail(-1, "ble init
        // fail").
        if (checkListener.initSdk()) {
            DeviceUserInfo activeUser = DeviceManager.getInstance().getActiveUser();
            // Without an active user, macList keeps the value it already had.
            if (activeUser != null) {
                List<SDevice> userDevices = DeviceDbManager.getInstance().queryDevicesByTokenAndUser(activeUser.getToken(), activeUser.getUserId());
                macList = "";
                if (userDevices != null) {
                    for (SDevice device : userDevices) {
                        macList += device.getMac() + ",";
                    }
                }
            }
            // The scan callback is registered before the check starts, so sightings during the
            // check are filtered and reported.
            registerBleCallback();
            CheckUtils.INSTANCE.check(context, duration, new ICallback() {
                public void onCheckResult(CheckBean checkBean) {
                    String result = new Gson().toJson(checkBean);
                    Log.e("TAG", "startBleCheck: " + result);
                    // Scanning stops and the callback is detached before the listener hears the
                    // result.
                    stopBleCheck();
                    notifyCheckFinished(result);
                }

                @Override
                public void onCall(Object o) {
                    onCheckResult((CheckBean) o);
                }
            });

        } else {
            notifyCheckFail(-1, "ble init fail");

        }
    }


    /**
     * 上传结果
     */
    public void uploadBleCheckReport(String report, final ResultCallback callback) {
        // Reports under the active user's primary user id, so an active user is required.
        DeviceUserInfo activeUser = DeviceManager.getInstance().getActiveUser();
        app.network.DeviceManager deviceManager = app.network.DeviceManager.getInstance();
        String primaryUserId = activeUser.getPrimaryUserId();
        Context context = this.context;
        deviceManager.uploadBleCheckReport(context, primaryUserId, report, new ApiCallback() {
            public void onSuccessData(XsNetBaseNetData data) {
                Log.e("TAG", "uploadBleCheckReport onSuccess: " + data);
                // The response payload is cast to String and handed to the caller.
                callback.onSuccess((String) data.getData());
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                onSuccessData((XsNetBaseNetData) o);
            }
        });
    }
}
