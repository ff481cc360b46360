/*
 * Runs a low-latency BLE scan and reports named devices to the JavaScript side. initScannerSync
 * creates only the missing parts (work thread, main-thread handler, two-thread callback pool, scan
 * callback) and then tries to obtain the LE scanner, retrying on the main thread. Results travel
 * from BTScanCallback to the pool, where handleDeviceFound updates the shared scanList under a
 * lock and posts execJsCallback calls to the main thread. isInit takes the result of
 * ensureScannerReady after a successful scanner lookup, and it is cleared when the retries run out
 * or when startScan throws.
 */
package com.ss.bluetooth.blecore.scans;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ss.bluetooth.blecore.DCBluetoothDevice;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.xshq.sdk.model.DeviceInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BluetoothScanDefault extends BluetoothBaseAdapter {

    private static final String TAG = "BluetoothScanNoLimit";
    private HandlerThread scanThread;
    private Handler workHandler;
    private Handler mainHandler;

    private ScanCallback scanCallback;

    private BluetoothLeScanner bluetoothLeScanner;

    /**
     * Up to two pool threads can write here at once, so the check-then-put update is guarded by
     * synchronizing on this map.
     */
    private final Map<String, DCBluetoothDevice> scanList = new ConcurrentHashMap<>();

    private String broadcastConnectMac;

    /**
     * With two threads, scan results can be processed at the same time, and their JS callbacks may
     * reach the main thread in a different order from the scan.
     */
    private ExecutorService callbackExecutor;

    private final String __JS__FUNCTION = "{devices:[%s]}";

    /**
     * 检查扫描器状态
     */
    private boolean ensureScannerReady() {
        boolean isThreadReady = scanThread != null && scanThread.isAlive() && workHandler != null && mainHandler != null;
        boolean isExecutorReady = callbackExecutor != null && !callbackExecutor.isShutdown();
        boolean isScannerReady = bluetoothLeScanner != null && scanCallback != null;

        EventCenter.log("扫描器状态检查 - 线程就绪：" + isThreadReady + ", 执行器就绪：" + isExecutorReady + ", 扫描器就绪：" + isScannerReady);

        return isThreadReady && isExecutorReady && isScannerReady;
    }

    class BTScanCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            BluetoothDevice device = result.getDevice();
            int rssi = result.getRssi();
            // getScanRecord may be null, in which case the model gets a null record. Only plain
            // values are extracted here on the callback thread and handed to the pool.
            byte[] scanRecord = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
            callbackExecutor.execute(() -> handleDeviceFound(device, rssi, scanRecord));
        }

    }

    /**
     * 处理扫描结果
     */
    private void handleDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Because this check runs before caching, nameless devices never enter scanList.
        if (device == null || device.getName() == null) return;//过滤掉无名字的设备

        final String address = device.getAddress();
        DCBluetoothDevice deviceModel = new DCBluetoothDevice(device, scanRecord);
        deviceModel.setName(device.getName());
        deviceModel.setRSSI(rssi);
        deviceModel.setMac(address);

        // 缓存上限 50，已缓存的设备始终更新
        synchronized (scanList) {
            // With 50 cached addresses, an unseen address is dropped, while a cached one has its
            // entry replaced by this newer model, so the stored RSSI stays current.
            if (scanList.size() < 50 || scanList.containsKey(address)) {
                // The size check and the put are done together, so at most 50 addresses are held.
                scanList.put(address, deviceModel);
            }
        }

        // 精确匹配连接设备，确保完全相等
        if (address.equals(broadcastConnectMac) && connectingDevice != null) {
            connectedDevice = connectingDevice;
            // 将UI回调转发到主线程
            mainHandler.post(() -> {
                // Checked again on the main thread because broadcastDisconnection may clear
                // connectedDevice between posting and running.
                if (connectedDevice != null) {
                    execJsCallback(CBType.deviceStatus.name(), DeviceStatus.connected.name() + "-" + connectedDevice.getXsId());
                    execJsCallback(CBType.deviceData.name(), String.format(__JS__FUNCTION, deviceModel.toString()));
                }
            });
        } else {
            // 将UI回调转发到主线程
            mainHandler.post(() -> execJsCallback(CBType.deviceFound.name(), String.format(__JS__FUNCTION, deviceModel.toString())));
        }
    }

    /**
     * 初始化扫描器
     */
    private void init() {
        EventCenter.log("开始初始化蓝牙扫描器...");

        // 使用同步方式初始化核心组件
        initScannerSync();
    }

    /**
     * 初始化蓝牙扫描器，失败时延迟重试
     */
    private void initBluetoothScannerAsync() {
        // 从第0次开始重试初始化
        initBluetoothScannerWithRetry(0);
    }

    /**
     * 带重试机制的蓝牙扫描器初始化
     */
    private void initBluetoothScannerWithRetry(int retryCount) {
        final int MAX_RETRY_COUNT = 3;

        if (retryCount >= MAX_RETRY_COUNT) {
            EventCenter.log("蓝牙扫描器初始化重试次数已达上限，初始化失败");
            isInit = false;
            return;
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter state is checked first; bluetoothLeScanner is reset to null when the adapter
        // is missing or off.
        if (adapter != null && adapter.isEnabled()) {
            bluetoothLeScanner = adapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                EventCenter.log("蓝牙扫描器初始化成功");
                // 验证所有组件是否就绪
                this.isInit = ensureScannerReady();
                EventCenter.log("扫描器初始化完成，就绪状态：" + this.isInit);
                return; // 初始化成功
            } else {
                EventCenter.log("蓝牙扫描器初始化失败：bluetoothLeScanner为null");
            }
        } else {
            EventCenter.log("蓝牙适配器不可用或未开启");
            bluetoothLeScanner = null;
        }

        // 延迟1秒后在主线程重试
        EventCenter.log("蓝牙扫描器初始化失败，1秒后重试 (第" + (retryCount + 1) + "次)");
        // Retries are posted through mainHandler, which initScannerSync creates before the first
        // attempt.
        mainHandler.postDelayed(() -> initBluetoothScannerWithRetry(retryCount + 1), 1000);
    }

    /**
     * 同步初始化扫描器相关组件
     */
    private void initScannerSync() {
        // 初始化工作线程
        if (scanThread == null || !scanThread.isAlive()) {
            EventCenter.log("初始化扫描工作线程");
            scanThread = new HandlerThread("scan-thread");
            scanThread.start();
            workHandler = new Handler(scanThread.getLooper());
        }

        // 初始化主线程 Handler
        if (mainHandler == null) {
            EventCenter.log("初始化主线程Handler");
            mainHandler = new Handler(Looper.getMainLooper());
        }

        // 初始化线程池 - 用于回调处理
        if (callbackExecutor == null || callbackExecutor.isShutdown()) {
            EventCenter.log("初始化回调线程池");
            callbackExecutor = Executors.newFixedThreadPool(2);
        }

        // 初始化扫描回调
        if (scanCallback == null) {
            scanCallback = new BTScanCallback();
            EventCenter.log("扫描回调初始化完成");
        }

        // 初始化蓝牙扫描器
        initBluetoothScannerAsync();
    }

    @Override
    public Map<String, DCBluetoothDevice> getScanList() {
        return scanList;
    }

    @Override
    public void broadcastConnection(Context context, DeviceInfo deviceInfo, boolean isStartMonitor) {
        super.broadcastConnection(context, deviceInfo, isStartMonitor);

        if (isInit) {
            connectingDevice = deviceInfo;
            broadcastConnectMac = deviceInfo.getImpMac();
            EventCenter.log("broadcastConnectMac: " + broadcastConnectMac);
            if (!isStartMonitor) {
                startBluetoothDevicesDiscovery(context);
            }
        }
    }

    @Override
    public void broadcastDisconnection() {
        // Clearing connectingDevice as well means a new broadcastConnection is needed before any
        // address can match again.
        broadcastConnectMac = null;
        connectedDevice = null;
        connectingDevice = null;
    }

    /**
     * 检查蓝牙适配器状态是否健康
     */
    public boolean isBluetoothHealthy() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() && bluetoothLeScanner != null;
    }

    /**
     * 健康检查方法
     */
    public void performHealthCheck() {
        // When ensureScannerReady passes, the scanner is non-null, so the second branch runs only
        // when the adapter is missing or disabled, and then only the scanner lookup is retried.
        if (!ensureScannerReady()) {
            EventCenter.log("扫描器健康检查失败，尝试恢复");
            init(); // 重新初始化所有组件
        } else if (!isBluetoothHealthy()) {
            EventCenter.log("蓝牙适配器健康检查失败，尝试重新初始化扫描器");
            initBluetoothScannerAsync();
        } else {
            EventCenter.log("扫描器健康检查通过");
        }
    }

    @Override
    public void openBluetoothAdapter() {
        super.openBluetoothAdapter();
        init();
    }

    @Override
    public void startBluetoothDevicesDiscovery(Context context) {
        // 增强的初始化检查和恢复
        if (!ensureScannerReady()) {
            EventCenter.log("扫描器未就绪，尝试重新初始化");
            init(); // 重新初始化所有组件

            // 再次检查
            if (!ensureScannerReady()) {
                EventCenter.log("扫描器初始化失败，无法开始扫描");
                return;
            }
        }

        // The scanner object can still be non-null after the adapter is turned off, so the adapter
        // is checked again before starting.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            EventCenter.log("蓝牙适配器不可用，无法开始扫描");
            return;
        }

        // 超低延迟扫描（性能模式）
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();

        try {
            // Null filters report every advertiser. A failure clears isInit, which makes
            // broadcastConnection ignore new targets until a later scanner lookup sets isInit
            // again.
            bluetoothLeScanner.startScan(null, settings, scanCallback);
        isSearchBTDevice = true;

        // STATE_ON is sent on both start and stop; isSearchBTDevice is set before the broadcast.
        Intent intent = new Intent();
        intent.setAction(STATUS_ACTION);
        intent.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON);
        context.sendBroadcast(intent);

        EventCenter.log("开始扫描");
        } catch (Exception e) {
            EventCenter.log("启动扫描失败：" + e.getMessage());
            isInit = false; // 标记为未初始化
        }
    }


    @Override
    public void stopAllScanTasks(Context context) {
        EventCenter.log("stopAllScanTasks ");
        // 停止所有待处理的任务（工作线程中的）
        if (workHandler != null) {
            // A null token removes every pending callback and message on the work thread.
            workHandler.removeCallbacksAndMessages(null);
        }
        // 调用停止扫描
        stopBluetoothDevicesDiscovery(context);
    }

    @Override
    public void stopBluetoothDevicesDiscovery(Context context) {
        // 增强的初始化检查
        if (!ensureScannerReady() || bluetoothLeScanner == null) {
            EventCenter.log("扫描器未就绪，无需停止扫描");
            isSearchBTDevice = false; // 确保状态一致
            return;
        }
        
        try {

        bluetoothLeScanner.stopScan(scanCallback);
        isSearchBTDevice = false;

        // 发送广播通知状态变化
        Intent intent2 = new Intent();
        intent2.setAction(STATUS_ACTION);
        intent2.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON);
        context.sendBroadcast(intent2);

            EventCenter.log("扫描已经停止");
        } catch (Exception e) {
            EventCenter.log("停止扫描失败：" + e.getMessage());
        }
    }

    @Override
    public String toString() {
        return "Scan——No-limit(optimized-real-time)";
    }


}
