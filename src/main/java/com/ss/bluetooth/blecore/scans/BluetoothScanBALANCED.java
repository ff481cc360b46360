/*
 * Runs a BLE scan whose results are handed from the scan callback to a dedicated HandlerThread,
 * where each advertisement becomes a DCBluetoothDevice, is cached in scanList and is reported
 * through execJsCallback. Starting and stopping discovery both go through mHandler. Stopping tears
 * the thread down, and init() builds a fresh thread, handler and callback, so the next start runs
 * on new objects. broadcastConnection records a target MAC, and while it is set, an advertisement
 * from that address is reported as a connected status plus device data instead of a plain
 * deviceFound event.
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
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.ss.bluetooth.blecore.DCBluetoothDevice;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.ss.bluetooth.utils.StringUtil;
import com.xshq.sdk.model.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import com.ss.bluetooth.blecore.scans.BluetoothScanNoLimit.BleData;

public class BluetoothScanBALANCED extends BluetoothBaseAdapter {

    private static final String TAG = "BluetoothScanBALANCED";
    private Handler mHandler;
    private HandlerThread scanThread;
    /**
     * Created here and again on every init(), so the callback object changes each time the scan
     * thread is rebuilt.
     */
    private BTScanCallback m21ScanCallback = new BTScanCallback();
    BluetoothLeScanner leScanner;
    /**
     * Keyed by MAC address and returned as-is by getScanList; the scan thread writes it through
     * handleMessage.
     */
    private Map<String, DCBluetoothDevice> scanList = new ConcurrentHashMap<>();
    private long scanStopTime;
    private Runnable scanStopRunnable;
    private Runnable scanRestartRunnable;


    private String broadcastConnectMac;
    private Executor executor;
    private Runnable startScanRun;

    private String lastData;

    /**
     * Template for every JS payload, so one device string s becomes "{devices:[s]}".
     */
    private String __JS__FUNCTION = "{devices:[%s]}";

    @Override
    public String toString() {
        return "Scan—BALANCED";
    }


    /**
     * quitSafely lets messages already due on the old thread finish before its looper stops. The
     * new thread and handler then replace the old ones, so any later post goes to the new thread.
     */
    private void init() {
        if (scanThread != null) {
            scanThread.quitSafely();
        }
        scanThread = new HandlerThread("scan");
        scanThread.start();
        m21ScanCallback = new BTScanCallback();
        mHandler = new Handler(scanThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Each message carries a BleData built by BTScanCallback; the device, raw record
                // and RSSI are copied out before the model is built.
                BleData obj = (BleData) msg.obj;
                BluetoothDevice device = obj.device;
                byte[] scanRecord = obj.scanRecord;
                int rssi = obj.rssi;

                DCBluetoothDevice dcBluetoothDevice = new DCBluetoothDevice(device, scanRecord);

                String address = device.getAddress();
                dcBluetoothDevice.setName(device.getName() == null ? "" : device.getName());
                dcBluetoothDevice.setRSSI(rssi);
                dcBluetoothDevice.setMac(address);

                // At most 50 addresses are kept. An address already present keeps its first
                // entry, and later RSSI values are not stored.
                if (!scanList.containsKey(address) && scanList.size() < 50) {
                    scanList.put(address, dcBluetoothDevice);
                }
                // Devices without a name are still cached above, but they produce no JS event.
                if (device.getName() == null) return;

                dcBluetoothDevice.setRSSI(rssi);

                // The target address is matched on every advertisement. A device that keeps
                // advertising therefore triggers the connected status and data callbacks
                // repeatedly, each time copying connectingDevice into connectedDevice.
                if (broadcastConnectMac != null && device.getAddress().equals(broadcastConnectMac)) {
                    DeviceInfo deviceInfo = connectingDevice;

                    connectedDevice = deviceInfo;

                    execJsCallback(CBType.deviceStatus.name(), DeviceStatus.connected.name() + "-" + connectedDevice.getXsId());
                    execJsCallback(CBType.deviceData.name(), String.format(__JS__FUNCTION, dcBluetoothDevice.toString()));
                } else {
                    execJsCallback(CBType.deviceFound.name(), String.format(__JS__FUNCTION, dcBluetoothDevice.toString()));
                }

                EventCenter.log("扫描：" + device.getAddress() + TAG);
            }
        };


    }


    @Override
    public void broadcastConnection(Context context, DeviceInfo connectingDevice, boolean isStartMonitor) {
        super.broadcastConnection(context, connectingDevice, isStartMonitor);
        if (isInit) {
            this.connectingDevice = connectingDevice;
            EventCenter.log("broadcastConnectMac" + broadcastConnectMac);
            broadcastConnectMac = connectingDevice.getImpMac();

            if (!isStartMonitor) {
                startBluetoothDevicesDiscovery(context);
            }

        }
    }

    @Override
    public void broadcastDisconnection() {
        this.broadcastConnectMac = null;
        connectedDevice = null;
    }


    @Override
    public Map<String, DCBluetoothDevice> getScanList() {
        return scanList;
    }


    @Override
    public void openBluetoothAdapter() {
        super.openBluetoothAdapter();
        init();
    }

    @Override
    public void startBluetoothDevicesDiscovery(Context context) {
        if (!isInit) {
            EventCenter.log("not init");
            return;
        }

        BluetoothAdapter ada = BluetoothAdapter.getDefaultAdapter();
        if (ada == null || !ada.isEnabled()) {
            EventCenter.log("blue error");
            return;
        }
        leScanner = ada.getBluetoothLeScanner();

        if (startScanRun != null) {
            mHandler.removeCallbacks(startScanRun);
        }

        if (scanStopRunnable != null) {
            mHandler.removeCallbacks(scanStopRunnable);
        }

        if (scanRestartRunnable != null) {
            mHandler.removeCallbacks(scanRestartRunnable);
        }


        startScanRun = () -> {
            // MATCH_MODE_AGGRESSIVE with null filters reports every advertiser after fewer
            // sightings; the scan mode itself is left at the builder default.
            ScanSettings.Builder builder = new ScanSettings.Builder()
                    .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            ScanSettings build = builder.build();

            if (leScanner != null) {
                leScanner.startScan(null, build, m21ScanCallback);
            }


            // The broadcast carries STATE_ON on both start and stop, so the extra alone does not
            // tell them apart; isSearchBTDevice is updated before it is sent.
            isSearchBTDevice = true;
            Intent intent = new Intent();
            intent.setAction(STATUS_ACTION);
            intent.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON);
            context.sendBroadcast(intent);

            EventCenter.log("开始扫描");


        };
        mHandler.post(startScanRun);

    }

    @Override
    public void stopAllScanTasks(Context context) {
        EventCenter.log("stopAllScanTasks ");

        if (mHandler != null) {
            if (startScanRun != null) {
                mHandler.removeCallbacks(startScanRun);
            }
            if (scanStopRunnable != null) {
                mHandler.removeCallbacks(scanStopRunnable);
            }
            if (scanRestartRunnable != null) {
                mHandler.removeCallbacks(scanRestartRunnable);
            }
        }
        this.stopBluetoothDevicesDiscovery(context);

    }

    @Override
    public void stopBluetoothDevicesDiscovery(Context context) {
        if (!isInit) {
            EventCenter.log(StringUtil.format("{code:%d,message:'%s'}", 10000, "not init"));
            return;
        }


        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (m21ScanCallback != null && bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            if (leScanner != null) {
                leScanner.stopScan(m21ScanCallback);
            }

            isSearchBTDevice = false;
            Intent intent2 = new Intent();
            intent2.setAction(STATUS_ACTION);
            intent2.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON);
            context.sendBroadcast(intent2);
            scanStopTime = System.currentTimeMillis();

            EventCenter.log("扫描已经停止");

            // 结束当前扫描线程并重建 Handler
            if (startScanRun != null) {
                // The removal has to happen before init() replaces mHandler, because after that
                // the old handler is no longer referenced here.
                mHandler.removeCallbacks(startScanRun);
            }
            init();

        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    class BTScanCallback extends ScanCallback implements BluetoothAdapter.LeScanCallback {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            mHandler.sendMessage(Message.obtain(mHandler, 0, new BleData(device, rssi, scanRecord)));
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            mHandler.sendMessage(Message.obtain(mHandler, 0, new BleData(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes())));

        }
    }


}
