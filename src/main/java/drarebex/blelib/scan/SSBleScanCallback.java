package drarebex.blelib.scan;

import drarebex.blelib.model.BleDevice;

/**
 * Receives the results of a BLE scan; only onScanResult must be given.
 */
public abstract class SSBleScanCallback {

    public abstract void onScanResult(BleDevice bleDevice);

    public void onScanFail(int errorCode) {
    }

    public void onScanStartPrepare() {
    }

    public void onScanStop() {
    }
}
