package com.drarebex.weight.net.model;

/**
 * One entry of the delete-unclaimed request: the batch id of a stored unclaimed weighing.
 */
public class SWeightDeleteUnclaimDataDTO {
    private String batchId;

    public SWeightDeleteUnclaimDataDTO(String batchId) {
        this.batchId = batchId;
    }

    public String getBatchId() {
        return batchId;
    }
}
