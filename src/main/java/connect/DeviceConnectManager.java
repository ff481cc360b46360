/*
 * Routes Bluetooth device operations to one of three connectors: tape, multi-function scale, or a
 * default scale connector, chosen by the type mode derived from the device id. For automatic
 * binding, connectBindDevice loads the active user's stored devices, splits them into TAPE and
 * SCALE lists, sets currentCategory, and then either keeps an existing connection or starts a scan
 * loop on a background HandlerThread. A scan result whose MAC matches a stored device leads to
 * connectDevice, and the connectors report back through ConnectCallback2. That callback forwards
 * events to the user listener and re-runs binding after a drop. currentCategory and isConnecting
 * are shared across the main handler, the BLE thread and the callbacks, and they decide whether
 * scanning, connecting or retrying goes ahead.
 */
package connect;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.model.DeviceConfig;
import com.drarebex.device.model.DeviceUserInfo;
import com.drarebex.device.model.SDeviceTapeMeasure;
import com.drarebex.device.model.SDeviceWeight;
import com.drarebex.device.model.constant.SDeviceCategory;
import com.drarebex.device.setting.cfg.SDevicePlanCfg;
import com.drarebex.device.utils.SDeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bindcallback.StepCallback;
import app.db.DeviceDbManager;
import app.device.tape.ScaleCommonManager;
import app.device.tape.ScaleConnectManager;
import app.device.tape.TapeDeviceConnector;

import app.ble.scan.BleScanner2;

import app.convert.ByteUtils;

import app.bluetooth.BluetoothUtils;

import app.device.api.BleCheckManager;
import app.device.api.CompletionCallback;
import app.device.api.DeviceEventListener;
import app.device.api.DeviceManager;
import app.device.api.DeviceResourceCallback;

import drarebex.blelib.model.BleDevice;
import drarebex.blelib.scan.SSBleScanCallback;

/**
 * 设备连接管理器（起到：逻辑转发、前置预处理的作用）
 */
public class DeviceConnectManager {
    private static final DeviceConnectManager INSTANCE = new DeviceConnectManager();
    /**
     * Set true when a scan result matches a stored device. Cleared on any connect-state event, on
     * a dropped connect, in release and in reconnectLater. While it is true, scan results are
     * ignored and stopped or failed scans are not restarted.
     */
    private boolean isConnecting = false;
    /**
     * Rebuilt on every connectBindDevice call as the user's stored devices split into TAPE and
     * SCALE lists.
     */
    private Map<SDeviceCategory, List<SDevice>> devicesByCategory = new HashMap<>();
    /**
     * null means no binding is active, and the scan loop, retries and drop handling then stand
     * down.
     */
    private SDeviceCategory currentCategory; // 当前绑定的设备类型
    private ScaleConnectManager defaultManager; // 普通体脂秤管理器
    private ScaleCommonManager scaleManager; // 多功能体脂秤管理器
    private TapeDeviceConnector tapeManager;// 软尺连接管理器
    private BleScanner2 bleScanner;
    /**
     * Raw result of the database query, from which both category lists are built.
     */
    private List scanDevices;
    private boolean isActive = false; // 当前页面是否激活，决定了扫描设备的时长和延时
    /**
     * updateScanDurations switches this between 5 s and one hour. scanInterval is the pause before
     * a stopped or failed scan is restarted.
     */
    private long scanDuration = 5000L; //扫描持续时间
    private long scanInterval = 5000L; //扫描间隔时间
    private long connectDelay = 500L; // 连接延迟
    private DeviceEventListener userCallback; // 用户事件回调
    /**
     * Handed to every connector so their events pass through ConnectCallback2 before reaching
     * userCallback.
     */
    private DeviceEventListener internalCallback;
    private Context context;
    /**
     * Runs the DisconnectTask and the page-activity timers, while scan and connect work runs on
     * bleHandler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private SSBleScanCallback scanCallback = new BleScanCallback2();
    /**
     * The DisconnectTask pending on mainHandler. connectBindDevice removes any earlier one before
     * posting a new one.
     */
    private DisconnectTask retryTask;
    private Handler bleHandler;
    private HandlerThread bleThread;

    /**
     * Starts BleThread once for the singleton's lifetime. Its looper backs bleHandler, so
     * scheduled scans, connect delays and retries all run off the main thread. The multi-function
     * scale connector is also registered as the BleCheckManager listener.
     */
    DeviceConnectManager() {
        internalCallback = new ConnectCallback2();
        bleScanner = BleScanner2.getInstance();
        // 初始化分线程
        bleThread = new HandlerThread("BleThread");
        bleThread.start();
        bleHandler = new Handler(bleThread.getLooper());

        defaultManager = new ScaleConnectManager();
        tapeManager = new TapeDeviceConnector();
        scaleManager = new ScaleCommonManager();
        BleCheckManager.getInstance().setCheckListener(scaleManager);
    }

    public static DeviceConnectManager getInstance() {
        return INSTANCE;
    }

    /**
     * Posted 5 s after setScanEnabled(false) and cancelled by setScanEnabled(true), so a short
     * deactivation keeps connections alive.
     */
    private Runnable disconnectRunnable = () -> stopAll();

    /**
     * Posted 20 s after activation. It lengthens scanDuration to one hour if the page is still
     * active then.
     */
    private Runnable durationRunnable = () -> updateScanDurations();

    /**
     * Runs 10 s after a binding attempt and disconnects every category except the one it was
     * created for.
     */
    private class DisconnectTask implements Runnable {

        private SDeviceCategory category;

        public DisconnectTask(SDeviceCategory category) {
            this.category = category;
        }

        @Override
        public void run() {
            // Cleared so the field only ever refers to a task that has not run yet.
            retryTask = null;
            disconnectWithExcludeCategory(this.category);
        }
    }

    /**
     * Disconnects each category other than the argument, and null disconnects both. The result is
     * true only if the tape or default scale connector reported ready before being disconnected.
     * The multi-function scale connector is told to disconnect unconditionally and does not affect
     * the result.
     */
    private boolean disconnectWithExcludeCategory(SDeviceCategory dontDisconnectCategory) {
        List<SDeviceCategory> allCategories = new ArrayList<>();
        allCategories.add(SDeviceCategory.TAPE);
        allCategories.add(SDeviceCategory.SCALE);

        boolean isDisconnect = false;

        for (SDeviceCategory category : allCategories) {
            if (dontDisconnectCategory == category) {
                continue;
            }
            switch (category) {
                case SCALE:
                    if (defaultManager.isReady()) {
                        defaultManager.disconnect();
                        isDisconnect = true;
                    }

                    scaleManager.disconnect();
                    break;
                case TAPE:
                    if (tapeManager.isReady()) {
                        tapeManager.disconnect();
                        isDisconnect = true;
                    }
                    break;
            }
        }
        Log.e("TAG", "disconnectWithExcludeCategory: " + dontDisconnectCategory + "," + isDisconnect);
        return isDisconnect;
    }


    /**
     * Active: each scan may run up to 3600000 ms (one hour). Inactive: 5000 ms. The restart
     * interval is 5 s either way.
     */
    private void updateScanDurations() {
        if (isActive) {
            scanDuration = 3600000L;
            scanInterval = 5000L;
        } else {
            scanDuration = 5000L;
            scanInterval = 5000L;
        }
    }

    private void stopAll() {
        disconnectAll();
        stopScan();
    }

    /**
     * When active, starts one scan lasting scanDuration. If starting throws, it retries after
     * interval + 1000, so repeated failures wait 1000, then 2000, then 3000 ms when starting from
     * 0. When inactive it only re-checks every 2 s until the page becomes active or
     * currentCategory is cleared.
     */
    private void startScan(long interval) {
        if (currentCategory == null) {
            return;
        }

        if (isActive) {
            try {
                Log.e("TAG", "startScan ----- scanStartDevice");
                bleScanner.startScan(scanCallback, scanDuration);
            } catch (Exception e) {
                scheduleScan(interval + 1000);
            }
        } else {
            scheduleScan(2000);
        }
    }

    private void scheduleScan(long delay) {
        Log.e("TAG", "startScan: " + delay);
        // The same delay is passed on so startScan can lengthen it after a failure.
        bleHandler.postDelayed(() -> startScan(delay), delay);
    }

    private void stopScan() {
        Log.e("TAG", "stopScan: ");
        try {
            // Exceptions here are swallowed so stopAll, stopConnect and the scan callback carry
            // on.
            bleScanner.stopScan(scanCallback);
        } catch (Exception e) {
            // 忽略停止扫描时的异常
        }
    }

    /**
     * 释放扫描和连接
     */
    public void release() {
        // 释放:当前体系设备是否正在连接，
        isConnecting = false;
        // 释放:所有设备的扫描定时任务
        bleHandler.removeCallbacksAndMessages(null);
        // 停止扫描
        bleScanner.stopAllScan();
        // 断开普通连接设备
        disconnectAll();
    }

    public void destroy() {
        // Stops only the connectors' own scans and leaves this manager's scan loop and connections
        // untouched.
        defaultManager.stopScan();
        tapeManager.stopScan();
        scaleManager.stopScan();
    }

    public void connectDelayed(SDevice device, StepCallback callback) {
        // Clearing currentCategory makes pending binding scans and drop-handling stand down. The
        // device is then connected directly after connectDelay (500 ms) on the BLE thread, without
        // scanning.
        currentCategory = null;
        bleHandler.postDelayed(() -> connectDirect(device, callback), connectDelay);
    }

    public void connectWifi(SDevice device, String ssid, String password, CompletionCallback callback) {
        scaleManager.connectWifi(device, ssid, password, callback);
    }

    private void connectDirect(SDevice device, StepCallback callback) {
        // Tape mode goes to the tape connector, the five multi-function scale modes go to the
        // multi-function connector, and every other mode goes to the default connector. The same
        // split recurs in connectDevice, getConnectState and isDeviceConnected.
        switch (SDeviceUtils.getDeviceTypeMode(device.getId())) {
            case SS_BLE_TAPE_MEASURE:
                tapeManager.connectWithDataCallback(device, callback);
                break;
            case SS_BLE_SCALE_EIGHT:
            case SS_BLE_SCALE_EIGHT_WIFI:
            case SS_BLE_SCALE_FOUR_BROADCAST:
            case SS_BLE_SCALE_FOUR:
            case SS_BLE_SCALE_FOUR_WIFI:
                scaleManager.connectWithDataCallback(device, callback);
                break;
            default:
                defaultManager.connectWithDataCallback(device, callback);
                break;
        }
    }

    /**
     * Drops all connections and, if a category is still bound, re-runs binding 5 s later on the
     * BLE thread.
     */
    public void reconnectLater() {
        isConnecting = false;
        disconnectAll();
        if (currentCategory != null) {
            bleHandler.postDelayed(() -> retryConnect(), 5000);
        }
    }

    private void retryConnect() {
        SDeviceCategory bindCategory = currentCategory;
        // currentCategory must be nulled first, otherwise connectBindDevice sees the same category
        // and returns without doing anything.
        currentCategory = null;
        connectBindDevice(bindCategory, userCallback);
    }

    /**
     * Connects only if the device's type still matches currentCategory. For example, if
     * currentCategory changed to TAPE during the delay before a scale connect, the call goes to
     * onConnectDropped instead. Modes outside the tape and multi-function lists are treated as
     * SCALE, matching filterByCategory.
     */
    private synchronized void connectDevice(SDevice device, DeviceEventListener callback) {
        switch (SDeviceUtils.getDeviceTypeMode(device.getId())) {
            case SS_BLE_TAPE_MEASURE:
                if (currentCategory == SDeviceCategory.TAPE) {
                    tapeManager.connect(device, callback);
                } else {
                    onConnectDropped();
                }
                break;
            case SS_BLE_SCALE_EIGHT:
            case SS_BLE_SCALE_EIGHT_WIFI:
            case SS_BLE_SCALE_FOUR_BROADCAST:
            case SS_BLE_SCALE_FOUR:
            case SS_BLE_SCALE_FOUR_WIFI:
                if (currentCategory == SDeviceCategory.SCALE) {
                    scaleManager.connect(device, callback);
                } else {
                    onConnectDropped();
                }
                break;
            default:
                if (currentCategory == SDeviceCategory.SCALE) {
                    defaultManager.connect(device, callback);
                } else {
                    onConnectDropped();
                }
                break;
        }
    }

    /**
     * Clears isConnecting and restarts scanning at once, unless binding was cancelled or the bound
     * category is already connected.
     */
    private void onConnectDropped() {
        isConnecting = false;
        if (currentCategory != null && !isCurrentCategoryConnected()) {
            scheduleScan(0);
        }
    }

    private void disconnectAll() {
        disconnectWithExcludeCategory(null);
    }

    /**
     * 移除设备回调
     */
    public void removeDevice(SDevice device) {
        // All three connectors are asked, because the device's connector is not looked up here.
        defaultManager.disconnectIfConnected(device);
        tapeManager.disconnectIfConnected(device);
        scaleManager.disconnectIfConnected(device);
    }

    /**
     * 连接绑定设备（有扫描动作），尝试连接指定设备类型的设备，可能需要扫描目标设备并成功连接以后才能触发回调
     */
    public void connectBindDevice(SDeviceCategory connectCategory, DeviceEventListener callback) {
        Log.e("TAG", "----------connectBindDevice:currentCategory:" + currentCategory + ",connectCategory:" + connectCategory);
        // The lists are cleared before the user check, so an early return leaves them empty and
        // later scan results are ignored.
        devicesByCategory.clear();
        // 1. 根据当前用户信息读取数据库数据，并整理好
        DeviceUserInfo user = DeviceManager.getInstance().getActiveUser();
        // With no active user or no stored devices, nothing is bound and currentCategory keeps its
        // old value.
        if (user == null) {
            return;
        }
        scanDevices = DeviceDbManager.getInstance().queryDevicesByTokenAndUser(user.getToken(), user.getUserId());
        if (scanDevices == null || scanDevices.isEmpty()) {
            return;
        }
        // 1.1 查询绑定的设备列表（按设备类型）
        userCallback = callback;
        // userCallback is replaced only once stored devices exist, and every device not in tape
        // mode goes into the SCALE list.
        devicesByCategory.put(SDeviceCategory.TAPE, filterByCategory(scanDevices, SDeviceCategory.TAPE));
        devicesByCategory.put(SDeviceCategory.SCALE, filterByCategory(scanDevices, SDeviceCategory.SCALE));

        // 2. 因为扫描设备或者连接设备之类的动作是有时间的，先判断当前设备状态
        if (currentCategory == connectCategory) {
            // 假如设备当前设备类型一样，则判断当前设备是否已经连接？（明明连接的是，然后又突然断开了，连接处于断开状态） | 连接过程中
            return;
        }
        // 2.1 切换设备类型
        if (devicesByCategory.get(connectCategory).isEmpty()) {
            // Also reached when switching to a category with no stored devices; the old category,
            // its connections and its scan loop stay as they were. The same-category check above
            // returns too, so a repeat call only refreshes the lists and userCallback.
            return;
        }

        // 2.2 断开（排除connectCategory这个设备类型的任何设备）
        currentCategory = connectCategory;
        // Cancels the previous binding's pending DisconnectTask so that only the one posted below
        // can fire.
        if (retryTask != null) {
            mainHandler.removeCallbacks(retryTask);
        }

        // 2.3 判断当前connectCategory下的设备是否已经连接了
        if (isCurrentCategoryConnected()) {
            // 如果当前设备已经连接，直接返回
            retryTask = new DisconnectTask(currentCategory);
            // Devices of the other category stay connected for 10 s, after which DisconnectTask
            // drops them.
            mainHandler.postDelayed(retryTask, 10000);
            if (bleScanner.isScanning(scanCallback)) {
                stopScan();
            }
            // 设置回调以接收数据
            defaultManager.setListener(internalCallback);
            // All three connectors get internalCallback, so their events reach the current
            // userCallback.
            tapeManager.setListener(internalCallback);
            scaleManager.setListener(internalCallback);
            return;
        } else {
            // 否则，开始扫描，需要进行一些处理来判断是否需要等待
            Log.e("TAG", "connectBindDevice: isConnecting:" + isConnecting + ",isScan:" + bleScanner.isScanning(scanCallback) + ",isBleEnable:" + BluetoothUtils.isBluetoothEnabled(context));
            // With Bluetooth off, neither a scan nor a DisconnectTask is scheduled, although
            // currentCategory has already switched.
            if (BluetoothUtils.isBluetoothEnabled(context)) {
                // 蓝牙已经开启才扫描设备
                // 扫描指定设备
                if (!isConnecting && !bleScanner.isScanning(scanCallback)) {
                    // A scan already running or a connect in progress is left alone rather than
                    // started twice.
                    scheduleScan(0);
                }
                retryTask = new DisconnectTask(currentCategory);
                mainHandler.postDelayed(retryTask, 10000);
            }
        }
    }

    /**
     * 停止连接绑定设备：清除当前设备类型，断开所有设备并停止扫描
     */
    public void stopConnect() {
        // Clearing currentCategory first makes any scheduled startScan return without scanning.
        currentCategory = null;
        disconnectAll();
        stopScan();
    }

    /**
     * Splits by type mode only: tape-measure mode goes to TAPE and every other mode, including
     * unlisted ones, goes to SCALE.
     */
    private List filterByCategory(List<SDevice> devices, SDeviceCategory category) {
        List<SDevice> filtered = new ArrayList<>();
        for (SDevice device : devices) {
            switch (SDeviceUtils.getDeviceTypeMode(device.getId())) {
                case SS_BLE_TAPE_MEASURE:
                    if (category == SDeviceCategory.TAPE) {
                        filtered.add(device);
                    }
                    break;
                default:
                    if (category == SDeviceCategory.SCALE) {
                        filtered.add(device);
                    }
                    break;
            }
        }
        return filtered;
    }

    public void setScanEnabled(boolean enable) {
        // Toggling arms or cancels the 20 s timer that lengthens scans, and deactivating resets
        // both times to 5 s at once. Every call with false, even a repeated one, posts another 5 s
        // stopAll, while true removes all pending ones.
        if (isActive != enable) {
            isActive = enable;
            if (enable) {
                mainHandler.postDelayed(durationRunnable, 20000);
            } else {
                mainHandler.removeCallbacks(durationRunnable);
                scanDuration = 5000L;
                scanInterval = 5000L;
            }
        }

        if (!enable) {
            mainHandler.postDelayed(disconnectRunnable, 5000L);
        } else {
            mainHandler.removeCallbacks(disconnectRunnable);
        }
    }

    public void init(Context context) {
        // Must run before connectBindDevice, which passes this context to the Bluetooth check.
        this.context = context;
        defaultManager.init(context);
        scaleManager.init(context);
        tapeManager.init(context);
    }

    public SDeviceConnectState getConnectState(SDevice device) {
        switch (SDeviceUtils.getDeviceTypeMode(device.getId())) {
            case SS_BLE_TAPE_MEASURE:
                return tapeManager.getConnectState(device);
            case SS_BLE_SCALE_EIGHT:
            case SS_BLE_SCALE_EIGHT_WIFI:
            case SS_BLE_SCALE_FOUR_BROADCAST:
            case SS_BLE_SCALE_FOUR:
            case SS_BLE_SCALE_FOUR_WIFI:
                return scaleManager.getConnectState(device);
            default:
                return defaultManager.getConnectState(device);
        }
    }

    public boolean isMatchWifi(SDevice device) {
        // Devices without Wi-Fi support give false without asking any connector.
        if (device.isSupportWifi()) {
            return scaleManager.supportsDevice(device);
        } else {
            Log.e("TAG", "isMatchWifi: not support wifi");
        }
        return false;
    }

    public boolean isDeviceConnected(SDevice device) {
        switch (SDeviceUtils.getDeviceTypeMode(device.getId())) {
            case SS_BLE_TAPE_MEASURE:
                return tapeManager.isConnected(device);
            case SS_BLE_SCALE_EIGHT:
            case SS_BLE_SCALE_EIGHT_WIFI:
            case SS_BLE_SCALE_FOUR_BROADCAST:
            case SS_BLE_SCALE_FOUR:
            case SS_BLE_SCALE_FOUR_WIFI:
                return scaleManager.isConnected(device);
            default:
                return defaultManager.isConnected(device);
        }
    }

    public void setBabyWeighingMode(boolean babyWeighingMode) {
        scaleManager.setBabyWeighingMode(babyWeighingMode);
    }

    /**
     * Gravid mode goes to the default connector, while setPregnantMode below goes to the
     * multi-function connector.
     */
    public void setGravidMode(boolean gravidMode, CompletionCallback callback) {
        defaultManager.setGravidMode(gravidMode, callback);
    }

    public void sendPlanCfg(SDevicePlanCfg config, CompletionCallback callback) {
        scaleManager.sendPlanConfig(config, callback);
    }

    /**
     * This setter and the two below pass straight to the multi-function connector's
     * setDeviceSetting, setMeasureMode and setPowerMode.
     */
    public void setPregnantMode(String deviceId, boolean enable, CompletionCallback callback) {
        scaleManager.setDeviceSetting(deviceId, enable, callback);
    }

    public void setWeightMode(String deviceId, boolean enable, CompletionCallback callback) {
        scaleManager.setMeasureMode(deviceId, enable, callback);
    }

    public void setWidgetMode(String deviceId, boolean enable, CompletionCallback callback) {
        scaleManager.setPowerMode(deviceId, enable, callback);
    }

    /**
     * 向已连接的体脂秤发送资源，未连接时回调失败
     */
    public void sendResource(SDevice device, String filePath, String version, DeviceResourceCallback callback) {
        // The default connector is checked first, and -102 is reported when neither scale
        // connector holds the device.
        if (defaultManager.isConnected(device)) {
            defaultManager.upgradeDevice(device, filePath, version, callback);
        } else if (scaleManager.isConnected(device)) {
            scaleManager.connectDevice(device, filePath, version, callback);
        } else {
            callback.onFail(-102, "device disconnect");
        }
    }

    public void updateDevice(SDevice device) {
        // The two scale connectors get different calls for the same device: the default one
        // requests its data and the multi-function one clears its callback.
        defaultManager.requestDeviceData(device);
        scaleManager.clearDeviceCallback(device);
    }

    public void syncUserWeights(String deviceId, List weights) {
        // Only the five multi-function scale modes receive the list, and every other mode ignores
        // it.
        switch (SDeviceUtils.getDeviceTypeMode(deviceId)) {
            case SS_BLE_SCALE_EIGHT:
            case SS_BLE_SCALE_EIGHT_WIFI:
            case SS_BLE_SCALE_FOUR_BROADCAST:
            case SS_BLE_SCALE_FOUR:
            case SS_BLE_SCALE_FOUR_WIFI:
                scaleManager.onUserListUpdate(deviceId, weights);
                break;
            default:
                break;
        }
    }

    public void reset() {
        scaleManager.reset();
    }

    /**
     * Forwards connector events to userCallback and turns a lost connection into a new binding
     * attempt.
     */
    private class ConnectCallback2 implements DeviceEventListener {

        @Override
        public void onDataReceived(DeviceConfig config) {
            if (userCallback == null) {
                return;
            }
            userCallback.onDataReceived(config);
        }

        @Override
        public void onConnectStateChanged(SDevice config, SDeviceConnectState state) {
            // 连接完成了
            isConnecting = false;
            // isConnecting is cleared for every state. Without a userCallback, no retry is
            // scheduled either.
            if (userCallback == null) {
                return;
            }
            userCallback.onConnectStateChanged(config, state);

            // 一断开就要重连
            if (currentCategory == null) {
                return;
            }

            // A rebind is scheduled 2 s later only with Bluetooth on and the bound category not
            // ready. reconnectLater instead disconnects first and waits 5 s.
            if (ByteUtils.isBluetoothEnabled()) {
                if (!isCurrentCategoryConnected()) {
                    scheduleRetry();
                    return;
                }
            }
        }

        private void scheduleRetry() {
            bleHandler.postDelayed(() -> retryConnect(), 2000);
        }

        private void retryConnect() {
            // Same nulling as the outer retryConnect, so connectBindDevice treats the saved
            // category as a switch.
            SDeviceCategory bindCategory = currentCategory;
            currentCategory = null;
            connectBindDevice(bindCategory, userCallback);
        }

        @Override
        public void onWeightReceived(SDeviceWeight weight) {
            if (userCallback == null) {
                return;
            }
            userCallback.onWeightReceived(weight);
        }

        @Override
        public void onTapeMeasureReceived(SDeviceTapeMeasure measure) {
            if (userCallback == null) {
                return;
            }
            userCallback.onTapeMeasureReceived(measure);
        }
    }

    private boolean isCurrentCategoryConnected() {
        return isCategoryConnected(currentCategory);
    }

    /**
     * TAPE checks the tape connector, and SCALE counts as connected when either scale connector is
     * ready.
     */
    private boolean isCategoryConnected(SDeviceCategory category) {
        boolean isConnected = false;
        switch (category) {
            case TAPE:
                isConnected = tapeManager.isReady();
                break;
            default:
                isConnected = defaultManager.isReady() || scaleManager.isReady();
                break;
        }
        return isConnected;
    }

    private class BleScanCallback2 extends SSBleScanCallback {

        @Override
        public void onScanResult(BleDevice bleDevice) {
            // 判断设备是否在连接状态
            if (isConnecting || !ByteUtils.isBluetoothEnabled()) return;
            // currentCategory is read once so every later check in this call uses the same value.
            SDeviceCategory category = currentCategory;
            if (category == null) return;

            // 停止扫描
            if (isCategoryConnected(category)) {
                // Scanning stops once the category is connected, but the result is still matched
                // against stored devices below.
                stopScan();
            }

            List<SDevice> devices = devicesByCategory.get(category);
            if (devices == null || devices.isEmpty()) return;

            for (SDevice device : devices) {
                // Matches by MAC address, and the first stored device with that address is used.
                if (device.getMac().equals(bleDevice.getDevice().getAddress())) {
                    isConnecting = true;

                    // Clears every pending task on the BLE thread, including scheduled scans and
                    // retries, before connecting.
                    bleHandler.removeCallbacksAndMessages(null);

                    // Broadcast scales connect at once, while other devices stop the scan first
                    // and connect after connectDelay on the BLE thread.
                    if (device.isBroadcastScale()) {
                        // 广播包也连接
                        connectDevice(device, internalCallback);
                        // 连接后的动作由回调处理
                        stopScan();
                    } else {
                        stopScan();
                        bleHandler.postDelayed(() -> connectScannedDevice(device), connectDelay);
                    }
                    break;
                }
            }
        }

        private void connectScannedDevice(SDevice device) {
            // 实际连接逻辑
            connectDevice(device, internalCallback);
            // 连接后的动作由回调处理
        }

        @Override
        public void onScanFail(int errorCode) {
            // Restarts scanning after scanInterval (5 s) unless binding was cancelled, a connect
            // is in progress, or the category is already connected. Together with onScanStop, this
            // keeps the scan loop going.
            super.onScanFail(errorCode);
            Log.e("TAG", "onScanFail: " + errorCode);
            // 扫描不成功，则延时重新触发扫描
            if (currentCategory == null || isConnecting) {
                return;
            }
            // 2.3 判断是否已经连接上
            if (!isCurrentCategoryConnected()) {
                scheduleScan(scanInterval);
            }
        }

        @Override
        public void onScanStop() {
            // Same restart rule as onScanFail, so each scan of scanDuration is followed by a 5 s
            // pause and then a new scan.
            super.onScanStop();
            Log.e("TAG", "onScanStop: ");
            // 扫描结束，则延时重新触发扫描
            if (currentCategory == null || isConnecting) {
                return;
            }
            // 2.3 判断是否已经连接上
            if (!isCurrentCategoryConnected()) {
                scheduleScan(scanInterval);
            }
        }
    }

}
