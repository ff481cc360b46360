/*
 * Holds one measurement record that is not yet assigned to a user, as a plain bean with a getter
 * and setter for each field and no logic. Weight appears both as weight and weightLb, which are
 * set independently, with unit and weightDiv alongside as ints; nothing here converts one into
 * another. Impedance, bodyInfo and heartRate are kept as text.
 */
package com.drarebex.weight.net.model;

public class SWeightUnclaimDataRSO {

    private String algVersion;
    private String bodyInfo;
    /**
     * Primitive long, so it reads 0 until set; the same holds for recordTime below.
     */
    private long   createTime;
    private String deviceId;
    private String display;
    /**
     * Kept as text, so any numeric use needs parsing by the caller.
     */
    private String heartRate;
    private String historyId;
    private String imageName;
    private String impedance;
    private String loginName;
    /**
     * pin is text rather than a number, so leading zeros are kept.
     */
    private String pin;
    private long   recordTime;
    /**
     * unit and weightDiv are ints that stay 0 when unset; no setter checks their range.
     */
    private int    unit;
    private String userId;
    /**
     * Both weight fields are stored as given, and setting one never updates the other.
     */
    private float  weight;
    private int    weightDiv;
    private float  weightLb;

    public String getAlgVersion() {
        return algVersion;
    }

    public String getBodyInfo() {
        return bodyInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDisplay() {
        return display;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getHistoryId() {
        return historyId;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImpedance() {
        return impedance;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPin() {
        return pin;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getUnit() {
        return unit;
    }

    public String getUserId() {
        return userId;
    }

    public float getWeight() {
        return weight;
    }

    public int getWeightDiv() {
        return weightDiv;
    }

    public float getWeightLb() {
        return weightLb;
    }

    public void setAlgVersion(String algVersion) {
        this.algVersion = algVersion;
    }

    public void setBodyInfo(String bodyInfo) {
        this.bodyInfo = bodyInfo;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImpedance(String impedance) {
        this.impedance = impedance;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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


    /**
     * Lists every field, in an order unlike the declarations, starting with createTime; strings
     * are quoted, so a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "SWeightUnclaimDataRSO{" +
                "createTime=" + createTime +
                ", deviceId='" + deviceId + '\'' +
                ", historyId='" + historyId + '\'' +
                ", imageName='" + imageName + '\'' +
                ", loginName='" + loginName + '\'' +
                ", recordTime=" + recordTime +
                ", userId='" + userId + '\'' +
                ", weight=" + weight +
                ", weightLb=" + weightLb +
                ", weightDiv=" + weightDiv +
                ", display='" + display + '\'' +
                ", unit=" + unit +
                ", impedance='" + impedance + '\'' +
                ", algVersion='" + algVersion + '\'' +
                ", heartRate='" + heartRate + '\'' +
                ", pin='" + pin + '\'' +
                ", bodyInfo='" + bodyInfo + '\'' +
                '}';
    }
}
