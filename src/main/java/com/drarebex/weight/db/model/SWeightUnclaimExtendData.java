/*
 * Bag of extra measurement details mapped to and from plain JSON by Gson, with JSON keys equal to
 * the Java field names. The division is stored in one numbering and exposed to callers in another:
 * getAppDivision subtracts one, and setAppToBleDivision adds it back. parse returns a new instance
 * and leaves the receiver untouched.
 */
package com.drarebex.weight.db.model;

import com.google.gson.Gson;

public class SWeightUnclaimExtendData {

    /**
     * Every field here is a JSON key under its own name, so renaming one breaks reading strings
     * already stored.
     */
    private float weightLb;
    private int division;
    private String impedance;
    private String algVersion;
    private int heartRate;
    private String display;
    private int unit;
    private String userName;
    private String imageName;
    private int algType;
    private String impedancesOrg = "";

    /**
     * 是否是孕妇模式
     */
    private int pregnant;

    //精简体重模式
    private int onlyWeight;
    /**
     * 固件数据
     */
    private String firmware;

    public SWeightUnclaimExtendData() {
    }

    public int getAlgType() {
        return algType;
    }

    public String getAlgVersion() {
        return algVersion;
    }

    /**
     * Converts the stored division to the app numbering by subtracting one; stored 3 gives 2, and
     * an unset 0 gives -1.
     */
    public int getAppDivision() {
        return division - 1;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * Raw stored value, without the offset that getAppDivision applies.
     */
    public int getDivision() {
        return division;
    }

    public String getFirmware() {
        return firmware;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImpedance() {
        return impedance;
    }

    public String getImpedancesOrg() {
        return impedancesOrg;
    }

    public int getOnlyWeight() {
        return onlyWeight;
    }

    public int getPregnant() {
        return pregnant;
    }

    public int getUnit() {
        return unit;
    }

    public String getUserName() {
        return userName;
    }

    public float getWeightLb() {
        return weightLb;
    }

    /**
     * Reads plain JSON, with no Base64 step unlike SWeightExtendData.parse, into a new object; the
     * receiver serves only to supply the class.
     */
    public SWeightUnclaimExtendData parse(String data) {
        return new Gson().fromJson(data, this.getClass());
    }

    public void setAlgType(int algType) {
        this.algType = algType;
    }


    public void setAlgVersion(String algVersion) {
        this.algVersion = algVersion;
    }

    /**
     * Inverse of getAppDivision: an app value of 2 is stored as 3.
     */
    public void setAppToBleDivision(int appToBleDivision) {
        this.division = appToBleDivision + 1;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImpedance(String impedance) {
        this.impedance = impedance;
    }

    public void setImpedancesOrg(String impedancesOrg) {
        this.impedancesOrg = impedancesOrg;
    }

    public void setOnlyWeight(int onlyWeight) {
        this.onlyWeight = onlyWeight;
    }

    public void setPregnant(int pregnant) {
        this.pregnant = pregnant;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeightLb(float weightLb) {
        this.weightLb = weightLb;
    }

    @Override
    public String toString() {
        return "SWeightUnclaimExtendData{" +
                "weightLb=" + weightLb +
                ", division=" + division +
                ", impedance='" + impedance + '\'' +
                ", algVersion='" + algVersion + '\'' +
                ", heartRate=" + heartRate +
                ", display='" + display + '\'' +
                ", unit=" + unit +
                ", userName='" + userName + '\'' +
                ", imageName='" + imageName + '\'' +
                ", algType=" + algType +
                ", impedancesOrg='" + impedancesOrg + '\'' +
                ", pregnant=" + pregnant +
                ", onlyWeight=" + onlyWeight +
                ", firmware='" + firmware + '\'' +
                '}';
    }
}
