package com.drarebex.senssuncloudv3.event;

/**
 * Connection state of a device: which tells the device kind (1 scale, 2 band), isConnect its state, obj the device.
 */
public class DeviceStatusEvent {
    public int which;
    public boolean isConnect;
    public Object obj;
}
