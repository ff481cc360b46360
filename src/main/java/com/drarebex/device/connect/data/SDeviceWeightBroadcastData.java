/*
 * Gson target for weight-broadcast JSON. Fields are filled by matching the JSON key names, such as
 * weight, lbWeight and zuKang, and are read by both broadcast parsers.
 */
package com.drarebex.device.connect.data;

public class SDeviceWeightBroadcastData {

    /**
     * Both broadcast parsers store this value minus one.
     */
    private int division;
    /**
     * Read as hundredths by the old broadcast parser and as a decimal kilogram value by the new
     * one.
     */
    private float weight;
    private float lbWeight; // lb是磅重量
    /**
     * Impedance; when it is above zero, the new broadcast parser may reuse its cached pound
     * weight.
     */
    private int zuKang;
    private boolean ifStable;
    private int unit;

    public int getDivision() {
        return division;
    }

    public float getLbWeight() {
        return lbWeight;
    }

    public int getUnit() {
        return unit;
    }

    public float getWeight() {
        return weight;
    }

    public int getZuKang() {
        return zuKang;
    }

    public boolean isIfStable() {
        return ifStable;
    }

    public void setDivision(int Division) {
        this.division = Division;
    }

    public void setIfStable(boolean ifStable) {
        this.ifStable = ifStable;
    }

    public void setLbWeight(float lbWeight) {
        this.lbWeight = lbWeight;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setWeight(float Weight) {
        this.weight = Weight;
    }

    public void setZuKang(int ZuKang) {
        this.zuKang = ZuKang;
    }

    @Override
    public String toString() {
        return "SDeviceWeightBroadcastData{" +
                "division=" + division +
                ", weight=" + weight +
                ", lbWeight=" + lbWeight +
                ", zuKang=" + zuKang +
                ", ifStable=" + ifStable +
                ", unit=" + unit +
                '}';
    }
}
