/*
 * Answers two yes/no questions about the device: is low-energy Bluetooth present, and is it
 * switched on. The second check runs the first, so a null context or missing hardware gives false
 * before any adapter is queried.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

public abstract class BluetoothUtils {

    /**
     * 判断手机是否支持低功耗蓝牙
     */
    public static boolean isBleSupported(Context context) {
        // A null context short-circuits to false before getPackageManager or getSystemService is
        // called.
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter() != null;
    }

    /**
     * 判断蓝牙是否可用
     */
    public static boolean isBluetoothEnabled(Context context) {
        //- 低功耗蓝牙支持 检测 -//
        if (!isBleSupported(context)) {
            return false;
        }

        //- 蓝牙适配器 获取 -//
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }

        //- 蓝牙是否打开 -//
        return bluetoothAdapter.isEnabled();
    }
}
