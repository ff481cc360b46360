/*
 * Asks the user to turn Bluetooth on through the system request screen. It is started for result
 * with request code 10, so the activity's result callback can recognise it. If starting that
 * screen throws, Bluetooth is enabled directly on the default adapter.
 */
package com.cynorel.movinglife.ui.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.util.Log;

import com.cynorel.movinglife.base.BaseActivity;

public abstract class BluetoothUtils {

    //开启蓝牙
    public static void enableBluetooth(BaseActivity activity) {
        try {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(intent, 10);
        } catch (Exception e) {
            Log.e("TAG", "enableBlueTooth: error");
            e.printStackTrace();
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on devices without Bluetooth, and then nothing is
            // done.
            if (bluetoothAdapter != null) {
                bluetoothAdapter.enable();
            }
        }
    }
}
