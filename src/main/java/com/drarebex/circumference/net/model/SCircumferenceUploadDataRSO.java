/*
 * Models a response holding a list of BatchIdBean entries, each pairing a batch id string with a
 * measurement time string. Nothing here matches entries to local records, and because Gson leaves
 * unset reference fields null, the list is null when the key is absent.
 */
package com.drarebex.circumference.net.model;

import java.util.List;

public class SCircumferenceUploadDataRSO {
    private List<BatchIdBean> batchId;

    public List<BatchIdBean> getBatchId() {
        return batchId;
    }

    public void setBatchId(List<BatchIdBean> batchId) {
        this.batchId = batchId;
    }

    @Override
    public String toString() {
        return "SCircumferenceUploadDataRSO{" +
                "batchId=" + batchId +
                '}';
    }

    /**
     * Both fields are plain strings, so the time stays as the server's text and is not parsed
     * here.
     */
    public static class BatchIdBean {
        /**
         * batchId
         */
        private String batchId;

        /**
         * 测量时间
         */
        private String valueCreateTime;

        public String getBatchId() {
            return batchId;
        }

        public String getValueCreateTime() {
            return valueCreateTime;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public void setValueCreateTime(String valueCreateTime) {
            this.valueCreateTime = valueCreateTime;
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
