/*
 * A mutable holder for one weighing report with impedance values for each body site. It keeps five
 * site impedances, one fourImpedance, fat, moisture and weight as ints, the time as long, and
 * flag, division, pin, result and unit as Strings. Each setter writes exactly one field, so
 * fourImpedance is never computed from the five site values and must be set on its own. Unset ints
 * read as 0 and unset Strings as null, which toString prints as 'null'.
 */
package com.drarebex.device.connect.data;

public class SDeviceWeightXhReportData {
    private long dateTime;
    /**
     * Division and unit are Strings here, matching the real-time class but unlike the int fields
     * of another report class.
     */
    private String division;
    private int fat;
    /**
     * A free-form String; nothing in this class checks or interprets its content.
     */
    private String flag;
    /**
     * Stored independently of the five site impedances; setting the site values leaves this field
     * unchanged.
     */
    private int fourImpedance;
    private int leftFootImpedance;
    private int leftHandImpedance;
    private int moisture;
    private String pin;
    /**
     * A String, stored and returned unchanged like flag.
     */
    private String result;
    private int rightFootImpedance;
    private int rightHandImpedance;
    private int trunkImpedance;
    private String unit;
    private int weight;

    public long getDateTime() {
        return this.dateTime;
    }

    public String getDivision() {
        return this.division;
    }

    public int getFat() {
        return this.fat;
    }

    public String getFlag() {
        return this.flag;
    }

    public int getFourImpedance() {
        return this.fourImpedance;
    }

    public int getLeftFootImpedance() {
        return this.leftFootImpedance;
    }

    public int getLeftHandImpedance() {
        return this.leftHandImpedance;
    }

    public int getMoisture() {
        return this.moisture;
    }

    public String getPin() {
        return this.pin;
    }

    public String getResult() {
        return this.result;
    }

    public int getRightFootImpedance() {
        return this.rightFootImpedance;
    }

    public int getRightHandImpedance() {
        return this.rightHandImpedance;
    }

    public int getTrunkImpedance() {
        return this.trunkImpedance;
    }

    public String getUnit() {
        return this.unit;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setFat(int fat) {
        this.fat = fat;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFourImpedance(int fourImpedance) {
        this.fourImpedance = fourImpedance;
    }

    public void setLeftFootImpedance(int leftFootImpedance) {
        this.leftFootImpedance = leftFootImpedance;
    }

    public void setLeftHandImpedance(int leftHandImpedance) {
        this.leftHandImpedance = leftHandImpedance;
    }

    public void setMoisture(int moisture) {
        this.moisture = moisture;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setRightFootImpedance(int rightFootImpedance) {
        this.rightFootImpedance = rightFootImpedance;
    }

    public void setRightHandImpedance(int rightHandImpedance) {
        this.rightHandImpedance = rightHandImpedance;
    }

    public void setTrunkImpedance(int trunkImpedance) {
        this.trunkImpedance = trunkImpedance;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Prints all 15 fields. The five Strings come first, each in single quotes, with dateTime
        // placed among them. Then weight, the site impedances in the order left hand, right hand,
        // left foot, right foot, trunk, then fourImpedance, fat and moisture.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SDeviceWeightXhReportData{flag='");
        stringBuilder.append(this.flag);
        stringBuilder.append('\'');
        stringBuilder.append(", division='");
        stringBuilder.append(this.division);
        stringBuilder.append('\'');
        stringBuilder.append(", unit='");
        stringBuilder.append(this.unit);
        stringBuilder.append('\'');
        stringBuilder.append(", pin='");
        stringBuilder.append(this.pin);
        stringBuilder.append('\'');
        stringBuilder.append(", dateTime=");
        stringBuilder.append(this.dateTime);
        stringBuilder.append(", result='");
        stringBuilder.append(this.result);
        stringBuilder.append('\'');
        stringBuilder.append(", weight=");
        stringBuilder.append(this.weight);
        stringBuilder.append(", leftHandImpedance=");
        stringBuilder.append(this.leftHandImpedance);
        stringBuilder.append(", rightHandImpedance=");
        stringBuilder.append(this.rightHandImpedance);
        stringBuilder.append(", leftFootImpedance=");
        stringBuilder.append(this.leftFootImpedance);
        stringBuilder.append(", rightFootImpedance=");
        stringBuilder.append(this.rightFootImpedance);
        stringBuilder.append(", trunkImpedance=");
        stringBuilder.append(this.trunkImpedance);
        stringBuilder.append(", fourImpedance=");
        stringBuilder.append(this.fourImpedance);
        stringBuilder.append(", fat=");
        stringBuilder.append(this.fat);
        stringBuilder.append(", moisture=");
        stringBuilder.append(this.moisture);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
