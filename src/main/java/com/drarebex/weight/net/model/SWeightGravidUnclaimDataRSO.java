package com.drarebex.weight.net.model;

/**
 * One pregnancy-mode weighing waiting to be claimed: batch id, device, the weight value and its
 * time ("yyyy-MM-dd HH:mm:ss").
 */
public class SWeightGravidUnclaimDataRSO {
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

    @Override
    public String toString() {
        return "SWeightGravidUnclaimDataRSO{batchId='" + batchId + "', deviceId='" + deviceId
                + "', value='" + value + "', timestamp='" + timestamp + "'}";
    }
}
