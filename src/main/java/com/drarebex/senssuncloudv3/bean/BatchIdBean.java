package com.drarebex.senssuncloudv3.bean;

/**
 * One upload batch in the cloud's record list ({batchId, ...}).
 */
public class BatchIdBean {
    private String batchId;
    private String timestamp;

    public String getBatchId() {
        return batchId;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
