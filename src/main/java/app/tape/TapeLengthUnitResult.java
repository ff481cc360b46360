/*
 * Carries the outcome of setting a tape's length unit: a success flag, false by default, and the
 * unit, which is read back only through toString.
 */
package app.tape;

import drarebex.blelib.model.BleLengthUnit;

public class TapeLengthUnitResult {

    private boolean isSuccess;
    private BleLengthUnit lengthUnit;


    public boolean isSuccess() {
        return isSuccess;
    }

    public void setLengthUnit(BleLengthUnit lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public String toString() {
        return "TapeSettingLengthUnitResult{" +
                "isSuccess=" + isSuccess +
                ", lengthUnit=" + lengthUnit +
                '}';
    }
}
