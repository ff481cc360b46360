package com.drarebex.senssuncloudv3.bean;

/**
 * Body values of a scale frame as the scale sends them (fat, moisture, muscle in tenths of a
 * percent, impedances in tenths of an ohm), with the user pin, the result code and, for a stored
 * reading, its age in seconds (dateTime) and the system flag ("00" = live).
 */
public class SSFatBean {
    private int fat, moisture, muscles, bone, BMR, heartRate;
    private int leftHandImpedance, rightHandImpedance, leftFootImpedance, rightFootImpedance, trunkImpedance, fourImpedance;
    private String sys;
    private String pin;
    private Integer result;
    private long dateTime;

    public int getFat() { return fat; }
    public void setFat(int fat) { this.fat = fat; }
    public int getMoisture() { return moisture; }
    public void setMoisture(int moisture) { this.moisture = moisture; }
    public int getMuscles() { return muscles; }
    public void setMuscles(int muscles) { this.muscles = muscles; }
    public int getBone() { return bone; }
    public void setBone(int bone) { this.bone = bone; }
    public int getBMR() { return BMR; }
    public void setBMR(int BMR) { this.BMR = BMR; }
    public int getHeartRate() { return heartRate; }
    public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
    public int getLeftHandImpedance() { return leftHandImpedance; }
    public void setLeftHandImpedance(int value) { leftHandImpedance = value; }
    public int getRightHandImpedance() { return rightHandImpedance; }
    public void setRightHandImpedance(int value) { rightHandImpedance = value; }
    public int getLeftFootImpedance() { return leftFootImpedance; }
    public void setLeftFootImpedance(int value) { leftFootImpedance = value; }
    public int getRightFootImpedance() { return rightFootImpedance; }
    public void setRightFootImpedance(int value) { rightFootImpedance = value; }
    public int getTrunkImpedance() { return trunkImpedance; }
    public void setTrunkImpedance(int value) { trunkImpedance = value; }
    public int getFourImpedance() { return fourImpedance; }
    public void setFourImpedance(int value) { fourImpedance = value; }
    public String getSys() { return sys; }
    public void setSys(String sys) { this.sys = sys; }
    /** The frame's system flag: "00" for a live reading, else a stored one. */
    public String getFlag() { return sys; }
    public String getPin() { return pin; }
    public void setPin(String pin) { this.pin = pin; }
    public Integer getResult() { return result; }
    public void setResult(Integer result) { this.result = result; }
    public long getDateTime() { return dateTime; }
    public void setDateTime(long dateTime) { this.dateTime = dateTime; }

    @Override
    public String toString() {
        return "SSFatBean{fat=" + fat + ", moisture=" + moisture + ", muscles=" + muscles + ", bone=" + bone
                + ", BMR=" + BMR + ", heartRate=" + heartRate + ", sys=" + sys + ", pin=" + pin + ", result=" + result
                + ", dateTime=" + dateTime + "}";
    }
}
