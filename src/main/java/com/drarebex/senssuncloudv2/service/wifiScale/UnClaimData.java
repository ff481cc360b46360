package com.drarebex.senssuncloudv2.service.wifiScale;

/**
 * A Wi-Fi scale reading that no user has claimed ({batchId, deviceId, value in kg,
 * timestamp "yyyy-MM-dd HH:mm:ss"}).
 */
public class UnClaimData {
    private String batchId;
    private String deviceId;
    private String value;
    private String timestamp;

    public String getBatchId() {
        return batchId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getValue() {
        return value;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
