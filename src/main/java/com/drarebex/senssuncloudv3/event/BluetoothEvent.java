package com.drarebex.senssuncloudv3.event;

/**
 * Bluetooth adapter state: which 4 off, 2 on, 3 turning off, 1 turning on.
 */
public class BluetoothEvent {
    public int which;
}
