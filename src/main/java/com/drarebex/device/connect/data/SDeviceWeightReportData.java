/*
 * A mutable holder for one weighing report: composition values as ints, a time as long, ifStable
 * as a boolean, and pin and sys as Strings. Fields are set one by one through setters and read
 * back unchanged, and no value is derived from another. Unset ints read as 0 and unset Strings as
 * null.
 */
package com.drarebex.device.connect.data;

public class SDeviceWeightReportData {
    private int BMR;
    private int bone;
    private long dateTime;
    private int division;
    private int fat;
    private int heartRate;
    /**
     * A boolean here, unlike the int used by the report class with frequency fields, so values
     * copied between the two need conversion.
     */
    private boolean ifStable;
    private int moisture;
    private int muscles;
    /**
     * Kept as a String here, while another report class holds pin as an int.
     */
    private String pin;
    private String sys;
    private int weight;
    /**
     * An int read and written only through its own getter and setter; toString prints it between
     * fat and moisture.
     */
    private int zuKang;

    public int getBMR() {
        return this.BMR;
    }

    public int getBone() {
        return this.bone;
    }

    public long getDateTime() {
        return this.dateTime;
    }

    public int getDivision() {
        return this.division;
    }

    public int getFat() {
        return this.fat;
    }

    public int getHeartRate() {
        return this.heartRate;
    }

    public int getMoisture() {
        return this.moisture;
    }

    public int getMuscles() {
        return this.muscles;
    }

    public String getPin() {
        return this.pin;
    }

    public String getSys() {
        return this.sys;
    }

    public int getWeight() {
        return this.weight;
    }

    public int getZuKang() {
        return this.zuKang;
    }

    public boolean isIfStable() {
        return this.ifStable;
    }

    /**
     * The parameter is lower case, but it assigns the upper-case BMR field.
     */
    public void setBMR(int bmr) {
        this.BMR = bmr;
    }

    public void setBone(int bone) {
        this.bone = bone;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public void setFat(int fat) {
        this.fat = fat;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setIfStable(boolean ifStable) {
        this.ifStable = ifStable;
    }

    public void setMoisture(int moisture) {
        this.moisture = moisture;
    }

    public void setMuscles(int muscles) {
        this.muscles = muscles;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setZuKang(int zuKang) {
        this.zuKang = zuKang;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SDeviceWeightReportData{ifStable=");
        stringBuilder.append(this.ifStable);
        stringBuilder.append(", sys='");
        stringBuilder.append(this.sys);
        stringBuilder.append('\'');
        stringBuilder.append(", pin='");
        stringBuilder.append(this.pin);
        stringBuilder.append('\'');
        stringBuilder.append(", dateTime=");
        stringBuilder.append(this.dateTime);
        stringBuilder.append(", division=");
        stringBuilder.append(this.division);
        stringBuilder.append(", weight=");
        stringBuilder.append(this.weight);
        stringBuilder.append(", fat=");
        stringBuilder.append(this.fat);
        stringBuilder.append(", zuKang=");
        stringBuilder.append(this.zuKang);
        stringBuilder.append(", moisture=");
        stringBuilder.append(this.moisture);
        stringBuilder.append(", muscles=");
        stringBuilder.append(this.muscles);
        stringBuilder.append(", bone=");
        stringBuilder.append(this.bone);
        stringBuilder.append(", BMR=");
        stringBuilder.append(this.BMR);
        stringBuilder.append(", heartRate=");
        stringBuilder.append(this.heartRate);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
