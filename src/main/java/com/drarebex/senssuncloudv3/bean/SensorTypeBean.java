package com.drarebex.senssuncloudv3.bean;

/**
 * One value of an upload batch ({deviceId, dataPointType, value, valueCreateTime in ms}).
 */
public class SensorTypeBean {
    private String deviceId;
    private String dataPointType;
    private String value;
    private Long valueCreateTime;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDataPointType() {
        return dataPointType;
    }

    public String getValue() {
        return value;
    }

    public Long getValueCreateTime() {
        return valueCreateTime;
    }
}
