package com.drarebex.weight.net.model;

/**
 * The server's answer to an uploaded pregnancy-mode weighing: the batch id it was stored under.
 */
public class SWeightUploadGravidUnclaimDataRSO {
    private String batchId;

    public String getBatchId() {
        return batchId;
    }

    @Override
    public String toString() {
        return "SWeightUploadGravidUnclaimDataRSO{batchId='" + batchId + "'}";
    }
}
