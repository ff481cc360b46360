/*
 * Carries one user's weight and body-fat goal in private fields with plain getters and setters,
 * plus a toString for logging, and extends IData. The time fields are primitive long and start at
 * 0. The weight, fat and status values are boxed Float and start as null, so a caller must check
 * for null before unboxing them or comparing them as numbers.
 */
package com.ss.bluetooth.data;

/**
 * @Description: 链接秤目标信息
 */
public class XsBodyTargetInfo extends IData {
    public long getEndTime() {
        return endTime;
    }

    /**
     * The status is a Float holding a numeric code. Comparing it with an int literal unboxes it,
     * which throws NullPointerException while it is still null. Comparing two Float objects with
     * == tests identity, not value.
     */
    public Float getFatStatus() {
        return fatStatus;
    }

    public long getFatTime() {
        return fatTime;
    }

    /**
     * originalFat and targetFat can each be null on their own, and nothing ties them to the weight
     * pair.
     */
    public Float getOriginalFat() {
        return originalFat;
    }

    public Float getOriginalWeight() {
        return originalWeight;
    }

    /**
     * pin is a primitive int, so an unset value reads as 0 rather than null.
     */
    public int getPin() {
        return pin;
    }

    public long getStartTime() {
        return startTime;
    }

    public Float getTargetFat() {
        return targetFat;
    }

    public Float getTargetWeight() {
        return targetWeight;
    }

    public Float getWeightStatus() {
        return weightStatus;
    }

    public long getWeightTime() {
        return weightTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFatStatus(Float fatStatus) {
        this.fatStatus = fatStatus;
    }

    public void setFatTime(long fatTime) {
        this.fatTime = fatTime;
    }

    public void setOriginalFat(Float originalFat) {
        this.originalFat = originalFat;
    }

    public void setOriginalWeight(Float originalWeight) {
        this.originalWeight = originalWeight;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTargetFat(Float targetFat) {
        this.targetFat = targetFat;
    }

    public void setTargetWeight(Float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setWeightStatus(Float weightStatus) {
        this.weightStatus = weightStatus;
    }

    public void setWeightTime(long weightTime) {
        this.weightTime = weightTime;
    }

    /**
     * 用户ID PIN
     */
    private int pin;

    /**
     * 起始时间  TS开始
     */
    private long startTime;

    /**
     * 结束时间   TS结束
     */
    private long endTime;

    /**
     * 初始量-体重
     */
    private Float originalWeight;

    /**
     * 目标量-体重
     */
    private Float targetWeight;

    /**
     * 达标时间----06
     */
    private long weightTime;

    /**
     * 体重状态---04：NA&17：增重,16：减重,18：保持
     */
    private Float weightStatus;


    /**
     * 初始量----06
     */
    private Float originalFat;

    /**
     * 差值量-----06
     */
    private Float targetFat;

    /**
     * 达标时间----06
     */
    private long fatTime;


    /**
     * 体脂率状态-----06:17：增重,16：减重,18：保持,04：无
     */
    private Float fatStatus;

    /**
     * Unset Float fields print as null and unset times as 0, so a fresh object prints pin=0,
     * startTime=0, endTime=0, originalWeight=null and so on.
     */
    @Override
    public String toString() {
        return "XsBodyTargetInfo{" +
                "pin=" + pin +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", originalWeight=" + originalWeight +
                ", targetWeight=" + targetWeight +
                ", weightTime=" + weightTime +
                ", weightStatus=" + weightStatus +
                ", originalFat=" + originalFat +
                ", targetFat=" + targetFat +
                ", fatTime=" + fatTime +
                ", fatStatus=" + fatStatus +
                '}';
    }
}
