/*
 * A mutable holder for one live weight reading: a stability flag, two weight integers, and unit
 * and division kept as Strings, with getters, setters and a toString.
 */
package com.drarebex.device.connect.data;

public class SDeviceWeightRealTimeData {
    private String division;
    /**
     * A boolean here, so the JavaBeans getter is named isIfStable rather than getIfStable.
     */
    private boolean ifStable;
    /**
     * Not linked to weight; each setter changes only its own field.
     */
    private int lbWeight;
    private String unit;
    private int weight;

    public String getDivision() {
        return this.division;
    }

    public int getLbWeight() {
        return this.lbWeight;
    }

    public String getUnit() {
        return this.unit;
    }

    public int getWeight() {
        return this.weight;
    }

    public boolean isIfStable() {
        return this.ifStable;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setIfStable(boolean ifStable) {
        this.ifStable = ifStable;
    }

    public void setLbWeight(int lbWeight) {
        this.lbWeight = lbWeight;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SDeviceWeightRealTimeData{ifStable=");
        stringBuilder.append(this.ifStable);
        stringBuilder.append(", weight=");
        stringBuilder.append(this.weight);
        stringBuilder.append(", lbWeight=");
        stringBuilder.append(this.lbWeight);
        // Strings are wrapped in single quotes, and a null prints as 'null', which reads the same
        // as the literal string "null".
        stringBuilder.append(", unit='");
        stringBuilder.append(this.unit);
        stringBuilder.append('\'');
        stringBuilder.append(", division='");
        stringBuilder.append(this.division);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
