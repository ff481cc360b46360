/*
 * Connects the app's fitness provider interface to Samsung Health: it links to the Samsung Health
 * data store, requests write permission for weight data and inserts weight and body fat records.
 * The shared instance holds the store, the permission manager, the connection state, the activity
 * used for permission prompts and one pending callback. authorize and addRecord store that
 * callback, and whichever path finishes first (connection listener, permission listener, insert
 * listener or a failure) reports to it and clears it. init has to run with a context first,
 * because connectService returns early while the context is null.
 */
package com.drarebex.fitness.samsunghealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthConstants;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.drarebex.fitness.bean.constant.SFitnessType;

import java.util.HashSet;
import java.util.Map;
import java.util.TimeZone;

import app.fitbit.FitBitCredentials;

import app.fitness.core.FitCallback;
import app.fitness.core.FitConfig;
import app.fitness.core.FitProvider;

public final class SSamsungHealthFitManager extends FitProvider {

    /**
     * Eagerly created shared instance; the public constructor still allows separate instances,
     * each with its own store and state.
     */
    public final static SSamsungHealthFitManager instance = new SSamsungHealthFitManager();

    public static SSamsungHealthFitManager getInstance() {
        return instance;
    }

    public HealthDataStore healthStore;
    /**
     * Raw set of the permission keys that are both requested and checked; the initializer below
     * fills it with a single key, write access to weight data.
     */
    public final HashSet permissionKeys = new HashSet<>();
    public HealthPermissionManager permissionManager;

    /**
     * Activity that hosts the permission dialog and the store page launch; set by authorize and
     * reset to null once the permission result arrives.
     */
    public Activity authActivity = null;
    /**
     * The one pending callback shared by clearAuth, addRecord and authorize. A new call replaces
     * any earlier one, and every completion path nulls it after reporting.
     */
    public FitCallback callback;

    public enum ConnectState {
        Connecting,
        Connected,
        Disconnect
    }

    /**
     * Starts as Disconnect; connectService moves it to Connecting, and the connection listener
     * sets Connected or returns it to Disconnect. Only Disconnect lets connectService start a new
     * attempt.
     */
    public ConnectState connectState = ConnectState.Disconnect;

    {
        // Instance initializer, run on construction before the constructor body, so the key set is
        // ready before any permission check.
        permissionKeys.add(new HealthPermissionManager.PermissionKey(HealthConstants.Weight.HEALTH_DATA_TYPE,
                HealthPermissionManager.PermissionType.WRITE));
    }

    public SSamsungHealthFitManager() {
    }

    /**
     * Logs the message at error level under the SamsungHealthFit tag.
     */
    public static void logMessage(SSamsungHealthFitManager manager, String message) {
        Log.e("SamsungHealthFit", message);
    }

    @Override
    public void init(Context context, FitConfig config) {
        // connectService comes after super.init and returns early if the context is still null.
        super.init(context, config);
        Log.e("SamsungHealthFit", "------init");
        connectService();
    }

    @Override
    public void refreshToken(Activity activity, FitCallback callback) {

    }

    @Override
    public void clearAuth(FitCallback callback) {
        // Reports success straight away with SamsungHealth-typed credentials; permission and store
        // state are left as they are.
        this.callback = callback;
        if (this.callback != null) {
            FitBitCredentials fitBitCredentials = new FitBitCredentials();
            fitBitCredentials.setType(SFitnessType.SamsungHealth);
            this.callback.onSuccess(fitBitCredentials);
            this.callback = null;
        }
    }


    @Override
    public void addWeight(float weight, long timestamp, FitCallback callback) {

    }

    @Override
    public void addFat(float fat, long timestamp, FitCallback callback) {
    }

    @Override
    public void addWeightRecord(float weight, long timestamp, FitCallback callback) {
    }

    @Override
    public void addRecord(float weight, float weightLb, float fat, long timestamp, FitCallback callback) {
        Log.e("TAG", "addBodyComposition weight: " + weight + ", weightLb:" + weightLb +
                ", fat:" + fat + ", timestamp:" + timestamp);
        // A nonzero pound value overrides the kilogram value: pounds times 0.4535924, rounded to
        // three decimals. Example: 150 lb gives 68.03886, times 1000 is 68038.86, rounded to
        // 68039, so weight becomes 68.039.
        if (weightLb != 0) {
            weight = Math.round(weightLb * 0.4535924f * 1000) / (float) 1000;
        }
        // Stored before the checks so notifyFailure can report the not connect or not permission
        // case to this caller.
        this.callback = callback;
        boolean isConnected = connectState == ConnectState.Connected;
        boolean isHasPermission = hasPermission();
        // Connection is checked before permission: not Connected fails with not connect, and
        // Connected without write permission fails with not permission. Neither case starts a
        // connection or a permission request.
        if (!isConnected || !isHasPermission) {
            if (connectState == ConnectState.Connected) {
                if (!hasPermission()) {
                    notifyFailure(-1, "not permission");
                }
            } else {
                notifyFailure(-1, "not connect");
            }
            return;
        }
        HealthDataResolver resolver = new HealthDataResolver(healthStore, null);
        HealthData healthData = new HealthData();
        // The timestamp is multiplied by 1000 into milliseconds, e.g. 1700000000 becomes
        // 1700000000000.
        long startTime = timestamp * 1000;
        healthData.putLong(HealthConstants.Weight.START_TIME, startTime);
        // The default time zone's offset from UTC at that instant, in milliseconds and including
        // daylight saving; UTC+8 gives 28800000.
        healthData.putLong(HealthConstants.Weight.TIME_OFFSET,
                TimeZone.getDefault().getOffset(startTime));
        HealthDeviceManager healthDeviceManager = new HealthDeviceManager(healthStore);
        HealthDevice localDevice = healthDeviceManager.getLocalDevice();
        // The record's source is the local device's UUID, taken from the device manager.
        healthData.setSourceDevice(localDevice.getUuid());

        Log.e("SamsungHealthFit", "SourceDevice:" + localDevice.getUuid());
        Log.e("SamsungHealthFit", "START_TIME:" + startTime +
                ", TIME_OFFSET:" + TimeZone.getDefault().getOffset(startTime));

        healthData.putFloat(HealthConstants.Weight.WEIGHT, weight);
        // Fat goes in as given, with no unit conversion, so a fat of 0 is written as 0.
        healthData.putFloat(HealthConstants.Weight.BODY_FAT, fat);
        HealthDataResolver.InsertRequest request = new HealthDataResolver.InsertRequest.Builder()
                .setDataType(HealthConstants.Weight.HEALTH_DATA_TYPE)
                .build();
        request.addHealthData(healthData);
        // The result arrives asynchronously; success reports SamsungHealth credentials and clears
        // the callback, and any other status fails with that status number in the message.
        resolver.insert(request).setResultListener(result -> {
            Log.e("SamsungHealthFit", "addBodyComposition:" + result.getStatus());
            if (result.getStatus() == HealthResultHolder.BaseResult.STATUS_SUCCESSFUL) {
                if (this.callback != null) {
                    FitBitCredentials fitBitCredentials = new FitBitCredentials();
                    fitBitCredentials.setType(SFitnessType.SamsungHealth);
                    this.callback.onSuccess(fitBitCredentials);
                    this.callback = null;
                }
            } else {
                notifyFailure(-1, "insert fail, state " + result.getStatus());
            }
        });
    }

    @Override
    public void authorize(Activity activity, FitCallback callback) {
        // Activity and callback are kept for the listeners. When Connected it goes straight to the
        // permission step; from Disconnect it connects and onConnected continues with permissions;
        // while Connecting it only stores them and waits for that listener.
        authActivity = activity;
        this.callback = callback;
        if (connectState == ConnectState.Connected) {
            requestPermissions();
        } else if (connectState == ConnectState.Disconnect) {
            connectService();
        }
    }

    @Override
    public void handleAuthIntent(Intent intent) {

    }

    /**
     * Reports the error to the pending callback and clears it, so a later failure or success for
     * the same request reaches no one.
     */
    public void notifyFailure(int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
            callback = null;
        }
    }

    /**
     * Handles the outcome of the permission dialog by rechecking the permission state instead of
     * reading the result, then reports success or not permission and drops the activity reference.
     */
    public final HealthResultHolder.ResultListener resultListener = result -> {
        logMessage(this, "Permission callback is received.");
        if (!hasPermission()) {
            notifyFailure(-1, "not permission");
        } else if (callback != null) {
            FitBitCredentials fitBitCredentials = new FitBitCredentials();
            fitBitCredentials.setType(SFitnessType.SamsungHealth);
            callback.onSuccess(fitBitCredentials);
            callback = null;
        }
        authActivity = null;
    };

    /**
     * Handed to the data store when it is created; it drives connectState, continues a pending
     * authorization and reconnects after a disconnect.
     */
    public final HealthDataStore.ConnectionListener connectionListener = new HealthDataStore.ConnectionListener() {
        @Override
        public void onConnected() {
            logMessage(SSamsungHealthFitManager.this, "Health data service is connected.");
            connectState = ConnectState.Connected;
            // Runs even without a pending authorize; with no activity and no permission, that step
            // fails the pending callback if there is one.
            requestPermissions();
        }

        @Override
        public void onConnectionFailed(HealthConnectionErrorResult error) {
            logMessage(SSamsungHealthFitManager.this, "Health data service is not available.");
            logMessage(SSamsungHealthFitManager.this,
                    "hasResolution:" + error.hasResolution() + ", errorCode:" + error.getErrorCode());
            // Resetting to Disconnect lets a later authorize or connectService start a new
            // attempt.
            connectState = ConnectState.Disconnect;
            String message = "Connection with Samsung Health is not available";
            // The message is refined only when the error has a resolution, otherwise the generic
            // text stays. For a missing or outdated Samsung Health, the store page is also opened
            // if an activity is held.
            if (error.hasResolution()) {
                switch (error.getErrorCode()) {
                    case HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED:
                        message = "Please install Samsung Health";
                        if (authActivity != null) {
                            Uri uri = Uri.parse("https://www.samsung.com.cn/apps/samsung-health/");
                            authActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                        break;
                    case HealthConnectionErrorResult.OLD_VERSION_PLATFORM:
                        message = "Please upgrade Samsung Health";
                        if (authActivity != null) {
                            Uri uri = Uri.parse("https://www.samsung.com.cn/apps/samsung-health/");
                            authActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                        break;
                    case HealthConnectionErrorResult.PLATFORM_DISABLED:
                        message = "Please enable Samsung Health";
                        break;
                    case HealthConnectionErrorResult.USER_AGREEMENT_NEEDED:
                        message = "Please agree with Samsung Health policy";
                        break;
                    default:
                        message = "Please make Samsung Health available";
                        break;
                }
            }
            logMessage(SSamsungHealthFitManager.this, message);
            // Passes the store's error code instead of the -1 used by the other failures in this
            // class.
            notifyFailure(error.getErrorCode(), message);
        }

        @Override
        public void onDisconnected() {
            logMessage(SSamsungHealthFitManager.this, "Health data service is not available.");
            // State is set to Disconnect first, so the connectService call right after does start
            // a new attempt.
            connectState = ConnectState.Disconnect;
            connectService();
        }
    };

    /**
     * Creates the store and the permission manager once, on the first call that has a context, and
     * later calls reuse them. A connection starts only from Disconnect, so calls while Connecting
     * or Connected just log.
     */
    public void connectService() {

        Log.e("SamsungHealthFit", "connectService");
        if (context == null) {
            Log.e("SamsungHealthFit", "connectService context null");
            return;
        }
        if (healthStore == null) {
            healthStore = new HealthDataStore(context, connectionListener);
            permissionManager = new HealthPermissionManager(healthStore);
        }
        if (connectState == ConnectState.Disconnect) {
            connectState = ConnectState.Connecting;
            healthStore.connectService();
        }
    }


    /**
     * True only when the manager exists and no key maps to FALSE; before connectService has
     * created the manager it is false, and an empty result map counts as granted.
     */
    public boolean hasPermission() {
        boolean isHasPermission = false;
        if (permissionManager != null) {
            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap =
                    permissionManager.isPermissionAcquired(permissionKeys);
            isHasPermission = !resultMap.containsValue(Boolean.FALSE);
        }
        Log.e("SamsungHealthFit", "isHasPermission:" + isHasPermission);
        return isHasPermission;
    }

    /**
     * With permission already granted it reports success without a dialog; otherwise it needs
     * authActivity to show the dialog and fails with authActivity null when there is none. Any
     * exception thrown here, a NullPointerException from a missing manager among them, is logged
     * and reported with its message.
     */
    public void requestPermissions() {
        try {
            if (!hasPermission()) {
                if (authActivity != null) {
                    permissionManager.requestPermissions(permissionKeys,
                            authActivity).setResultListener(resultListener);
                } else {
                    Log.e("SamsungHealthFit", "authActivity null");
                    notifyFailure(-1, "authActivity null");
                }
            } else if (callback != null) {
                FitBitCredentials fitBitCredentials = new FitBitCredentials();
                fitBitCredentials.setType(SFitnessType.SamsungHealth);
                callback.onSuccess(fitBitCredentials);
                callback = null;
            }
        } catch (final Exception e) {
            Log.e("SamsungHealthFit", e.getClass().getName() + " - " + e.getMessage());
            Log.e("SamsungHealthFit", "Permission setting fails.");
            notifyFailure(-1, e.getMessage());
        }
    }

}
