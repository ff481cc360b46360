/*
 * Mutable holder for a scale's reported settings: unit, division, weight range, battery level and
 * two mode switches. Each setter stores its value as given, with no range check. A new instance
 * reads 0 for every number and false for both modes until set. toString prints all six fields for
 * logging.
 */
package app.device;

public class DeviceConfig {
    private int unit;               //单位
    private int division;           //分度
    private int weightRange;        //量程
    /**
     * Kept as a raw int; no unit or range is attached to it here.
     */
    private int battery;          //电量
    private boolean motherBabyMode; //true 是开启  false 是关闭
    private boolean gravidMode;     //true 是开启  false 是关闭

    public int getBattery() {
        return battery;
    }

    public int getDivision() {
        return division;
    }

    public int getUnit() {
        return unit;
    }

    public int getWeightRange() {
        return weightRange;
    }

    public boolean isMotherBabyMode() {
        return motherBabyMode;
    }

    public boolean isGravidMode() {
        return gravidMode;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public void setMotherBabyMode(boolean motherBabyMode) {
        this.motherBabyMode = motherBabyMode;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setWeightRange(int weightRange) {
        this.weightRange = weightRange;
    }

    public void setGravidMode(boolean gravidMode) {
        this.gravidMode = gravidMode;
    }

    @Override
    public String toString() {
        return "DeviceConfig{" +
                "unit=" + unit +
                ", division=" + division +
                ", weightRange=" + weightRange +
                ", battery=" + battery +
                ", motherBabyMode=" + motherBabyMode +
                ", gravidMode=" + gravidMode +
                '}';
    }
}
