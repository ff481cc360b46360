package com.ss.bluetooth.ssenum;

/**
 * Phone Bluetooth adapter state, as sent in bleState events.
 */
public enum BluetoothStateEnum {
    powerOn, powerOff
}
