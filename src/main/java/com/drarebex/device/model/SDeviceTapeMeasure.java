/*
 * Extends the shared measurement base with a tape reading. The reading is a circumference, the
 * length unit it is expressed in, and a flag for whether it was confirmed. All three start at
 * their defaults until set.
 */
package com.drarebex.device.model;

import com.drarebex.device.model.constant.SDeviceLengthUnit;

public class SDeviceTapeMeasure extends SDeviceMeasure {
    /**
     * 周长
     */
    private float circumference;
    /**
     * 长度单位 （公制或者英制）
     */
    private SDeviceLengthUnit lengthUnit;
    /**
     * 数据是否校验过
     */
    private boolean confirm;

    public float getCircumference() {
        return circumference;
    }

    public SDeviceLengthUnit getLengthUnit() {
        return lengthUnit;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public void setCircumference(float circumference) {
        this.circumference = circumference;
    }

    public void setLengthUnit(SDeviceLengthUnit lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    /**
     * The base class's text is appended after the closing brace, so the inherited fields print
     * last.
     */
    @Override
    public String toString() {
        return "SDeviceTapeMeasure{" +
                "circumference=" + circumference +
                ", lengthUnit=" + lengthUnit +
                ", confirm=" + confirm +
                "} " + super.toString();
    }
}
