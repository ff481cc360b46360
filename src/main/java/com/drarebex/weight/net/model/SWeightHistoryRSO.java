package com.drarebex.weight.net.model;

/**
 * One weight record of the history list; its batch id is then used to fetch the record's values
 * (SWeightGetDetailsRSO).
 */
public class SWeightHistoryRSO {
    private String batchId;

    public String getBatchId() {
        return batchId;
    }

    @Override
    public String toString() {
        return "SWeightHistoryRSO{batchId='" + batchId + "'}";
    }
}
