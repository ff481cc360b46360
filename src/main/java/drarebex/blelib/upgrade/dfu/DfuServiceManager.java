/*
 * Drives a Nordic DFU firmware update through one shared instance. startUpdate builds a
 * DfuServiceInitiator for a device address and zip path, starts DfuService with it and keeps the
 * controller it returns. stop later uses that controller to abort the run and stop the service.
 * Progress listeners are registered through addProgressListener, separately from starting, and
 * stop unregisters the one it is given. The initiator and controller fields are the state shared
 * between a start and the stop that follows it.
 */
package drarebex.blelib.upgrade.dfu;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DfuServiceManager {
    private DfuServiceInitiator initiator;
    private DfuServiceController controller;
    private static DfuServiceManager instance;

    public static DfuServiceManager getInstance() {
        if (instance == null) {
            synchronized (DfuServiceManager.class) {
                if (instance == null) {
                    instance = new DfuServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Finds DfuService by comparing its class name with each running service the ActivityManager
     * reports.
     */
    private boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DfuService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void stop(Context context, DfuProgressListener progressListener) {
        DfuServiceListenerHelper.unregisterProgressListener(context, progressListener);
        // The abort and the service stop happen only when the service is found running and a
        // controller from startUpdate exists; otherwise stop just clears the fields.
        if (isServiceRunning(context)) {
            if (controller != null) {
                controller.abort();
                context.stopService(new Intent(context, DfuService.class));
            }
        }
        if (initiator != null) {
            initiator = null;
        }
        if (controller != null) {
            controller = null;
        }
    }

    public void addProgressListener(Context context, DfuProgressListener progressListener) {
        DfuServiceListenerHelper.registerProgressListener(context, progressListener);
    }

    public void startUpdate(Context context, String deviceMac, String deviceName, String mDeviceZipFilePath) {
        Log.e("TAG", "startUpdate dfu, deviceMac:" + deviceMac + ", deviceName:" + deviceName + ", mDeviceZipFilePath:" + mDeviceZipFilePath);
        // A null zip path returns before anything starts, so any listener already added stays
        // registered.
        if (mDeviceZipFilePath == null)
            return;
        // Creates the notification channel before the service is started.
        DfuServiceInitiator.createDfuNotificationChannel(context);
        // The bond is not kept, DFU is not forced, and neither an MTU request nor packet receipt
        // notifications are used.
        initiator = new DfuServiceInitiator(deviceMac)
                .setDeviceName(deviceName)
                .setKeepBond(false)
                .setForceDfu(false)
                .disableMtuRequest()
                .setPacketsReceiptNotificationsEnabled(false)
        ;
        initiator.setZip(mDeviceZipFilePath);
        // Keeps the controller so that stop can abort this run.
        controller = initiator.start(context, DfuService.class);
        Log.e("TAG", "startUpdate dfu end");
    }
}
