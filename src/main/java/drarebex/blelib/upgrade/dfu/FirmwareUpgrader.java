/*
 * Turns a DFU run into calls on an UpgradeManager.UpgradeCallback, using one eager instance
 * layered over DfuServiceManager. setContext must come first, since the stored context is what
 * registers listeners and starts or stops the service. startUpdate replaces the progress listener
 * with a fresh one bound to the new callback, registers it, then starts the update. stopUpdate
 * hands that same listener to DfuServiceManager.stop and drops it. Only completion, errors and
 * progress reach the callback; the other events are only logged.
 */
package drarebex.blelib.upgrade.dfu;

import android.content.Context;
import android.util.Log;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import app.dfu.UpgradeManager;

public class FirmwareUpgrader {
    /**
     * Null until setContext is called; every DFU call below passes it on.
     */
    private Context context;
    private DfuProgressListener progressListener = null;
    private static final FirmwareUpgrader instance = new FirmwareUpgrader();
    public static FirmwareUpgrader getInstance() {
        return instance;
    }
    public void setContext(Context context) {
        this.context = context;
    }
    /**
     * Each call unregisters the listener of the call before it and builds a new one. stopUpdate
     * unregisters the latest.
     */
    public void startUpdate(String mac, String zipPath, UpgradeManager.UpgradeCallback callback){
        if (progressListener != null) {
            DfuServiceListenerHelper.unregisterProgressListener(context, progressListener);
        }
        // The anonymous listener captures this call's callback. Because the previous listener was
        // unregistered above, events from the new run go only to the new callback.
        progressListener = new DfuProgressListener() {
            @Override
            public void onDeviceConnected(String deviceAddress) {
                Log.e("SBleUpgradeDfu", "onDeviceConnected: " + deviceAddress);
            }

            @Override
            public void onDeviceConnecting(String deviceAddress) {
                Log.e("SBleUpgradeDfu", "onDeviceConnecting: " + deviceAddress);
            }

            @Override
            public void onDeviceDisconnected(String deviceAddress) {
                Log.e("SBleUpgradeDfu", "onDeviceDisconnected: " + deviceAddress);
            }

            @Override
            public void onDeviceDisconnecting(String deviceAddress) {
                Log.e("SBleUpgradeDfu", "onDeviceDisconnecting: " + deviceAddress);
            }

            @Override
            public void onDfuAborted(String deviceAddress) {
                Log.e("SBleUpgradeDfu", "onDfuAborted: " + deviceAddress);
            }

            @Override
            public void onDfuCompleted(String deviceAddress) {
                Log.e("SBleUpgradeDfu", "onDfuCompleted: " + deviceAddress);
                callback.onSuccess();
            }

            @Override
            public void onDfuProcessStarted(String deviceAddress) {
                Log.e("SBleUpgradeDfu", "onDfuProcessStarted: " + deviceAddress);
            }

            @Override
            public void onDfuProcessStarting(String deviceAddress) {
                Log.e("SBleUpgradeDfu", "onDfuProcessStarting: " + deviceAddress);
            }

            @Override
            public void onEnablingDfuMode(String deviceAddress) {
                Log.e("SBleUpgradeDfu", "onEnablingDfuMode: " + deviceAddress);
            }

            @Override
            public void onError(String deviceAddress, int error, int errorType, String message) {
                Log.e("SBleUpgradeDfu", "onError: " + deviceAddress + ", message: " + message);
                // Passes on the error code and message; errorType is not forwarded.
                callback.onFail(error, message);
            }

            @Override
            public void onFirmwareValidating(String deviceAddress) {
                Log.e("SBleUpgradeDfu", "onFirmwareValidating: " + deviceAddress);
            }

            @Override
            public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
                Log.e("SBleUpgradeDfu", "onProgressChanged: " + deviceAddress + ",percent: " + percent);
                // Only the percentage is forwarded; speed, average speed and part counts are
                // dropped.
                callback.onProgress(percent);
            }
        };
        // Registered before the start, so the earliest events of this run are delivered.
        DfuServiceManager.getInstance().addProgressListener(context, progressListener);
        // The device name is passed as an empty string.
        DfuServiceManager.getInstance().startUpdate(context, mac, "", zipPath);
    }
    public void stopUpdate(String mac){
        DfuServiceManager.getInstance().stop(context, progressListener);
        // Cleared so that the next startUpdate has no old listener to unregister.
        progressListener = null;
    }
}
