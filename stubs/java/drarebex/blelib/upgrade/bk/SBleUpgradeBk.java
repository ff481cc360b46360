// Stand-in for the BLE library's Beken (BK) chip OTA upgrader (drarebex.blelib.upgrade.bk), whose
// transfer protocol can't be had: an upgrade of that kind fails at once, so the upgrade screen
// reports it; Nordic DFU upgrades (FirmwareUpgrader) are unaffected.
package drarebex.blelib.upgrade.bk;

import android.content.Context;

import app.dfu.UpgradeManager;

public class SBleUpgradeBk {
    private static final SBleUpgradeBk instance = new SBleUpgradeBk();

    public static SBleUpgradeBk getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void startUpgrade(String address, String path, UpgradeManager.UpgradeCallback callback) {
        callback.onFail(-1, "BK upgrade not available");
    }

    public void cancel(String address) {
    }
}
