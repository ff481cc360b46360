package com.drarebex.circumference.net.model;

/**
 * One circumference record of the history download: the server's batch id, the measurement time
 * ("yyyy-MM-dd HH:mm:ss") and the value, the JSON text of an SCircumferenceDataDTO.
 */
public class SCircumferenceHistoryRSO {
    private String batchId;
    private String timestamp;
    private String value;

    public String getBatchId() {
        return batchId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getValue() {
        return value;
    }

}
