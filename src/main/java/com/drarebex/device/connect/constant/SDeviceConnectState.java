package com.drarebex.device.connect.constant;

/**
 * Connection state of a device. There is no separate disconnecting state; only these three values
 * exist.
 */
public enum SDeviceConnectState {

    CONNECTED,    //设备连接成功
    CONNECTING,    //设备连接中
    DISCONNECT    //设备断开
}
