/*
 * Decodes weight readings from BLE advertisements of matching devices without opening a
 * connection, and posts each reading as JSON to a data callback on the main thread. connect stores
 * the target address and starts a scan. The scan callback filters devices, checks a checksum over
 * the hex payload and builds the reading. A one-second timer restarts the scan if it has stopped,
 * and calls close once about seven ticks pass without a match. The connection flag is set when a
 * scan starts or a device matches, and cleared by close. Each change reaches the status callback
 * as a "result-status-..." string, and connect refuses to run until initialize has found an
 * adapter.
 */
package scale.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import logging.Logger;

import app.device.TaoBaoBean;

import app.ble.scan.BleScanner2;

import drarebex.blelib.model.BleDevice;
import drarebex.blelib.scan.SSBleScanCallback;

public class ScaleBleManager {
    /**
     * These values serve both as the stored connectState and as the Message.what codes that
     * statusHandler switches on.
     */
    static final int STATUS_DISCONNECTED = 0;
    static final int STATUS_CONNECTED = 2;
    private static final String logTag = "o0OO00O";
    /**
     * Both timers are static, so every manager instance shares them, and cancelTimers on any
     * instance stops them.
     */
    public static Timer tickTimer;
    public static Timer scanTimer;
    SSBleScanCallback scanCallback;
    String userTag = "";
    StatusCallback statusListener = null;
    @SuppressLint("HandlerLeak")
    Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STATUS_DISCONNECTED:
                    if (statusListener != null) {
                        statusListener.onStatus("result-status-disconnect");
                    }
                    break;
                case STATUS_CONNECTED:
                    if (statusListener != null) {
                        statusListener.onStatus("result-status-connect");
                    }
                    break;
            }
        }
    };
    DataCallback dataListener = null;
    @SuppressLint("HandlerLeak")
    final Handler dataHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (dataListener != null) {
                dataListener.onData((JSONObject) msg.obj);
            }
        }
    };
    BleScanner2 bleScanner = BleScanner2.getInstance();
    TaoBaoBean lastRecord;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private String targetAddress;
    private BleDevice.DeviceType targetType;
    private int connectState = STATUS_DISCONNECTED;
    private long scanTimeoutMs = 10000;
    private final int retryLimit = 6;
    /**
     * The tick timer counts this value down once per second, and each matching advertisement
     * restores it to retryLimit.
     */
    private int retryCount = retryLimit;
    /**
     * Counts consecutive stable advertisements whose weight equals the previous record's. A report
     * is sent only when the count reaches exactly 6.
     */
    int stableCount = 0;
    private long lastReportTime;
    private List allowedIds = new ArrayList();

    public void setStatusListener(StatusCallback mStatusListener) {
        this.statusListener = mStatusListener;
    }

    /**
     * Synchronized with connect. Clearing targetAddress and allowedIds makes later scan results
     * return early in onScanResult.
     */
    public synchronized void close() {
        Logger.d(logTag, "执行close mBluetoothGatt");
        cancelTimers();
        allowedIds.clear();
        targetAddress = null;
        // The check avoids sending a second disconnect notification when the manager is already
        // disconnected.
        if (connectState != STATUS_DISCONNECTED) {
            connectState = STATUS_DISCONNECTED;
            statusHandler.sendEmptyMessage(STATUS_DISCONNECTED);
        }
    }

    /**
     * The BluetoothManager is cached after the first success, but the adapter is looked up again
     * on every call. Returns false if either is unavailable.
     */
    public boolean initialize(Context context) {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(
                    Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Logger.e(logTag, "Unable to init BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Logger.e(logTag, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Returns false for a null address or when initialize has not produced an adapter. Otherwise
     * it returns true without waiting for any device to be seen.
     */
    public synchronized boolean connect(String address, String secret) {
        if (address == null) return false;
        if (bluetoothAdapter == null) {
            Logger.w(logTag, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        targetAddress = address;
        retryCount = retryLimit;

        startScan(address, secret);
        // The state becomes connected as soon as scanning starts, before any advertisement
        // matches.
        if (connectState != STATUS_CONNECTED) {
            connectState = STATUS_CONNECTED;
            statusHandler.sendEmptyMessage(STATUS_CONNECTED);
        }
        return true;
    }

    public int getState() {
        return connectState;
    }

    /**
     * Also stops the scanner for the current scanCallback, so a later startScan does not leave an
     * older callback scanning.
     */
    public void cancelTimers() {
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        if (bleScanner != null) {
            bleScanner.stopScan(scanCallback);
        }
    }

    public void setDataListener(DataCallback dataListener) {
        this.dataListener = dataListener;
    }

    public void startScan(final String address, final String secret) {
        // Stops the previous timers and scan first, so only one callback and one tick timer are
        // active at a time.
        cancelTimers();
        scanCallback = new SSBleScanCallback() {
            @Override
            public void onScanResult(BleDevice bs) {
                // After close, or before any target is set, every result is ignored.
                if (targetAddress == null && targetType == null && allowedIds.isEmpty()) {
                    return;
                }
                // A device matches if any of the three criteria hold: its type is in allowedIds,
                // it equals targetType, or its address equals targetAddress ignoring case.
                if (allowedIds.contains(bs.getDeviceType()) || targetType == bs.getDeviceType() || bs.getBluetoothDevice().getAddress().equalsIgnoreCase(targetAddress)) {
                    if (connectState != STATUS_CONNECTED) {
                        connectState = STATUS_CONNECTED;
                        statusHandler.sendEmptyMessage(connectState);
                    }
                    // Each match restarts the countdown, so the tick timer closes only after
                    // advertisements stop arriving.
                    retryCount = retryLimit;
                    String adData = bs.getHexData()[0];
                    String scData = bs.getHexData()[1];

                    // At least 7 bytes (14 hex characters) are needed, because the fields read
                    // below reach character 14.
                    if (scData.length() >= 7 * 2) {
                        String pdt = bs.getProductCode();
                        // For these product codes the checksum also covers the first hex string,
                        // and the payload carries a decimal-place count and a value-type byte.
                        if (pdt.equals("0315") || pdt.equals("0316") || pdt.equals("0328")) {
                            try {
                                int sumTmp = 0;

                                // checksum covers both hex strings, the last byte of the second one excluded
                                for (int i = 0; i < adData.length(); i += 2) {
                                    sumTmp += Integer.valueOf(adData.substring(i, i + 2), 16);
                                }
                                for (int i = 0; i < scData.length() - 2; i += 2) {
                                    sumTmp += Integer.valueOf(scData.substring(i, i + 2), 16);
                                }

                                // Only the low 8 bits of the sum are compared. For example, a byte
                                // sum of 0x1A3 must match a final byte of A3. Both sides are cast
                                // to byte, so the signed comparison still works for values above
                                // 0x7F.
                                byte sum = (byte) (sumTmp & 0xFF);
                                byte cm = (byte) Integer.parseInt(scData.substring(scData.length() - 2), 16);

                                if (sum == cm) {
                                    JSONObject json = new JSONObject();
                                    json.put("Type", "1001");
                                    int d = Integer.valueOf(scData.substring(0, 2), 16);
                                    // The low five bits of the first byte select the divisor. For
                                    // example, a first byte of 0x41 gives d = 1, so a weight field
                                    // of 1F40 (8000) becomes 800.0. Any other d divides by 100.
                                    d = d & 31;
                                    float value;
                                    if (d == 1 || d == 4) {
                                        value = (float) Integer.valueOf(scData.substring(2, 6), 16) / 10;
                                    } else {
                                        value = (float) Integer.valueOf(scData.substring(2, 6), 16) / 100;
                                    }

                                    json.put("division", d);
                                    json.put("weight", value);

                                    // The seventh byte decides whether characters 6 to 10 hold a
                                    // second weight (5) or an impedance (1). Any other value adds
                                    // neither.
                                    int valueType = Integer.valueOf(scData.substring(12, 14), 16);
                                    int zukang;
                                    // The top three bits of the first byte give a count of decimal
                                    // places. For example, 0x41 gives (0x40) >> 5 = 2, so the
                                    // divisor is 100.
                                    int decimal = (Integer.valueOf(scData.substring(0, 2), 16) & 0xE0) >> 5;
                                    // Unit is the low nibble of the sixth byte, which is the
                                    // single hex character at index 11.
                                    int unit = Integer.valueOf(scData.substring(11, 12), 16);
                                    switch (valueType) {
                                        case 5:
                                            value = (float) Integer.valueOf(scData.substring(6, 10), 16);
                                            double div = Math.pow(10.0, decimal);
                                            // Unit 1 overwrites weight and zeroes lbWeight. Units
                                            // 2 and 3 set only lbWeight. Unit 4 doubles the value:
                                            // for example, 0FA0 (4000) with 2 decimals becomes
                                            // 40.0, then 80.0. Any other unit keeps the weight
                                            // found earlier.
                                            switch (unit) {
                                                case 1:
                                                    json.put("weight", value / div);
                                                    json.put("lbWeight", 0);
                                                    break;
                                                case 2:
                                                case 3:
                                                    json.put("lbWeight", value / div);
                                                    break;
                                                case 4:
                                                    json.put("weight", value / div * 2);
                                                    json.put("lbWeight", 0);
                                                    break;
                                            }
                                            break;
                                        case 1:
                                            zukang = Integer.valueOf(scData.substring(6, 10), 16);
                                            // For product 0315 the impedance is kept as read. For
                                            // the other codes it is divided by 10^decimal and
                                            // truncated to an int.
                                            json.put("zuKang", !pdt.equals("0315")
                                                    ? (int) (zukang / Math.pow(10.0, decimal)) : zukang);
                                            break;
                                    }
                                    // Shifting the sixth byte right by 7 leaves its top bit, so
                                    // 0x80 and above count as stable.
                                    int stable = Integer.valueOf(scData.substring(10, 12), 16);
                                    stable >>= 7;
                                    json.put("ifStable", stable == 1);
                                    json.put("unit", unit);
                                    Message m = new Message();
                                    m.obj = json;
                                    dataHandler.sendMessage(m);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // A byte accumulator, so the sum wraps modulo 256 as it grows. It
                            // covers only the second hex string, minus its final checksum byte.
                            byte sum = 0;
                            for (int i = 0; i < scData.length() - 2; i += 2) {
                                sum += Integer.valueOf(scData.substring(i, i + 2), 16);
                            }
                            byte cm = (byte) Integer.parseInt(scData.substring(scData.length() - 2, scData.length()), 16);
                            if (sum == cm) {
                                JSONObject json = new JSONObject();
                                json.put("Type", "1000");
                                json.put("division", Integer.valueOf(scData.substring(0, 2), 16) + "");
                                json.put("weight", Integer.valueOf(scData.substring(2, 6), 16) * 1.0f);
                                json.put("zuKang", Integer.valueOf(scData.substring(6, 10), 16));
                                // Stable when the first hex digit of the sixth byte is exactly the
                                // uppercase character A. A lowercase a would read as unstable.
                                json.put("ifStable", scData.substring(10, 11).equals("A"));
                                json.put("unit", Integer.valueOf(scData.substring(11, 12), 16));

                                Message m = new Message();
                                m.obj = json;
                                dataHandler.sendMessage(m);
                            }
                        }
                    }


                    // Runs in addition to the raw payload decoding above, so one advertisement can
                    // produce two data messages.
                    if (bs.getTaoBaoBean() != null) {

                        TaoBaoBean record = bs.getTaoBaoBean();
                        record.setSecret(secret);
                        if (record.getStable() == 1 && record.getWeight() > 0) {

                            // Starting from 0 on the first record, six more equal readings bring
                            // the count to 6. That means seven identical consecutive stable
                            // readings before a report.
                            if (lastRecord != null && lastRecord.getWeight() == record.getWeight()) {
                                stableCount++;
                            } else {
                                stableCount = 0;
                            }
                            if (stableCount == 6) {
                                // lastReportTime is also updated for every record at the end of
                                // this block, so the five-second clause measures the gap since the
                                // previous record, not since the last report.
                                if (lastRecord.getStable() == 1
                                        || (record.getWeight() != lastRecord.getWeight())
                                        || System.currentTimeMillis() - lastReportTime > 5000) {
                                    lastReportTime = System.currentTimeMillis();
                                    JSONObject json = new JSONObject();
                                    json.put("Type", "1000");
                                    json.put("division", record.getDeviceKey());
                                    json.put("weight", record.getWeight());
                                    json.put("zuKang", record.getImpedance());
                                    json.put("ifStable", true);
                                    json.put("unit", record.getUnit());
                                    Log.d(logTag, "onScanResult: " + record.toString());

                                    Message m = new Message();
                                    m.obj = json;
                                    dataHandler.sendMessage(m);
                                }
                            }

                        } else {
                            // An unstable or zero-weight record resets the streak and immediately
                            // sends a zero, unstable reading.
                            stableCount = 0;
                            JSONObject json = new JSONObject();
                            json.put("Type", "1000");
                            json.put("division", record.getDeviceKey());
                            json.put("weight", 0);
                            json.put("zuKang", 0);
                            json.put("ifStable", false);
                            json.put("unit", record.getUnit());

                            Message m = new Message();
                            m.obj = json;
                            dataHandler.sendMessage(m);
                        }
                        lastRecord = record;
                        lastReportTime = System.currentTimeMillis();
                    }
                }


            }
        };
        tickTimer = new Timer();
        scanTimer = new Timer();
        if (bleScanner != null) {
            bleScanner.startScan(scanCallback, 0);
        }
        // The first run is immediate, then one per second. With retryCount at 6, runs decrement it
        // to -1, and the eighth run sees it below zero and calls close. That is roughly seven
        // seconds without a match.
        tickTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (retryCount < 0) {
                    close();
                } else if (!bleScanner.isScanning(scanCallback)) {
                    bleScanner.startScan(scanCallback, 0);
                }
                retryCount--;
                Logger.i(logTag, "run: " + retryCount);
            }
        }, 0, 1000);
    }

    public interface StatusCallback {
        void onStatus(String status);
    }

    public interface DataCallback {
        void onData(JSONObject json);
    }
}
