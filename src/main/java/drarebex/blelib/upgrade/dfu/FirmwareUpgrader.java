package drarebex.blelib.upgrade.dfu;

import android.content.Context;
import android.util.Log;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import app.dfu.UpgradeManager;

/**
 * Eager singleton that wires one DFU listener to an UpgradeManager callback. setContext must be
 * called before startUpdate or stopUpdate, because both pass the stored context on.
 */
public class FirmwareUpgrader {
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
        progressListener = new DfuProgressListener() {
            @Override
            public void onDeviceConnected(String s) {
                Log.e("SBleUpgradeDfu", "onDeviceConnected: " + s);
            }

            @Override
            public void onDeviceConnecting(String s) {
                Log.e("SBleUpgradeDfu", "onDeviceConnecting: " + s);
            }

            @Override
            public void onDeviceDisconnected(String s) {
                Log.e("SBleUpgradeDfu", "onDeviceDisconnected: " + s);
            }

            @Override
            public void onDeviceDisconnecting(String s) {
                Log.e("SBleUpgradeDfu", "onDeviceDisconnecting: " + s);
            }

            @Override
            public void onDfuAborted(String s) {
                Log.e("SBleUpgradeDfu", "onDfuAborted: " + s);
            }

            @Override
            public void onDfuCompleted(String s) {
                Log.e("SBleUpgradeDfu", "onDfuCompleted: " + s);
                // Only completion, error and progress reach the callback; every other event is
                // only logged.
                callback.onSuccess();
            }

            @Override
            public void onDfuProcessStarted(String s) {
                Log.e("SBleUpgradeDfu", "onDfuProcessStarted: " + s);
            }

            @Override
            public void onDfuProcessStarting(String s) {
                Log.e("SBleUpgradeDfu", "onDfuProcessStarting: " + s);
            }

            @Override
            public void onEnablingDfuMode(String s) {
                Log.e("SBleUpgradeDfu", "onEnablingDfuMode: " + s);
            }

            @Override
            public void onError(String s, int error, int errorType, String message) {
                Log.e("SBleUpgradeDfu", "onError: " + s + ", message: " + message);
                // The error code and message are passed on as given; errorType is dropped.
                callback.onFail(error, message);
            }

            @Override
            public void onFirmwareValidating(String s) {
                Log.e("SBleUpgradeDfu", "onFirmwareValidating: " + s);
            }

            @Override
            public void onProgressChanged(String s, int percent, float v, float v1, int i, int i1) {
                Log.e("SBleUpgradeDfu", "onProgressChanged: " + s + ",percent: " + percent);
                // Only percent is forwarded to the callback.
                callback.onProgress(percent);
            }
        };
        // Registered before the update starts, so the earliest events reach the listener.
        DfuServiceManager.getInstance().addProgressListener(context, progressListener);
        // The device name is always passed empty.
        DfuServiceManager.getInstance().startUpdate(context, mac, "", zipPath);
    }
    /**
     * The mac argument is unused; whatever update is running is stopped.
     */
    public void stopUpdate(String mac){
        DfuServiceManager.getInstance().stop(context, progressListener);
        progressListener = null;
    }
}
