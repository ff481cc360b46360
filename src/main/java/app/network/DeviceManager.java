/*
 * Wraps DeviceApi calls in one process-wide instance, turns responses into local device and
 * bind-user records, and forwards results to callbacks. init must run first, because it sets the
 * token and builds the API that every request method uses. syncAllDevices is the main path: it
 * fetches the user's devices, merges locally cached fields, and saves them. It then starts a
 * version check, a Wi-Fi name load and a pin sync for each device, and reports completion once the
 * last pin sync returns. Most requests deliver results on the Android main thread, but
 * getUserDevices and getDevicePins results stay on the computation scheduler.
 */
package app.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.db.model.SDeviceBindUser;
import com.drarebex.device.model.DeviceUserInfo;
import com.drarebex.device.net.model.BleCheckReportDto;
import com.drarebex.device.net.model.SDeviceGetWifiSsidRSO;
import com.drarebex.device.setting.cfg.SDeviceDownloadDataStateCfg;
import com.drarebex.device.utils.SDeviceUtils;
import com.drarebex.net.SNetSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.db.DeviceDbManager;
import app.device.api.CompletionCallback;

import app.devicedata.DeviceUpgradeManager;
import app.net.client.ApiCallback;
import app.net.client.ApiClient;

import rx.android.schedulers.AndroidSchedulers;

import scheduling.RxSchedulers;

public class DeviceManager {

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static final DeviceManager instance = new DeviceManager();

    /**
     * Used only to report the base URL; it is set together with api and token in init.
     */
    private ApiClient apiFactory;

    private DeviceApi api;

    /**
     * Session token handed to the client in init. It is stamped on every bind user built here, and
     * handleDevices passes it to deleteBindUsersByToken to clear the previous set.
     */
    private String token;

    public static DeviceManager getInstance() {
        return instance;
    }

    /**
     * For a device without Wi-Fi support, no request is made, and a non-null callback gets
     * onSuccess(null). Otherwise the returned Wi-Fi name is written onto the device and saved to
     * the database before the callback sees the response. A null callback is allowed, which is how
     * both sync paths call this method.
     */
    public void loadWifiName(final SDevice sDevice, final ApiCallback apiCallback) {
        if (!sDevice.isSupportWifi()) {
            if (apiCallback != null) {
                apiCallback.onSuccess(null);
                return;
            }
            return;
        }
        this.api.getWifiName(sDevice.getId()).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber(new ApiCallback() {
            @Override
            public void onFail(int code, String message) {
                Log.e("TAG", "getWifiSsid, onFail: " + code + ", " + message);
                if (apiCallback != null) {
                    apiCallback.onFail(code, message);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                handleWifiSsid((SDeviceGetWifiSsidRSO) obj);
            }

            public void handleWifiSsid(final SDeviceGetWifiSsidRSO result) {
                Log.e("TAG", "getWifiSsid, onSuccess: " + result);
                sDevice.setConfiguredWifi(result.getWifiName());
                DeviceDbManager.getInstance().saveDevice(sDevice);
                if (apiCallback != null) {
                    apiCallback.onSuccess(result);
                }
            }
        }));
    }

    /**
     * Binds the device and turns the response into SDeviceBindUser records tagged with the current
     * token. Unlike syncDevicePins, it does not save them; the list goes straight to callback,
     * which must be non-null.
     */
    public void bindScale(final String deviceID, int maxBind, final ApiCallback callback) {
        this.api.bindDevice(deviceID, String.valueOf(maxBind)).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber(new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The response is re-serialised with Gson and parsed with fastjson so its keys can
                // be walked as strings. For example, {"u1":"1234"} yields one bind user with
                // userId u1 and pin 1234.
                JSONObject fromObject = JSON.parseObject(new Gson().toJson(obj));
                Log.e("TAG", "bindScale: 绑定成功" + fromObject.toJSONString());
                Iterator it = fromObject.keySet().iterator();
                List arrayList = new ArrayList();
                while (it.hasNext()) {
                    String userId = (String) it.next();
                    String pin = fromObject.getString(userId);
                    Log.e("TAG", "onNext:userId " + userId);
                    SDeviceBindUser sDeviceBindUser = new SDeviceBindUser();
                    // A random UUID with its four dashes removed gives a 32-character id.
                    sDeviceBindUser.setId(UUID.randomUUID().toString().replace("-", ""));
                    sDeviceBindUser.setDeviceId(deviceID);
                    sDeviceBindUser.setPin(pin);
                    sDeviceBindUser.setUserId(userId);
                    sDeviceBindUser.setToken(DeviceManager.this.token);
                    arrayList.add(sDeviceBindUser);
                }
                callback.onSuccess(arrayList);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        }));
    }

    /**
     * Once a full download has been recorded, the network is skipped. Version checks and Wi-Fi
     * name loads start for the active user's stored devices, and success is reported at once
     * without waiting for them. With no active user it simply succeeds. completionCallback must be
     * non-null.
     */
    public void syncAllDevices(final CompletionCallback completionCallback) {
        if (SDeviceDownloadDataStateCfg.isDownloadFinishAllDevice()) {
            DeviceUserInfo activeUser = app.device.api.DeviceManager.getInstance().getActiveUser();
            if (activeUser == null) {
                completionCallback.onSuccess();
                return;
            }
            List queryDevicesByTokenAndUser = DeviceDbManager.getInstance().queryDevicesByTokenAndUser(activeUser.getToken(), activeUser.getUserId());
            for (int i = 0; i < queryDevicesByTokenAndUser.size(); i++) {
                DeviceUpgradeManager.getInstance().checkNewVersion((SDevice) queryDevicesByTokenAndUser.get(i), null);
                getInstance().loadWifiName((SDevice) queryDevicesByTokenAndUser.get(i), null);
            }
            completionCallback.onSuccess();
            return;
        }
        // Both subscribeOn and observeOn use the computation scheduler, so the database work below
        // and completionCallback run off the main thread.
        this.api.getUserDevices().subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(RxSchedulers.getComputationScheduler()).subscribe(new SNetSubscriber(new ApiCallback() {
            @Override
            public void onFail(int code, String message) {
                Log.e("TAG", "onFail: " + message);
                completionCallback.onFail(code, message);
            }

            @Override
            public void onSuccess(Object obj) {
                handleDevices((List) obj);
            }

            /**
             * 获取到所有设备信息
             */
            public void handleDevices(final List<SDevice> list) {
                //缓存数据库中的设备
                List queryAllDevices = DeviceDbManager.getInstance().queryAllDevices();
                //删除所有设备用户信息
                DeviceDbManager.getInstance().deleteBindUsersByToken(token);
                // Bind users for the token are already deleted by this point. A null or empty
                // server list therefore ends in success with no bind users left for the token, and
                // the download-finished flag is not saved.
                if (list == null || list.isEmpty()) {
                    completionCallback.onSuccess();
                    return;
                }
                // Holds the ids of devices whose pin sync is still outstanding. Each callback
                // removes its id, and the callback that empties the list reports the overall
                // result.
                final List arrayList = new ArrayList<>();
                for (SDevice sDevice : list) {
                    //从id获得mac地址
                    sDevice.setMac(SDeviceUtils.formatMacAddress(sDevice.getId()));
                    sDevice.setModel(SDeviceUtils.getModelCode(sDevice.getId()));
                    // Server times arrive in milliseconds and are stored in seconds, so 12345000
                    // becomes 12345. A missing time is replaced by the current time in seconds.
                    if (sDevice.getCreateTime() != null) {
                        sDevice.setCreateTime(sDevice.getCreateTime() / 1000);
                    } else {
                        sDevice.setCreateTime(System.currentTimeMillis() / 1000);
                    }
                    arrayList.add(sDevice.getId());
                }
                //拷贝数据库中的数据
                if (queryAllDevices != null && !queryAllDevices.isEmpty()) {
                    // For each cached device, the first server device with the same id-derived MAC
                    // takes over the locally kept custom name, max count, type, device version and
                    // alg version, so a refresh keeps them.
                    for (SDevice sDevice : (List<SDevice>) queryAllDevices) {
                        for (SDevice sDevice2 : list) {
                            if (sDevice.getMac().equals(sDevice2.getMac())) {
                                sDevice2.setCustomName(sDevice.getCustomName());
                                sDevice2.setMaxCount(sDevice.getMaxCount());
                                sDevice2.setDeviceType(sDevice.getDeviceType());
                                sDevice2.setDeviceVersion(sDevice.getDeviceVersion());
                                sDevice2.setAlgVersion(sDevice.getAlgVersion());
                                break;
                            }
                        }
                    }
                }
                // Saved only after the merge, so the stored rows carry the cached fields.
                DeviceDbManager.getInstance().saveDevices(list);
                for (SDevice sDevice : list) {
                    DeviceUpgradeManager.getInstance().checkNewVersion(sDevice, null);
                    getInstance().loadWifiName(sDevice, null);
                }
                // Iterates over a copy because pin-sync callbacks on other threads remove entries
                // from arrayList while requests are still being started.
                for (String deviceId : new ArrayList<String>(arrayList)) {
                    DeviceManager.this.syncDevicePins(deviceId, new CompletionCallback() {
                        @Override
                        public void onSuccess() {
                            boolean last;
                            // The removal and the emptiness check happen under one lock, so only
                            // the callback that removes the final id sees the list empty.
                            synchronized (arrayList) {
                                last = arrayList.remove(deviceId) && arrayList.isEmpty();
                            }
                            // Recording the full download here makes later calls take the cached
                            // branch at the top.
                            if (last) {
                                SDeviceDownloadDataStateCfg.saveDownloadFinishAllDevice();
                                completionCallback.onSuccess();
                            }
                        }

                        @Override
                        public void onFail(int code, String message) {
                            boolean last;
                            synchronized (arrayList) {
                                last = arrayList.remove(deviceId) && arrayList.isEmpty();
                            }
                            // The failure reaches completionCallback only when this sync is the
                            // last to finish. If an earlier sync failed and the last one succeeds,
                            // the success branch runs instead.
                            if (last) {
                                completionCallback.onFail(code, message);
                            }
                        }
                    });
                }
            }
        }));
    }

    /**
     * Passes apiCallback straight to SNetSubscriber, with results observed on the main thread.
     */
    public void queryDevice(String deviceId, ApiCallback apiCallback) {
        this.api.findDevice(deviceId).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber(apiCallback));
    }

    public String getBaseUrl() {
        return this.apiFactory.getBaseUrl();
    }

    public String getPort() {
        return getBaseUrl().startsWith("https") ? "443" : "80";
    }

    /**
     * Turns the server's userId-to-pin map into bind users for deviceId under the current token
     * and hands them to saveBindUsers. completionCallback must be non-null.
     */
    public void syncDevicePins(final String deviceId, final CompletionCallback completionCallback) {
        // Results are handled on the computation scheduler, so saveBindUsers and
        // completionCallback run off the main thread.
        this.api.getDevicePins(deviceId).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(RxSchedulers.getComputationScheduler()).subscribe(new SNetSubscriber(new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                JSONObject fromObject = JSON.parseObject(new Gson().toJson(obj));
                Iterator it = fromObject.keySet().iterator();
                List arrayList = new ArrayList();
                while (it.hasNext()) {
                    String userId = (String) it.next();
                    String pin = fromObject.getString(userId);
                    Log.e("TAG", "onNext:userId " + userId);
                    SDeviceBindUser sDeviceBindUser = new SDeviceBindUser();
                    sDeviceBindUser.setId(UUID.randomUUID().toString().replace("-", ""));
                    sDeviceBindUser.setDeviceId(deviceId);
                    sDeviceBindUser.setPin(pin);
                    sDeviceBindUser.setUserId(userId);
                    sDeviceBindUser.setToken(DeviceManager.this.token);
                    arrayList.add(sDeviceBindUser);
                }
                DeviceDbManager.getInstance().saveBindUsers(arrayList);
                completionCallback.onSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                completionCallback.onFail(code, message);
            }
        }));
    }

    /**
     * Must run before any request method, since api is null until this point. Calling it again
     * replaces the client and token, and bind users built afterwards carry the new token.
     */
    public void init(String baseUrl, String token) {
        this.token = token;
        ApiClient apiClient = new ApiClient(baseUrl, token);
        this.apiFactory = apiClient;
        this.api = (DeviceApi) apiClient.create(DeviceApi.class);
    }

    /**
     * Reports success with a null result at once and sends no request; deviceId and ssid are not
     * read.
     */
    public void updateWifiNameSilently(String deviceId, String ssid, ApiCallback apiCallback) {
        apiCallback.onSuccess(null);

    }

    public void updateWifiName(String deviceId, String ssid, ApiCallback apiCallback) {
        this.api.updateWifiName(deviceId, ssid).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber(apiCallback));
    }

    //上传蓝牙检测报告
    public void uploadBleCheckReport(Context context, String accountId, String report, ApiCallback apiCallback) {
        // Collects the OS release, the device model and the app version for the report; appVersion
        // stays empty if the package lookup throws.
        String osVersion = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "uploadBleCheckReport: " + osVersion + ", " + model + ", " + appVersion);
        BleCheckReportDto bleCheckReportDto = new BleCheckReportDto();
        bleCheckReportDto.setAccountId(accountId);
        // The report carries an empty device id, os type android and error type bind, and is
        // stamped with the current time in milliseconds.
        bleCheckReportDto.setDeviceID("");
        bleCheckReportDto.setOsType("android");
        bleCheckReportDto.setOsVersion(osVersion);
        bleCheckReportDto.setAppVersion(appVersion);
        bleCheckReportDto.setModel(model);
        bleCheckReportDto.setErrorType("bind");
        bleCheckReportDto.setLog(report);
        bleCheckReportDto.setAcceptTime(System.currentTimeMillis());
        this.api.reportError(bleCheckReportDto).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber(apiCallback));
    }

    public void deleteDevicePins(String deviceId, ApiCallback apiCallback) {
        // Calls the delDevice endpoint and relays success or failure unchanged to apiCallback,
        // which must be non-null.
        this.api.deleteDevice(deviceId).subscribeOn(RxSchedulers.getComputationScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SNetSubscriber(new ApiCallback() {
            @Override
            public void onFail(int code, String message) {
                apiCallback.onFail(code, message);
            }

            @Override
            public void onSuccess(Object obj) {
                apiCallback.onSuccess(obj);
            }
        }));
    }
}
