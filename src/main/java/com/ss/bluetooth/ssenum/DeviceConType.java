package com.ss.bluetooth.ssenum;

/**
 * How a device talks: GATT connection, advertising only, or Wi-Fi (with BLE for setup).
 */
public enum DeviceConType {
    ble, bleBroadcast, wifi
}
