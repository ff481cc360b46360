/*
 * Process-wide state and helpers shared across the app's screens. Public static flags, three
 * DeviceSensor references and unit settings are read and written directly by other classes, with
 * no locking. logout wipes the stored session keys, clears the current and host users in MyApp,
 * closes device scanning, disconnects any connected band, and restarts LoginActivity in a fresh
 * task. The user-set and user-target getters reload from their repositories on every call. The
 * connection helpers ask the protocol singletons for their current state rather than relying on
 * the cached flags.
 */
package com.drarebex.senssuncloudv3.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;
import com.drarebex.senssuncloudv3.activity.login.LoginActivity;
import com.drarebex.senssuncloudv3.utils.DeviceScanUtils;
import com.util.LocalConfig.PreferencesUtils;
import com.solmeza.multi.share.BleSharedPreferences;

import java.util.List;

import drarebex.blelib.device.scale.cloudblelib.BleCloudProtocolUtils;
import drarebex.blelib.device.scale.cloudbroadcastlib.BroadCastCloudProtocolUtils;
import drarebex.blelib.device.smartband.czjkblelib.CZJKProtocolUtils;
import drarebex.blelib.device.smartband.ycblelib.YCProtocolUtils;
import drarebex.blelib.model.BleDevice;

public class GlobalV3 {



    public   static boolean isTMall = false;
    public   static   boolean isChina = false;
    public   static   boolean isAddDeviceLogoShow = true;

    public   static   boolean isHasScale = false;
    public   static   boolean isHasNormalScale = false;
    public   static  boolean isHasBand = false;
    public   static  boolean isBind = false;
    public   static  boolean isRefresh = false;
    public   static  boolean isHasReport = false;
    public   static boolean measureVisible = false;
    public   static boolean isHasNewVersion = false;
    public   static boolean isGrant = false;
    public   static boolean isChangeServer = false;

    public   static   boolean autoUnit = false;
    public   static   boolean isScaleConnect = false;
    public   static   boolean isLogout = true;
    public   static   boolean isHasVpn = false;

    public static String SINGLE_SBUSER_ID = "SingleModelUserId_" ;
    public static String SINGLE_USER_ID = "SingleModelUserId";
    public static final String SINGLE_TOKEN = "single_token";
    /**
     * Overwritten on each getUserSet call, so it only mirrors the last value read.
     */
    private static UserSet userSet;
    public static int sysDivision;
    public static int sysUnit;    //体重单位
    public static int tranY;
    public static int sysHeightUnit;
    public static DeviceSensor mWifiScale ;
    public static DeviceSensor mBand ;
    public static DeviceSensor mScale ;
    public static   boolean isSingleVision = true;


    static public final int APP_CLOUD = 1;
    static public final int APP_LIFE = 2;
    static public final int APP_MOVING = 3;


    /**
     * The session keys are blanked to empty strings and the three sync-time keys are set to -1L,
     * so no user id or token survives into the next login.
     */
    static public void logout(Activity context){
        isAddDeviceLogoShow = true;
        isLogout = true ;
        PreferencesUtils.saveConfig(context, "member", "TOKEN", "", 5, true);
        PreferencesUtils.saveConfig(context, "member", "USERID", "", 5, true);
        PreferencesUtils.saveConfig(context, "member", "CURRENT_USERID", "", 5, true);
        PreferencesUtils.saveConfig(context, "member", "SyncRecordBeginTime", -1l, 4, true);
        PreferencesUtils.saveConfig(context, "member", "SyncRecordMiddleTime", -1l, 4, true);
        PreferencesUtils.saveConfig(context, "member", "SyncRecordEndTime", -1l, 4, true);
        PreferencesUtils.saveConfig(context, "member", "HOST_USE_HISTORY", "", 5, true);
        PreferencesUtils.saveConfig(context, "member", "SUB_USE_HISTORY", "", 5, true);
        // The in-memory users are cleared only after the stored keys, so no later read can reload
        // them from preferences.
        MyApp.setCurrentUser(null);
        MyApp.setHostUser(null);
        // Stops device scanning before the bands are disconnected and the login screen opens.
        DeviceScanUtils.getInstance(context).close();
        // Each band protocol is disconnected only if it reports a live connection.
        if(CZJKProtocolUtils.getInstance().isConnDevice()){
            CZJKProtocolUtils.getInstance().Disconnect();
        }
        if(YCProtocolUtils.getInstance().isConnDevice()){
            YCProtocolUtils.getInstance().Disconnect();
        }
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK, and
        // with both set LoginActivity becomes the only activity left in the task.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context,  LoginActivity.class);
        context.startActivity(intent);
    }

    private   static UserTarget userTarget;
    /**
     * Queries the repository on every call, so callers always get current data; the static field
     * is only overwritten, never used as a cache.
     */
    public static UserTarget getUserTarget(Context context){
            userTarget = UserTargetRepository.getUserTargetForUserId(context);
        return userTarget;
    }

    public static UserSet getUserSet(Context context){
            userSet = UserSetRepository.getUserSetForUserId(context);
        return  userSet;
    }

    /**
     * True when either the broadcast scale protocol or the BLE scale protocol reports state 2 from
     * isConnect.
     */
    public static   boolean  isScaleIsConnect(){
        if (BroadCastCloudProtocolUtils.getInstance().isConnect() == 2 || BleCloudProtocolUtils.getInstance().isConnect() == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks in order: a connected CZJK band, a connected YC band, then the stored bind flag. Any
     * exception is printed and the result is false.
     */
    public static   boolean  isBandIsConnect(){
        try {
            if(CZJKProtocolUtils.getInstance().isConnDevice()){
                return true;
            }
            if(YCProtocolUtils.getInstance().isConnDevice()){
                return true;
            }

            // The stored bind flag is used only when the BleSharedPreferences singleton exists,
            // otherwise the result is false.
            if( null ==  BleSharedPreferences.getInstance()){
                return false;
            }
            if( BleSharedPreferences.getInstance().getIsBind()){
                return  true;
            }else{
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  false;
    }


    public static boolean isOpenGoogleFit(Context context){
         // Reads the "Google_fit" member key with false as the default; the cast assumes the
         // stored value is a Boolean.
         return   (Boolean) PreferencesUtils.readConfig(context, "member", "Google_fit", false, 2);
    }





    /**
     * True when no stored device is a CloudScale or WiFiFatScale. For example, [band, CloudScale]
     * returns false on reaching the second entry, while [band] or an empty or null list returns
     * true.
     */
    public static boolean hasNoScale(Context context){
        List<DeviceSensor> deviceSensors =   DeviceSensorRepository.getAllDeviceSensors(context);
        if(deviceSensors == null || deviceSensors.isEmpty()){
            return true;
        }
        else{
            boolean isScale = true;
             for ( DeviceSensor deviceSensor : deviceSensors){
                 if(deviceSensor.getDeviceType().intValue() == BleDevice.DeviceType.CloudScale.TypeIndex ||
                         (deviceSensor.getDeviceType().intValue() == BleDevice.DeviceType.WiFiFatScale.TypeIndex)){
                     isScale =  false ;
                     return isScale;
                 }
            }
            return isScale;
        }

    }

    /**
     * Plain accessor for the static flag of the same name; it does no network check of its own.
     */
    public static boolean isHasVpn() {
            return   isHasVpn;
    }
}
