/*
 * Holds one height reading as a string, together with a unit and overload and pow flags. The
 * fields are public and also have getters and setters, so both paths change the same values.
 * height stays null until set, unit defaults to 0 and both flags default to false.
 */
package com.ss.bluetooth.data;

public class XsHeightTestInfo {
    /**
     * 数字，cm INCH 转换 去掉空格
     */
    public String height;

    /**
     * 值为 BRSt_Metric或者BRSt_Imperial
     */
    public int unit;

    /**
     * overload true时表示超出测量范围
     */
    public boolean overload;

    /**
     * POW 状态
     */
    public boolean pow;

    public String getHeight() {
        return height;
    }

    public boolean isOverload() {
        return overload;
    }

    public boolean isPow() {
        return pow;
    }

    public int getUnit() {
        return unit;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setOverload(boolean overload) {
        this.overload = overload;
    }

    public void setPow(boolean pow) {
        this.pow = pow;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
