package com.drarebex.senssuncloudv3.bean;

/**
 * A Wi-Fi scale found on the local network; allInfo is its advertised text
 * ("... ID=<device id>Seed ...").
 */
public class Devices {
    private String allInfo;

    public String getAllInfo() {
        return allInfo;
    }

    public void setAllInfo(String allInfo) {
        this.allInfo = allInfo;
    }
}
