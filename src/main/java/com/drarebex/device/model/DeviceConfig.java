/*
 * Holds a device's settings: weight unit, division, weight range, battery level and two mode
 * flags. The fields are set through setters and, having no getters, are read back only through
 * toString.
 */
package com.drarebex.device.model;

import com.drarebex.device.model.constant.SDeviceDivision;
import com.drarebex.device.model.constant.SDeviceWeightUnit;

public class DeviceConfig {

    private SDeviceWeightUnit unit;
    private SDeviceDivision division;
    private int weightRange;
    private int battery;
    private boolean motherBabyMode;
    private boolean gravidMode;

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setDivision(SDeviceDivision division) {
        this.division = division;
    }

    public void setGravidMode(boolean gravidMode) {
        this.gravidMode = gravidMode;
    }

    public void setMotherBabyMode(boolean motherBabyMode) {
        this.motherBabyMode = motherBabyMode;
    }

    public void setWeightRange(int weightRange) {
        this.weightRange = weightRange;
    }

    public void setUnit(SDeviceWeightUnit unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // The text is labelled SDeviceConfig, not with the class name. Enum fields print through
        // their own toString, and an unset unit or division prints as null.
        return "SDeviceConfig{" +
                "unit=" + this.unit +
                ", division=" + this.division +
                ", weightRange=" + this.weightRange +
                ", battery=" + this.battery +
                ", motherBabyMode=" + this.motherBabyMode +
                ", gravidMode=" + this.gravidMode +
                '}';
    }

}
