/*
 * Mutable holder for one tape reading, made up of a float value, a BleLengthUnit and a confirm
 * flag; toString prints all three.
 */
package ble.model;

import drarebex.blelib.model.BleLengthUnit;

public class TapeMeasureData {

    /**
     * Until set, value is 0, unit is null and confirm is false.
     */
    private float value;
    private BleLengthUnit unit;

    private boolean confirm;

    public BleLengthUnit getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setUnit(BleLengthUnit unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "TapeMeasureData{" +
                "value=" + value +
                ", unit=" + unit +
                ", confirm=" + confirm +
                '}';
    }
}
