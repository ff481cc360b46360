/*
 * Facade through which the app drives device work: it holds the user list, offline flag and app
 * listener, and forwards most calls to singleton helpers for binding, connecting, storage, server
 * access, upgrades, guide videos and the BLE check. init must run first, since it hands each
 * helper the context and registers a Bluetooth state receiver; initApi then configures the server
 * side. The active user is the selected entry of the list given to setUserListAndSync, and its
 * token scopes device queries and binding. Offline mode, set by setOffline, makes renaming skip
 * the server and keeps downloadDataFromServer from calling syncAllDevices.
 */
package app.device.api;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.drarebex.device.SBluetoothListenerReceiver;
import com.drarebex.device.bind.model.SDeviceSearchInfo;
import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.db.model.SDeviceBindUser;
import com.drarebex.device.model.DeviceUserInfo;
import com.drarebex.device.model.constant.SDeviceCategory;
import com.drarebex.device.setting.cfg.SDeviceDownloadDataStateCfg;
import com.drarebex.device.upgrade.resouce.model.SDeviceResourceVersionRSO;
import com.drarebex.device.upgrade.resouce.model.SDeviceResourcesDownloadRSO;
import com.drarebex.device.video.model.SDeviceSolnoNorInfoRSO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.devicedata.DeviceUpgradeManager;

import app.upgrade.resource.DeviceResourceManager;

import ble.connect.BleSdkManager;

import app.tape.ble.TapeMeasureManager;

import app.bindcallback.BindCallback;
import app.bindcallback.DeviceBinder;
import app.bindcallback.SearchCallback;

import connect.DeviceConnectManager;

import app.db.DeviceDbManager;



import app.device.setting.DeviceSettingManager;

import app.solnonor.SolnoNorManager;

import logging.Logger;

import app.net.client.ApiCallback;

import app.device.prefs.AppPreferences;

import scale.ble.ScaleSdk;

import app.user.UserSession;

public class DeviceManager implements ConnectionListener {
    private static final DeviceManager INSTANCE = new DeviceManager();
    /**
     * App-level listener that onConnected and onDisconnected call after handling the change
     * themselves.
     */
    private ConnectionListener listener;
    /**
     * Raw list expected to hold DeviceUserInfo entries; getActiveUser casts each one it visits.
     */
    private List userList;
    private Map deviceMap;
    /**
     * Changed only through setOffline; starts online.
     */
    private boolean offline = false;
    /**
     * Given this manager in its constructor and registered in init for Bluetooth adapter state
     * changes.
     */
    private SBluetoothListenerReceiver bluetoothReceiver = new SBluetoothListenerReceiver(this);
    private DeviceBinder deviceBinder = DeviceBinder.getInstance();
    private DeviceConnectManager connectManager = DeviceConnectManager.getInstance();
    private DeviceDbManager deviceStore = DeviceDbManager.getInstance();
    private app.network.DeviceManager deviceApiManager = app.network.DeviceManager.getInstance();
    private DeviceSettingManager settingManager = DeviceSettingManager.getInstance();
    private AppPreferences preferences = AppPreferences.getInstance();
    private UserSession userSession = UserSession.getInstance();
    private BleSdkManager bleSdkManager = BleSdkManager.getInstance();
    private ScaleSdk scaleSdk = ScaleSdk.getInstance();
    private TapeMeasureManager tapeMeasureManager = TapeMeasureManager.getInstance();
    private DeviceResourceManager resourceManager = DeviceResourceManager.getInstance();
    private DeviceUpgradeManager upgradeManager = DeviceUpgradeManager.getInstance();
    /**
     * Null until init supplies it.
     */
    private DevicePlanProvider planProvider;
    private SolnoNorManager solnoNorController = SolnoNorManager.getInstance();
    private BleCheckManager bleCheckManager = BleCheckManager.getInstance();

    /**
     * Hands the user list to the local store's syncDevices, which reports to callback.
     */
    private void uploadDataList(List userList, CompletionCallback callback) {
        deviceStore.syncDevices(userList, callback);
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public void clearDownloadState() {
        SDeviceDownloadDataStateCfg.clearData();
        upgradeManager.clearVersionCache();
    }

    @Override
    public void onConnected() {
        // The connect manager is asked to reconnect before the app listener is told.
        connectManager.reconnectLater();
        if (listener != null) {
            listener.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        // Connections are released before the app listener is told.
        connectManager.release();
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    public void connectDevice(SDeviceSearchInfo deviceInfo, BindCallback bindCallback) {
        this.deviceBinder.bind(deviceInfo, bindCallback);
    }

    public void checkNewVersion(SDevice device, ApiCallback callback) {
        // A device not flagged with a new version has its cached version entry removed before the
        // check runs.
        if (!device.hasNewVersion()) {
            upgradeManager.removeVersionCache(device);
        }

        upgradeManager.checkNewVersion(device, callback);
    }

    public void reset() {
        this.clearDownloadState();
    }

    public void connectWifi(SDevice device, String ssid, String password, CompletionCallback callback) {
        connectManager.connectWifi(device, ssid, password, callback);
    }

    public void deleteBindUsers(String token) {
        DeviceDbManager.getInstance().deleteBindUsersByToken(token);
    }

    public void connectBindDevice(SDeviceCategory deviceCategory, DeviceEventListener eventListener) {
        connectManager.connectBindDevice(deviceCategory, eventListener);
    }

    public void cancelDownload() {
        connectManager.reset();
    }

    public void downloadDataFromServer(CompletionCallback callback) {
        Log.e("TAG", "downloadDataFromServer: " + userList);
        // With no users nothing is synced and the caller gets onFail(-1, "not userInfos").
        if (userList != null && !userList.isEmpty()) {
            uploadDataList(userList, new CompletionCallback() {
                @Override
                public void onSuccess() {
                    // Online, the caller's outcome comes from syncAllDevices whatever the local
                    // sync returned; offline, users are synced to the binder, all versions are
                    // fetched and the local success is passed on.
                    if (!isOffline()) {
                        deviceApiManager.syncAllDevices(callback);
                    } else {
                        deviceBinder.syncUsers(userList);
                        DeviceUpgradeManager.getInstance().downloadAllDeviceVersion();
                        callback.onSuccess();
                    }

                }

                @Override
                public void onFail(int code, String message) {
                    // Same branches as onSuccess, except that offline the local failure code and
                    // message are reported.
                    if (!isOffline()) {
                        deviceApiManager.syncAllDevices(callback);
                    } else {
                        deviceBinder.syncUsers(userList);
                        DeviceUpgradeManager.getInstance().downloadAllDeviceVersion();
                        callback.onFail(code, message);
                    }

                }
            });
        } else {
            callback.onFail(-1, "not userInfos");
        }
    }

    public SDeviceConnectState getConnectState(SDevice device) {
        return connectManager.getConnectState(device);
    }

    public void downloadResource(SDevice device, SDeviceResourceVersionRSO resourceVersion, ApiCallback callback) {
        upgradeManager.downloadResource(device, resourceVersion, callback);
    }

    public SDevice getDevice(String deviceId) {
        return deviceStore.queryDeviceById(deviceId);
    }

    public List<SDevice> getUserDevices(String userId) {
        return deviceStore.queryDevicesByTokenAndUser(getCurrentUserToken(), userId);
    }

    public DevicePlanProvider getPlanProvider() {
        return planProvider;
    }

    public void loadDeviceGuide(SDevice device, ApiCallback callback) {
        solnoNorController.getSolnoNorInfo(device, callback);
    }

    public String getSolnoNorUrl(SDeviceSolnoNorInfoRSO solnoNorInfo) {
        return solnoNorController.getVideoUrl(solnoNorInfo);
    }

    /**
     * Returns an empty string rather than null when no user is selected.
     */
    public String getCurrentUserToken() {
        DeviceUserInfo activeUser = this.getActiveUser();
        if (activeUser != null) {
            return activeUser.getToken();
        }

        return "";
    }

    /**
     * Returns the first user whose getSelect is true, or null when the list is unset, empty or has
     * none selected; e.g. users A (not selected), B (selected), C (selected) yield B.
     */
    public DeviceUserInfo getActiveUser() {
        if (getUserList() != null) {
            Iterator iterator = getUserList().iterator();

            DeviceUserInfo userInfo;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                userInfo = (DeviceUserInfo) iterator.next();
            } while (!userInfo.getSelect());

            return userInfo;
        }

        return null;
    }

    /**
     * Looks up the bind record for this pin on this device and returns its user id, or null when
     * none matches.
     */
    public String getBindUserId(String bindPin, String deviceId) {
        SDeviceBindUser bindUser = deviceStore.queryBindUserByPin(bindPin, deviceId);
        if (bindUser == null) {
            return null;
        } else {
            return bindUser.getUserId();
        }
    }

    public Map getDeviceMap() {
        return deviceMap;
    }

    public List getUserList() {
        return userList;
    }

    /**
     * Must run before the other methods, since here the helpers receive their context and
     * planProvider is set.
     */
    public void init(Context context, DevicePlanProvider planProvider) {
        this.planProvider = planProvider;
        deviceStore.setContext(context);
        bleSdkManager.init(context);
        scaleSdk.init(context);
        tapeMeasureManager.init(context);
        preferences.setContext(context);
        userSession.init(context);
        connectManager.init(context);
        resourceManager.init(context);
        upgradeManager.init(context);
        solnoNorController.setContext(context);
        bleCheckManager.setContext(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the application context so the receiver is tied to the app process rather
        // than to the component that was passed in.
        context.getApplicationContext().registerReceiver(bluetoothReceiver, intentFilter);
        // Logging through Logger is switched off once setup is done.
        Logger.setEnabled(false);
    }

    /**
     * Sets the base URL and login token for the API and guide videos, and the resource base URL.
     */
    public void initApi(String baseUrl, String resourceBaseUrl, String token) {
        deviceApiManager.init(baseUrl, token);
        resourceManager.setBaseUrl(resourceBaseUrl);
        solnoNorController.init(baseUrl, token);
    }

    public void scanCategory(SDeviceCategory deviceCategory, SearchCallback callback) {
        deviceBinder.startScan(deviceCategory, callback);
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isOffline() {
        return offline;
    }

    /**
     * Offline, no device is connectable; otherwise the connect manager decides from the device's
     * Wi-Fi match.
     */
    public boolean isDeviceConnectable(SDevice device) {
        return !isOffline() && connectManager.isMatchWifi(device);
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public void setBabyWeighingMode(boolean babyWeighingMode) {
        connectManager.setBabyWeighingMode(babyWeighingMode);
    }

    public void renameDevice(final String deviceId, final String newName, final CompletionCallback completionCallback) {
        // Offline renames change only the local store and succeed at once.
        if (isOffline()) {
            deviceStore.renameDevice(deviceId, newName);
            completionCallback.onSuccess();
        } else {
            // Online, the server is updated first and the local name changes only after it
            // succeeds, so a failure leaves the local name unchanged.
            deviceApiManager.updateWifiNameSilently(deviceId, newName, new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    deviceStore.renameDevice(deviceId, newName);
                    completionCallback.onSuccess();
                }

                @Override
                public void onFail(int code, String message) {
                    completionCallback.onFail(code, message);
                }
            });
        }


    }

    public void setLanguage(String language) {
        SolnoNorManager.getInstance().setLanguage(language);
        // Downloads are triggered right after the language is set, in that order.
        SolnoNorManager.getInstance().downloadAllDeviceVersions();
    }

    public void setScanEnabled(boolean scanEnabled) {
        connectManager.setScanEnabled(scanEnabled);
    }

    /**
     * Stores the list that getActiveUser reads; when offline is true the connect manager is
     * destroyed, while the offline field is left to setOffline.
     */
    public void setUserListAndSync(List userList, boolean offline) {
        this.userList = userList;

        if (offline) {
            connectManager.destroy();
        }

    }

    /**
     * The BLE check calls forward to BleCheckManager, which got its context in init.
     */
    public void startBleCheck(int duration, DeviceSearchListener checkListener) {
        bleCheckManager.startBleCheck(duration, checkListener);
    }

    public void stopUpgrade(SDevice device) {
        upgradeManager.stopUpgrade(device);
    }

    public void stopBleCheck() {
        bleCheckManager.stopBleCheck();
    }

    public void startUpgrade(SDevice device, SDeviceResourcesDownloadRSO deviceResourcesList, DeviceResourceCallback resourceCallback) {
        upgradeManager.startUpgrade(device, deviceResourcesList, resourceCallback);
    }

    public void stopSearch() {
        deviceBinder.stopScan();
    }

    public void setDeviceMap(Map deviceMap) {
        this.deviceMap = deviceMap;
        // Replacing the map also stops the connect manager's connecting.
        DeviceConnectManager.getInstance().stopConnect();
    }

    public void uploadBleCheckReport(String report, ResultCallback callback) {
        bleCheckManager.uploadBleCheckReport(report, callback);
    }

    public void bindDevice(SDevice device, BindCallback bindCallback) {
        // Binds under the active user's token, which is an empty string when no user is selected.
        this.deviceBinder.bindDevice(this.getCurrentUserToken(), device, bindCallback);
    }
}
