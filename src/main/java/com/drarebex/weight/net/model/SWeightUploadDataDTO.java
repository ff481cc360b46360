/*
 * Wraps an upload body as a data string with a boolean isgzip, and defines two nested holders.
 * SWeightUploadData pairs a sensors string with a valueCreateTime, and SWeightUploadDataSensor
 * pairs a sensor_id with a value. All three are plain beans; nothing here builds or compresses the
 * data string or links the nested types to the outer one.
 */
package com.drarebex.weight.net.model;

public class SWeightUploadDataDTO {
    private String  data;
    private boolean isgzip;

    /**
     * Named isIsgzip because it puts the "is" prefix in front of the field name isgzip.
     */
    public boolean isIsgzip() {
        return this.isgzip;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIsgzip(boolean isgzip) {
        this.isgzip = isgzip;
    }

    @Override
    public String toString() {
        return "SWeightUploadDataDTO{" +
                "data='" + data + '\'' +
                ", isgzip=" + isgzip +
                '}';
    }

    public static class SWeightUploadData {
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
            // sensors is printed without quotes, unlike valueCreateTime.
            return "SWeightUploadData{" +
                    "sensors=" + sensors +
                    ", valueCreateTime='" + valueCreateTime + '\'' +
                    '}';
        }
    }

    public static class SWeightUploadDataSensor {
        /**
         * The underscored name is kept as is, and the getter and setter follow it as getSensor_id
         * and setSensor_id.
         */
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
            return "SWeightUploadDataSensor{" +
                    "sensor_id='" + sensor_id + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

}
