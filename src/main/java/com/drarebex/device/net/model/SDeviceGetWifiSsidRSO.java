package com.drarebex.device.net.model;

import com.drarebex.net.SNetBaseResponse;

/**
 * The Wi-Fi network a scale was last configured on, as the server recorded it.
 */
public class SDeviceGetWifiSsidRSO extends SNetBaseResponse {

    private String wifiName;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    @Override
    public String toString() {
        return "SDeviceGetWifiSsidRSO{" + "wifiName='" + wifiName + '\'' + '}';
    }
}
