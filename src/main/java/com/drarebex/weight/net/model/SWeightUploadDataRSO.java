/*
 * Holds an upload reply: an int errcode, a message, a list of BatchIdBean entries that each pair a
 * valueCreateTime with a batchId, and a list of SWeight records. It has no logic beyond getters,
 * setters and toString.
 */
package com.drarebex.weight.net.model;

import com.drarebex.weight.db.model.SWeight;

import java.util.ArrayList;
import java.util.List;

public class SWeightUploadDataRSO {
    private int    errcode;
    private String message;
    /**
     * Starts null, unlike weights, so callers check it before iterating.
     */
    private List<BatchIdBean> batchId;
    /**
     * Starts as an empty list. getWeights hands out this same list, so adding to the returned list
     * changes this object, and setWeights may replace it with null.
     */
    private List<SWeight> weights         = new ArrayList<>();


    public List<BatchIdBean> getBatchId() {
        return batchId;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public List<SWeight> getWeights() {
        return weights;
    }

    public void setBatchId(List<BatchIdBean> batchId) {
        this.batchId = batchId;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setWeights(List<SWeight> weights) {
        this.weights = weights;
    }

    @Override
    public String toString() {
        // Both lists print through their elements' own toString methods.
        return "SWeightUploadDataRSO{" +
                "errcode=" + errcode +
                ", message='" + message + '\'' +
                ", batchId=" + batchId +
                ", weights=" + weights +
                '}';
    }

    public static class BatchIdBean {
        private String valueCreateTime;
        private String batchId;

        public String getValueCreateTime() {
            return valueCreateTime;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setValueCreateTime(String valueCreateTime) {
            this.valueCreateTime = valueCreateTime;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        @Override
        public String toString() {
            return "BatchIdBean{" +
                    "valueCreateTime='" + valueCreateTime + '\'' +
                    ", batchId='" + batchId + '\'' +
                    '}';
        }
    }
}
