/*
 * Pairs a float array with an int state for reading through getters; the array is kept by
 * reference, not copied, so later changes made by the caller show through.
 */
package weightrange;

import java.util.Arrays;

public class WeightRange {

    private float[] rangeValues;
    private int state;

    public WeightRange(float[] rangeValues, int state) {
        this.rangeValues = rangeValues;
        this.state = state;
    }

    public float[] getRangeValues() {
        return rangeValues;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "SWeightRange{" +
                "rangeValues=" + Arrays.toString(rangeValues) +
                ", state=" + state +
                '}';
    }
}
