/*
 * Models a response wrapping a single weight log entry. The outer object only holds a
 * WeightLogBean, which carries BMI, date, fat, log id, time and source. The numeric fields are
 * primitives, so absent values read as 0 rather than null, while the string fields stay null until
 * set. toString nests the inner bean's own string form.
 */
package com.drarebex.fitness.fitbit.bean;

public class SFitBitFatRSO {

    /**
     * Null until set; toString then prints weightLog=null instead of failing.
     */
    private WeightLogBean weightLog;

    public WeightLogBean getWeightLog() {
        return weightLog;
    }

    public void setWeightLog(WeightLogBean weightLog) {
        this.weightLog = weightLog;
    }

    @Override
    public String toString() {
        return "SFitBitFatRSO{" +
                "weightLog=" + weightLog +
                '}';
    }

    /**
     * Static nested, so instances can be created without an SFitBitFatRSO to attach to.
     */
    public static class WeightLogBean {

        private double bmi;
        private String date;
        private double fat;
        /**
         * A long, so identifiers beyond the int range, such as 3000000000, still fit.
         */
        private long logId;
        private String time;
        private String source;

        public double getBmi() {
            return bmi;
        }

        public String getDate() {
            return date;
        }

        public double getFat() {
            return fat;
        }

        public long getLogId() {
            return logId;
        }

        public String getSource() {
            return source;
        }

        public String getTime() {
            return time;
        }

        public void setBmi(double bmi) {
            this.bmi = bmi;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setFat(double fat) {
            this.fat = fat;
        }

        public void setLogId(long logId) {
            this.logId = logId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "WeightLogBean{" +
                    "bmi=" + bmi +
                    ", date='" + date + '\'' +
                    ", fat=" + fat +
                    ", logId=" + logId +
                    ", time='" + time + '\'' +
                    ", source='" + source + '\'' +
                    '}';
        }
    }
}
