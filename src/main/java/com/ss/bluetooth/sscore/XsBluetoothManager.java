/*
 * Exposes the Bluetooth scale SDK as one enum instance that forwards each call to the shared
 * SdkPresenter. initSDK sets the isInit flag only when the presenter returns SUCCESS. Until then,
 * connect, scan, disconnect and the connection and device-found listener calls do nothing, except
 * startScan, which returns SDK_NOT_INITIALIZED. Scan parsing, hardware info, Bluetooth-state
 * listeners and operation registration are forwarded whether or not init has succeeded. destroy
 * clears the flag, so initSDK must run again before the guarded calls work.
 */
package com.ss.bluetooth.sscore;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.ss.bluetooth.callback.ConnectCallback;
import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsDeviceInfo;
import com.ss.bluetooth.plugin.InjectorImp;
import com.ss.bluetooth.plugin.dfu.IDfu;
import com.ss.bluetooth.sscore.operation.OperationManager;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.ssenum.BluetoothStateEnum;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.utils.FileLogger;
import com.xshq.sdk.model.DeviceInfo;

public enum XsBluetoothManager {
    instance;
    private static final String TAG = "SSBluetooth";
    private final SdkPresenter sdkPresenter;
    /**
     * Set only after a successful init and cleared by destroy; guards most forwarding calls.
     */
    private boolean isInit;
    private String version = "1.1.1";

    XsBluetoothManager() {
        sdkPresenter = SdkPresenter.getInstance();
    }

    /**
     * Uses the connection timeout strategy by default.
     */
    public void connect(String xsId, ICallback<SSdkCode> pCallback) {
        connect(xsId, true, pCallback);
    }

    /**
     * Logging starts and the version is logged on every call. When already initialized, the
     * presenter is not initialized again and its environment check code is returned instead. The
     * flag is set only on SUCCESS, so a failed init can be retried.
     */
    public int initSDK(Context context) {
        FileLogger.instance.init(context);
        EventCenter.log("version: " + instance.getLibVersion());
        if (isInit) {
            return sdkPresenter.check_env().getCode();
        }
        int code = sdkPresenter.init(context);
        if(code==SSdkCode.SUCCESS.getCode()){
            isInit=true;
        }
        return code;
    }


    public void connect(String xsId, boolean isEnableOverTime, ICallback<SSdkCode> pCallback) {
        if (isInit) {
            sdkPresenter.connect(xsId, isEnableOverTime, pCallback);
        }
    }


    /**
     * Same flow as initSDK(Context), with au passed through to the presenter's init.
     */
    public int initSDK(Context context, int au) {
        FileLogger.instance.init(context);
        EventCenter.log("initSDK: " + instance.getLibVersion());
        if (isInit) {
            return sdkPresenter.check_env().getCode();
        }
        int code =  sdkPresenter.init(context, au);
        if(code==SSdkCode.SUCCESS.getCode()){
            isInit=true;
        }
        return code;
    }

    public boolean checkPermission(Context context) {
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from Android 12 (API
        // 31), so earlier versions return true without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SdkPresenter p =SdkPresenter.getInstance();
            return p.checkPermissions(context, Manifest.permission.BLUETOOTH_CONNECT , Manifest.permission.BLUETOOTH_SCAN);
        } else {
            return true;
        }
    }




    /**
     * 没有超时策略的连接
     */
    public void connectWithoutOverTime(String xsId,
                                       ICallback<SSdkCode> pCallback) {
        if (isInit) {
            sdkPresenter.connectWithoutOverTime(xsId, pCallback);
        }
    }

    /**
     * Clears the flag, then destroys the presenter even if init never succeeded.
     */
    public void destroy() {
        if (isInit) {
            isInit=false;
        }
        EventCenter.log("destroy");
        sdkPresenter.destroy();
    }


    /**
     * 断开蓝牙连接
     */
    public void disconnect() {
        if (isInit) {
            sdkPresenter.disconnect();
        }
    }



    public IDfu getDfuExecutor() {
        return InjectorImp.getInstance("com.ss.executor.DfuExecutor", IDfu.class);
    }


    /**
     * 获取硬件信息
     */
    public void getHardwareInfo(ICallback<String> pCallback) {
        sdkPresenter.addHardwareInfo(pCallback);
    }


    /**
     * Joins this layer's version and the presenter's with a dash, so a presenter version v gives
     * "1.1.1-v".
     */
    public String getLibVersion() {
        return version+"-"+ sdkPresenter.getVersion();
    }

    /**
     * 判断广播扫描结果是否为支持的设备数据
     */
    public boolean isXsDevice(byte[] scanRecord, String xsId) {
        // Any non-null parse result counts as a supported device.
        return SdkPresenter.getInstance().protocol.parseScan(scanRecord, xsId) != null;
    }





    public void onBluetoothStateChange(String xsId, ICallback<BluetoothStateEnum> callback) {
        sdkPresenter.onBluetoothStateChange(xsId, callback);
    }





    public void onConnectionStateChange(String xsId, ConnectCallback pCallback) {
        if (isInit) {
            sdkPresenter.onBleConnectChange(xsId, pCallback);
        }
    }


    public void onDeviceFound(String xsId, ICallback<XsDeviceInfo> pCallback) {
        if (isInit) {
            sdkPresenter.onBleDeviceFound(xsId, pCallback);
        }
    }



    /**
     * 解析广播扫描结果
     */
    public DeviceInfo parseDevice(byte[] scanRecord, String xsId) {
        // Returns the same result that isXsDevice tests, which can be null for unsupported scan
        // data.
        return SdkPresenter.getInstance().protocol.parseScan(scanRecord, xsId);
    }


    /**
     * 广播设备 xsId 转 XsDeviceInfo
     */
    public XsDeviceInfo parseXsId(String xsId) {
        DeviceInfo o=sdkPresenter.parseXsId(xsId);
       return   new XsDeviceInfo(0,o);
    }

    public int productType(String xsId) {
        return SdkPresenter.getInstance().protocol.getProductType(xsId);
    }

    /**
     * Adds to the global OperationManager, where BaseCoreContext.registerOperation later picks
     * operations by class. Register operations before a device is registered on a context.
     */
    public void registOperation(String key, ScaleOperation operation) {
        OperationManager.instance.register(key, operation);
    }

    /**
     * @return SSdkCode
     */
    public int startScan() {
        // Returns the presenter's SSdkCode value, or SDK_NOT_INITIALIZED without scanning.
        if (isInit) {
           return sdkPresenter.bleStartDiscovery();
        }else{
            return SSdkCode.SDK_NOT_INITIALIZED.getCode();
        }
    }

    public void stopScan() {
        if (isInit) {
            sdkPresenter.bleStopDiscovery();
        }
    }


    public void unBluetoothStateChange(String key) {
        sdkPresenter.unBluetoothStateChange(key);
    }

    public void unConnectionStateChange(String key) {
        if (isInit) {
            sdkPresenter.unConnectionStateChange(key);
        }
    }


    public void unDeviceFound(String key) {
        if (isInit) {
            sdkPresenter.unDeviceFound(key);
        }
    }

    public void unRegistOperation(String key) {
        OperationManager.instance.unRegister(key);
    }
}
