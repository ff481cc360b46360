/*
 * Carries a single data string for an upload, with a nested holder that pairs a sensor_id and a
 * value with a valueCreateTime. Neither type has logic beyond getters, setters and toString.
 */
package com.drarebex.weight.net.model;

public class SWeightUploadGravidUnclaimDataDTO {
    private String  data;


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The printed label is SWeightUploadUnclaimDataDTO rather than this class's name, so logs
        // show the object under that label.
        return "SWeightUploadUnclaimDataDTO{" +
                "data='" + data + '\'' +
                '}';
    }

    public static class SWeightUploadGravidUnclaimData {
        private String sensor_id;
        private String value;
        private String valueCreateTime;

        public String getSensor_id() {
            return sensor_id;
        }

        public String getValue() {
            return value;
        }

        public String getValueCreateTime() {
            return valueCreateTime;
        }

        public void setSensor_id(String sensor_id) {
            this.sensor_id = sensor_id;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValueCreateTime(String valueCreateTime) {
            this.valueCreateTime = valueCreateTime;
        }

        @Override
        public String toString() {
            // Likewise printed as SWeightUploadUnclaimData rather than the nested class's own
            // name.
            return "SWeightUploadUnclaimData{" +
                    "sensor_id='" + sensor_id + '\'' +
                    ", value='" + value + '\'' +
                    ", valueCreateTime='" + valueCreateTime + '\'' +
                    '}';
        }
    }

}
