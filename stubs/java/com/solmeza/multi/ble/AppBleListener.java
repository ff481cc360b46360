// Stand-in for the smart band (IDO) vendor SDK's BLE link listener: the band itself can't be had,
// so the stand-in's ProtocolUtils reports only what happens on this side (connect requests,
// disconnects, errors) through these callbacks.
package com.solmeza.multi.ble;

import android.bluetooth.BluetoothGatt;

public interface AppBleListener {
    void onBlueToothError(int error);

    void onBLEConnecting(String mac);

    void onBLEConnected(BluetoothGatt gatt);

    void onBLEDisConnected(String mac);

    void onServiceDiscover(BluetoothGatt gatt, int status);

    void onDataSendTimeOut(byte[] data);

    void onBLEConnectTimeOut();
}
