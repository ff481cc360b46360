package app.ble.scan;

import java.util.HashMap;
import java.util.Map;

import drarebex.blelib.scan.SSBleScanCallback;

/**
 * One BleScanner per callback, so that several parts of the app (binding, auto-connect, broadcast
 * scales) can scan at the same time and stop independently.
 */
public class BleScanner2 {
    private static final BleScanner2 instance = new BleScanner2();
    private final Map<SSBleScanCallback, BleScanner> scanners = new HashMap<>();

    public static BleScanner2 getInstance() {
        return instance;
    }

    /** Scans for the callback; a duration of 0 scans until stopped. */
    public synchronized boolean startScan(SSBleScanCallback callback, long duration) {
        BleScanner scanner = scanners.get(callback);
        if (scanner == null) {
            scanner = BleScanner.getInstance(callback, "BleScanner2-" + scanners.size());
            scanners.put(callback, scanner);
        }
        return scanner.startScan(duration);
    }

    public synchronized void stopScan(SSBleScanCallback callback) {
        BleScanner scanner = scanners.remove(callback);
        if (scanner != null) {
            scanner.stopScan();
            scanner.quit();
        }
    }

    public synchronized void stopAllScan() {
        for (BleScanner scanner : scanners.values()) {
            scanner.stopScan();
        }
    }

    public synchronized boolean isScanning(SSBleScanCallback callback) {
        BleScanner scanner = scanners.get(callback);
        return scanner != null && scanner.isScanning();
    }
}
