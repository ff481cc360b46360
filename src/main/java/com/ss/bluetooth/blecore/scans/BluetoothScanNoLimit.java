/*
 * Runs a legacy BLE scan and reports what it finds to JavaScript callbacks. Each onLeScan result
 * goes to a dedicated HandlerThread, which hands it to a two-thread pool for parsing. Parsed named
 * devices are stored in a map capped at 50 MACs. Callbacks are then posted back to the scan
 * thread: deviceFound for each device, or, while a broadcast-connection MAC is set, connected
 * status and data for that MAC only. openBluetoothAdapter must run first so init creates the
 * thread, handler and callback, and each stop calls init again to replace them.
 */
package com.ss.bluetooth.blecore.scans;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.ss.bluetooth.blecore.DCBluetoothDevice;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.ss.bluetooth.utils.StringUtil;
import com.xshq.sdk.model.DeviceInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class BluetoothScanNoLimit extends BluetoothBaseAdapter {

    private static final String TAG = "BluetoothScanNoLimit";

    private HandlerThread scanThread;
    private Handler mHandler;
    /**
     * 线程池，专门处理数据解析
     */
    private ExecutorService callbackExecutor;


    /**
     * 扫描回调
     */
    private BluetoothAdapter.LeScanCallback scanCallback;

    /**
     * Set by broadcastConnection and cleared by broadcastDisconnection; while non-null,
     * processDeviceData reports only the device with exactly this address.
     */
    private String broadcastConnectMac;
    /**
     * The single %s receives one device's toString text, so each callback carries a one-element
     * devices array.
     */
    private String deviceJsFormat = "{devices:[%s]}";

    /**
     * 避免 连续触发两次回调 导致的数据混乱
     */
    private AtomicBoolean isProcessing = new AtomicBoolean(false);

    private Runnable startScanRun;

    /**
     * Keyed by MAC and concurrent because both pool threads write it while getScanList callers
     * read the same map, which is returned directly.
     */
    private Map<String, DCBluetoothDevice> scanList = new ConcurrentHashMap<>();

    /**
     * Carries one onLeScan result from the Bluetooth callback thread to the scan thread as
     * Message.obj.
     */
    static class BleData {
        BluetoothDevice device;
        int rssi;
        byte[] scanRecord;

        public BleData(BluetoothDevice device, int rssi, byte[] scanRecord) {
            this.device = device;
            this.rssi = rssi;
            this.scanRecord = scanRecord;
        }
    }


    public BluetoothScanNoLimit() {
    }


    /**
     * Called from openBluetoothAdapter and after every successful stop, so every field set here is
     * replaced on each call; the old mHandler must still exist when callbackExecutor is non-null.
     */
    private void init() {
        // A pool and thread left by an earlier open or stop are retired first. The pool is shut
        // down from the old thread, after the results already queued there.
        if (callbackExecutor != null) {
            final ExecutorService oldExecutor = callbackExecutor;
            mHandler.post(oldExecutor::shutdown);
        }
        if (scanThread != null) {
            scanThread.quitSafely();
        }
        // The thread is started before the Handler is built because the Handler needs its looper.
        scanThread = new HandlerThread("scan");
        scanThread.start();
        callbackExecutor = Executors.newFixedThreadPool(2);
        scanCallback = new BTScanCallback();
        // Parsing is moved to the pool so the scan thread stays free to run the start runnable and
        // the posted JS callbacks.
        mHandler = new Handler(scanThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                BleData data = (BleData) msg.obj;
                callbackExecutor.execute(() -> processDeviceData(data));
            }
        };
    }


    /**
     * 异步处理蓝牙数据，避免阻塞主线程
     *
     * @param data 如果存在广播连接，则只处理当前连接的设备
     */
    private void processDeviceData(BleData data) {
        // A result arriving while another is still being processed is discarded, not queued; the
        // finally block clears the flag even on the early returns below.
        if (isProcessing.get()) return;
        isProcessing.set(true);
        try {
            final BluetoothDevice bluetoothDevice = data.device;
            byte[] scanRecord = data.scanRecord;
            int rssi = data.rssi;
            //使用新对象，避免原地修改，造成线程的不安全
            String mac = bluetoothDevice.getAddress();
            // Devices without a name are neither stored in scanList nor reported.
            if (bluetoothDevice.getName() == null) return;
            DCBluetoothDevice device = new DCBluetoothDevice(bluetoothDevice, scanRecord);
            device.setName(bluetoothDevice.getName() == null ? "" : bluetoothDevice.getName());
            device.setRSSI(rssi);
            device.setMac(mac);

            // New MACs are added only while size is below 50, so the map holds at most 50 entries. A
            // MAC already present keeps its first record, including the first RSSI.
            if (!scanList.containsKey(mac) && scanList.size() < 50){
                scanList.put(mac,device);
            }

            if (bluetoothDevice.getName() == null) return;
            // Results from other MACs are still stored but produce no callback; the match is a
            // case-sensitive equals against the address.
            if (broadcastConnectMac != null) {
                if (bluetoothDevice.getAddress().equals(broadcastConnectMac)) {
                    connectedDevice = connectingDevice;
                    // xsId is read before posting, and posting both callbacks as one runnable
                    // keeps status before data on the scan thread.
                    final String xsId = connectingDevice.getXsId();
                    mHandler.post(() -> {
                        execJsCallback(CBType.deviceStatus.name(), DeviceStatus.connected.name() + "-" + xsId);
                        execJsCallback(CBType.deviceData.name(), String.format(deviceJsFormat,device.toString()));
                    });

                }
            } else {
                mHandler.post(() -> execJsCallback(CBType.deviceFound.name(), String.format(deviceJsFormat,device.toString())));
            }
            EventCenter.log("扫描：" + bluetoothDevice.getAddress() + "BluetoothScanNoLimit");
        } finally {
            isProcessing.set(false);
        }
    }

    class BTScanCallback implements BluetoothAdapter.LeScanCallback {

        /**
         * Runs on the Bluetooth stack's thread and only queues the result; the what value 0 is
         * ignored by handleMessage.
         */
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            BleData data = new BleData(bluetoothDevice, rssi, scanRecord);
            mHandler.sendMessage(android.os.Message.obtain(mHandler, 0, data));
        }
    }


    /**
     * 广播连接信息
     *
     * @param connectInfo 连接信息
     */
    @Override
    public void broadcastConnection(Context context, DeviceInfo connectInfo, boolean canConnect) {
        super.broadcastConnection(context, connectInfo, canConnect);
        if (isInit) {
            connectingDevice = connectInfo;
            // This logs the previous MAC, since it runs before the field is reassigned.
            EventCenter.log("broadcastConnectMac" + broadcastConnectMac);
            broadcastConnectMac = connectInfo.getImpMac();
            // With canConnect true only the target is recorded; otherwise a scan starts so the
            // target's advertisements can be matched.
            if (canConnect) return;
            startBluetoothDevicesDiscovery(context);
        }
    }


    /**
     * 广播断连
     */
    @Override
    public void broadcastDisconnection() {
        // Switches processDeviceData back to reporting every named device; a running scan is not
        // stopped.
        broadcastConnectMac = null;
        connectedDevice = null;
    }

    @Override
    public Map<String, DCBluetoothDevice> getScanList() {
        return scanList;
    }

    @Override
    public void openBluetoothAdapter() {
        super.openBluetoothAdapter();
        // mHandler stays null until this runs, and startBluetoothDevicesDiscovery posts to it.
        init();
    }


    /**
     * 开始搜索
     */
    @Override
    public void startBluetoothDevicesDiscovery(Context context) {
        if (!isInit) {
            EventCenter.log("not init");
            return;
        }
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            EventCenter.log("blue error");
            return;
        }

        // Removing a start still queued means two quick calls issue only one startLeScan.
        if (startScanRun != null) {
            mHandler.removeCallbacks(startScanRun);
        }
        startScanRun = () -> {
            mBluetoothAdapter.startLeScan(scanCallback);
            isSearchBTDevice = true;
            Intent intentSearchStatus = new Intent();
            intentSearchStatus.setAction(STATUS_ACTION);
            intentSearchStatus.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON);
            context.sendBroadcast(intentSearchStatus);
            EventCenter.log("开始扫描");
        };
        mHandler.post(startScanRun);
    }


    /**
     * 停止所有的任务
     */
    @Override
    public void stopAllScanTasks(Context context) {
        EventCenter.log("stopAllScanTasks ");
        if (mHandler != null) {
            if (startScanRun != null) {
                mHandler.removeCallbacks(startScanRun);
            }
            // Passing null also drops queued scan results and pending JS callback posts, not only
            // the start runnable.
            mHandler.removeCallbacksAndMessages(null);
        }
        stopBluetoothDevicesDiscovery(context);
    }

    /**
     * 停止搜索
     */
    @Override
    public void stopBluetoothDevicesDiscovery(Context context) {
        if (isInit) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // When the adapter is off or missing, isSearchBTDevice is left unchanged and init is
            // not rerun.
            if (scanCallback != null && (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled())) {
                mBluetoothAdapter.stopLeScan(scanCallback);
                isSearchBTDevice = false;
                Intent intentSearchStatus = new Intent();
                intentSearchStatus.setAction(STATUS_ACTION);
                // The stop broadcast carries the same STATE_ON extra as the start broadcast, so
                // the extra alone does not tell them apart.
                intentSearchStatus.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON);
                context.sendBroadcast(intentSearchStatus);
                EventCenter.log("扫描已经停止");
                // Retires the old thread and pool and builds fresh ones, so the next start uses a
                // new mHandler and scanCallback.
                init();
            }
        } else {
            EventCenter.log(StringUtil.format("{code:%d,message:'%s'}", 10000, "not init"));
        }
    }

    @Override
    public String toString() {
        return "Scan——No-limit";
    }


}
