/*
 * Receives events from one firmware-update run: percentage progress, device connection, success,
 * or failure with a code and message.
 */
package com.ss.bluetooth.plugin.dfu;

import android.bluetooth.BluetoothDevice;

public interface MyDFUTaskCallback {
    void onProgress(int percentage);

    void onConnect(BluetoothDevice device);

    void onSuccess();

    void onFail(int errorcode, String msg);
}
