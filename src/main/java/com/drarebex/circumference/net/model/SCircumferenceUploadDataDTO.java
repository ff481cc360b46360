/*
 * Models an upload request body, a string payload with a boolean isgzip flag, plus two nested
 * beans for what goes inside it. SCircumferenceUploadData pairs a measurement time string with a
 * sensors string, which CircumferenceMapper.toUploadData fills with a JSON array of
 * SCircumferenceUploadDataSensor entries, each an id and a string value.
 */
package com.drarebex.circumference.net.model;

public class SCircumferenceUploadDataDTO {
    private String data;

    /**
     * Gson takes the JSON key from the field name, so the key is isgzip while the accessor is
     * isIsgzip.
     */
    private boolean isgzip;

    public String getData() {
        return data;
    }

    public boolean isIsgzip() {
        return isgzip;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIsgzip(boolean isgzip) {
        this.isgzip = isgzip;
    }

    @Override
    public String toString() {
        return "SCircumferenceUploadDataDTO{" +
                "data='" + data + '\'' +
                ", isgzip=" + isgzip +
                '}';
    }

    public static class SCircumferenceUploadData {
        /**
         * Holds JSON text rather than a list, so the sensor array reaches the server as a string
         * inside the outer object.
         */
        private String sensors;

        private String valueCreateTime;

        public String getSensors() {
            return sensors;
        }

        public String getValueCreateTime() {
            return valueCreateTime;
        }

        public void setSensors(String sensors) {
            this.sensors = sensors;
        }

        public void setValueCreateTime(String valueCreateTime) {
            this.valueCreateTime = valueCreateTime;
        }

        @Override
        public String toString() {
            return "SCircumferenceUploadData{" +
                    "sensors='" + sensors + '\'' +
                    ", valueCreateTime='" + valueCreateTime + '\'' +
                    '}';
        }
    }

    public static class SCircumferenceUploadDataSensor {
        private String sensor_id;
        private String value;

        public String getSensor_id() {
            return sensor_id;
        }

        public String getValue() {
            return value;
        }

        public void setSensor_id(String sensor_id) {
            this.sensor_id = sensor_id;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "SCircumferenceUploadDataSensor{" +
                    "sensor_id='" + sensor_id + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
