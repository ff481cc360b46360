/*
 * Holds one kitchen-scale reading in public fields with no checks. toString prints display in
 * single quotes, so an unset display shows as 'null'.
 */
package com.ss.bluetooth.data;

/**
 * @Description: 厨房的测量信息
 */

public class XsKitchenTestInfo {
    public double gram;
    public String display;
    public int unit;
    public boolean overload;
    public boolean stable;


    @Override
    public String toString() {
        return "XsKitchenTestInfo{" +
                "gram=" + gram +
                ", display='" + display + '\'' +
                ", unit=" + unit +
                ", overload=" + overload +
                ", stable=" + stable +
                '}';
    }
}
