/*
 * Pairs an array of range values with an int state.
 */
package com.drarebex.weight.model;

import java.util.Arrays;

public class WeightRange {
    private float[] rangeValues;
    private int state;

    /**
     * Keeps the caller's array itself without copying it, so later changes to that array, or to
     * the one returned by getRangeValues, show up in this object.
     */
    public WeightRange(float[] range, int state) {
        this.rangeValues = range;
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public float[] getRangeValues() {
        return rangeValues;
    }

    @Override
    public String toString() {
        return "SWeightRange{" +
                "rangeValues=" + Arrays.toString(rangeValues) +
                ", state=" + state +
                '}';
    }
}
