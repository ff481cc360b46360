package com.drarebex.senssuncloudv3.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;

import drarebex.blelib.device.scale.cloudblelib.BleCloudProtocolUtils;
import drarebex.blelib.model.BleDevice;

/**
 * Keeps the user's bound scale connected: checkDeviceStatus connects it when Bluetooth is on,
 * stopScaleScan drops the link, close and destroy end it and release the connection.
 */
public class DeviceScanUtils {
    private static DeviceScanUtils instance;
    private final Context context;

    private DeviceScanUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceScanUtils getInstance(Context context) {
        if (instance == null) instance = new DeviceScanUtils(context);
        return instance;
    }

    /** Connects the bound scale unless it is connected already. */
    public void checkDeviceStatus() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) return;
        DeviceSensor scale = DeviceSensorRepository.getDeviceSensorByType(context, BleDevice.DeviceType.CloudScale.TypeIndex);
        if (scale != null && BleCloudProtocolUtils.getInstance().isConnect() == 0) {
            ScaleCoreUtils.getInstance(context).connect(scale);
        }
    }

    public void stopScaleScan() {
        BleCloudProtocolUtils.getInstance().Disconnect();
    }

    public void close() {
        BleCloudProtocolUtils.getInstance().Close();
    }

    /** Ends the link and forgets this helper (sign-out). */
    public void destroy() {
        close();
        synchronized (DeviceScanUtils.class) {
            instance = null;
        }
    }
}
