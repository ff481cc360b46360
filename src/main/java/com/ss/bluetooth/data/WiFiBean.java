package com.ss.bluetooth.data;

/**
 * A Wi-Fi network a scale sees (reply to D_BF_GET_WIFI_LIST).
 */
public class WiFiBean {
    public String ssid;
    public int rssi;

    @Override
    public String toString() {
        return "WiFiBean{" + "ssid='" + ssid + '\'' + ", rssi=" + rssi + '}';
    }
}
