/*
 * Sends a firmware upgrade for a BLE address to one of two upgraders, chosen by SBleUpgradeWay,
 * and allows one upgrade at a time. init must run first to hand the context to both upgraders.
 * stopUpdate cancels through the upgrader recorded for that address.
 */
package app.dfu;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import drarebex.blelib.upgrade.SBleUpgradeWay;
import drarebex.blelib.upgrade.bk.SBleUpgradeBk;
import drarebex.blelib.upgrade.dfu.FirmwareUpgrader;

public class UpgradeManager {
    private Context context;

    private FirmwareUpgrader dfuUpgrader;
    private SBleUpgradeBk bkUpgrader;
    private Map<String, SBleUpgradeWay> upgradeWays;
    private UpgradeCallback currentCallback;

    /**
     * getInstance returns this shared instance. The constructor is public, so other instances with
     * their own state can still be made.
     */
    private static final UpgradeManager instance = new UpgradeManager();

    public UpgradeManager() {
        dfuUpgrader = FirmwareUpgrader.getInstance();
        bkUpgrader = SBleUpgradeBk.getInstance();
        upgradeWays = new HashMap<>();
    }

    public static UpgradeManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        dfuUpgrader.setContext(context);
        bkUpgrader.init(context);
    }

    public void startUpgrade(String address, String path, SBleUpgradeWay way, UpgradeCallback callback) {
        // A non-null currentCallback marks an upgrade in progress; a new request is logged and
        // dropped without calling its callback.
        if (currentCallback != null) {
            Log.e("SBleUpgradeManager", "startUpgrade, Upgrading cannot be repeated ");
            return;
        }

        currentCallback = new UpgradeCallback() {
            @Override
            public void onFail(int code, String errorInfo) {
                // The caller is told before the slot is cleared, so a startUpgrade made from
                // inside onFail or onSuccess is still rejected.
                callback.onFail(code, errorInfo);
                currentCallback = null;
            }

            @Override
            public void onProgress(float progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
                currentCallback = null;
            }
        };

        // Only stopUpdate removes entries, so an address keeps its recorded way after success or
        // failure.
        upgradeWays.put(address, way);
        switch (way) {
            case Dfu:
                dfuUpgrader.startUpdate(address, path, currentCallback);
                break;

            case Bk:
                bkUpgrader.startUpgrade(address, path, currentCallback);
                break;
        }
    }

    public void stopUpdate(String address) {
        Log.e("SBleUpgradeManager", "stopUpdate");
        SBleUpgradeWay way = upgradeWays.get(address);
        // An address that was never started returns here and leaves currentCallback set.
        if (way == null) {
            return;
        }

        switch (way) {
            case Dfu:
                dfuUpgrader.stopUpdate(address);
                break;

            case Bk:
                bkUpgrader.cancel(address);
                break;
        }
        upgradeWays.remove(address);
        currentCallback = null;
    }

    public interface UpgradeCallback {
        void onProgress(float progress);

        void onSuccess();

        void onFail(int code, String errorInfo);
    }
}
