/*
 * Holds the data for one expandable row of the body report. ExpandableData carries a value's mode,
 * its shown text, the point the range bar marks, its status and explanation, and the range bounds.
 * The outer class only groups it.
 */
package com.drarebex.senssuncloudv2.ui.adapter;

import com.drarebex.senssuncloudv3.bean.CountMetricalData;

/**
 * The expandable body-value rows of the report; each row shows one ExpandableData.
 */
public class ExpandableAdapter {

    /** One body value row: its mode, value text, status, explanation and range bounds. */
    public static class ExpandableData {
        private CountMetricalData.Mode mode;
        private String num;
        /**
         * Starts as "0" rather than null, so a reader gets a number text even if it was never set.
         */
        private String pointNum = "0";
        private String statusInfo;
        private CountMetricalData.ResultStatus resultStatus;
        /**
         * The bounds array is kept as given, not copied, so later changes to the caller's array
         * show here.
         */
        private float[] ranges;

        public CountMetricalData.Mode getMode() {
            return mode;
        }

        public void setMode(CountMetricalData.Mode mode) {
            this.mode = mode;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /** The value the range bar marks. */
        public String getPointNum() {
            return pointNum;
        }

        public void setPointNum(String pointNum) {
            this.pointNum = pointNum;
        }

        public String getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(String statusInfo) {
            this.statusInfo = statusInfo;
        }

        public CountMetricalData.ResultStatus getResultStatus() {
            return resultStatus;
        }

        public void setResultStatus(CountMetricalData.ResultStatus resultStatus) {
            this.resultStatus = resultStatus;
        }

        public float[] getRanges() {
            return ranges;
        }

        public void setRanges(float[] ranges) {
            this.ranges = ranges;
        }
    }
}
