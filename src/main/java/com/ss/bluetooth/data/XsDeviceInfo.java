package com.ss.bluetooth.data;

import com.xshq.sdk.model.DeviceInfo;

/**
 * A device found by a scan: its descriptor and the signal strength it was seen with.
 */
public class XsDeviceInfo extends DeviceInfo {
    private final int rssi;

    public XsDeviceInfo(int rssi, DeviceInfo info) {
        super(info);
        this.rssi = rssi;
    }

    public int getRSSI() {
        return rssi;
    }
}
