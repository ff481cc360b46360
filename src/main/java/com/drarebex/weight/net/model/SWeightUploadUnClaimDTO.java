/*
 * Holds one weighing record as plain mutable fields. Every getter returns its field unchanged, and
 * every setter stores its argument as given, with no conversion, validation or link between
 * fields. The nested impedance class is a separate value object whose readings are named for
 * hands, legs and the body, with 20k, 100k and 50k suffixes, plus a type string and a state flag.
 * The outer class keeps impedance only as a String and does not refer to the nested type. Both
 * types print all their fields in toString.
 */
package com.drarebex.weight.net.model;

/**
 * Fields are declared both before and after the accessors, and display sits at the very end, so
 * look anywhere in the class body for a field's declaration. Unset primitives read as 0 and unset
 * strings read as null.
 */
public class SWeightUploadUnClaimDTO {

    private String algVersion;
    private String deviceId;
    private long recordTime;

    public String getAlgVersion() {
        return algVersion;
    }

    /**
     * Returns whatever String was set, or null until setBodyInfo is called; nothing here parses or
     * checks its content.
     */
    public String getBodyInfo() {
        return bodyInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDisplay() {
        return display;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getImpedance() {
        return impedance;
    }

    public String getPin() {
        return pin;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public String getType() {
        return type;
    }

    public int getUnit() {
        return unit;
    }

    /**
     * weight and weightLb are independent fields, so setting one never updates the other and
     * callers must keep them consistent themselves.
     */
    public float getWeight() {
        return weight;
    }

    public int getWeightDiv() {
        return weightDiv;
    }

    public float getWeightLb() {
        return weightLb;
    }

    public String getWid() {
        return wid;
    }

    /**
     * Setters accept any value, including null or negative numbers, so the object is only as valid
     * as what the caller put in.
     */
    public void setAlgVersion(String algVersion) {
        this.algVersion = algVersion;
    }

    public void setBodyInfo(String bodyInfo) {
        this.bodyInfo = bodyInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setImpedance(String impedance) {
        this.impedance = impedance;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setWeightDiv(int weightDiv) {
        this.weightDiv = weightDiv;
    }

    public void setWeightLb(float weightLb) {
        this.weightLb = weightLb;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    /**
     * These fields come after the methods that use them, which Java permits; they hold 0, 0.0f or
     * null until a setter runs.
     */
    private String bodyInfo;
    private int heartRate;
    private String impedance;
    private String pin;
    private String type;
    private int unit;
    private float weight;
    private int weightDiv;
    private float weightLb;

    private String wid;

    /**
     * Static nested type, so an instance needs no enclosing SWeightUploadUnClaimDTO and carries
     * its own getters, setters and toString.
     */
    public static class SWeightUploadUnClaimImpedanceDTO {

        private long leftHand20k;
        private long rightHand20k;
        private long leftLeg20k;
        private long rightLeg20k;
        private long body20k;
        private long leftHand100k;
        private long rightHand100k;
        private long leftLeg100k;
        private long rightLeg100k;
        private long body100k;
        /**
         * leftRightLeg50k is an int while the other readings are long, so storing a long in it
         * needs an explicit narrowing cast.
         */
        private int leftRightLeg50k;
        private String impType;
        /**
         * The explicit 0 equals the default an int field would get, so a fresh instance reports
         * state 0 until setState is called.
         */
        private int state = 0;

        public long getBody100k() {
            return body100k;
        }

        public long getBody20k() {
            return body20k;
        }

        public String getImpType() {
            return impType;
        }

        public long getLeftHand100k() {
            return leftHand100k;
        }

        public long getLeftHand20k() {
            return leftHand20k;
        }

        public long getLeftLeg100k() {
            return leftLeg100k;
        }

        public long getLeftLeg20k() {
            return leftLeg20k;
        }

        public int getLeftRightLeg50k() {
            return leftRightLeg50k;
        }

        public long getRightHand100k() {
            return rightHand100k;
        }

        public long getRightHand20k() {
            return rightHand20k;
        }

        public long getRightLeg100k() {
            return rightLeg100k;
        }

        public long getRightLeg20k() {
            return rightLeg20k;
        }

        public int getState() {
            return state;
        }

        public void setBody100k(long body100k) {
            this.body100k = body100k;
        }

        public void setBody20k(long body20k) {
            this.body20k = body20k;
        }

        public void setImpType(String impType) {
            this.impType = impType;
        }

        public void setLeftHand100k(long leftHand100k) {
            this.leftHand100k = leftHand100k;
        }

        public void setLeftHand20k(long leftHand20k) {
            this.leftHand20k = leftHand20k;
        }

        public void setLeftLeg100k(long leftLeg100k) {
            this.leftLeg100k = leftLeg100k;
        }

        public void setLeftLeg20k(long leftLeg20k) {
            this.leftLeg20k = leftLeg20k;
        }

        public void setLeftRightLeg50k(int leftRightLeg50k) {
            this.leftRightLeg50k = leftRightLeg50k;
        }

        public void setRightHand100k(long rightHand100k) {
            this.rightHand100k = rightHand100k;
        }

        public void setRightHand20k(long rightHand20k) {
            this.rightHand20k = rightHand20k;
        }

        public void setRightLeg100k(long rightLeg100k) {
            this.rightLeg100k = rightLeg100k;
        }

        public void setRightLeg20k(long rightLeg20k) {
            this.rightLeg20k = rightLeg20k;
        }

        public void setState(int state) {
            this.state = state;
        }

        @Override
        public String toString() {
            // Lists all thirteen fields in declaration order; impType is wrapped in single quotes,
            // so a null value prints as impType='null'.
            return "SWeightUploadUnClaimImpedanceDTO{" +
                    "leftHand20k=" + leftHand20k +
                    ", rightHand20k=" + rightHand20k +
                    ", leftLeg20k=" + leftLeg20k +
                    ", rightLeg20k=" + rightLeg20k +
                    ", body20k=" + body20k +
                    ", leftHand100k=" + leftHand100k +
                    ", rightHand100k=" + rightHand100k +
                    ", leftLeg100k=" + leftLeg100k +
                    ", rightLeg100k=" + rightLeg100k +
                    ", body100k=" + body100k +
                    ", leftRightLeg50k=" + leftRightLeg50k +
                    ", impType='" + impType + '\'' +
                    ", state=" + state +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Includes all fourteen fields but not in declaration order; String fields are quoted, so
        // an unset deviceId prints as deviceId='null', while unset numbers print as 0 or 0.0.
        return "SWeightUploadUnClaimDTO{" +
                "algVersion='" + algVersion + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", recordTime=" + recordTime +
                ", heartRate=" + heartRate +
                ", impedance='" + impedance + '\'' +
                ", pin='" + pin + '\'' +
                ", weight=" + weight +
                ", wid='" + wid + '\'' +
                ", type='" + type + '\'' +
                ", weightLb=" + weightLb +
                ", weightDiv=" + weightDiv +
                ", display='" + display + '\'' +
                ", unit=" + unit +
                ", bodyInfo='" + bodyInfo + '\'' +
                '}';
    }

    /**
     * Although declared last, display is still read by getDisplay, written by setDisplay and
     * printed by toString above.
     */
    private String display;


}
