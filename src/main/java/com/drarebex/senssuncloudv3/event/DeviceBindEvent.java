package com.drarebex.senssuncloudv3.event;

/**
 * Posted while a device is being bound: which 1 = bound (obj is the device).
 */
public class DeviceBindEvent {
    public int which;
    public Object obj;
}
