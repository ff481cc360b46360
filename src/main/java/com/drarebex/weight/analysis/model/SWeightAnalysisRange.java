/*
 * Pairs an array of float positions with an int state and passes them as a Parcelable. The object
 * is read-only after construction, since it has getters but no setters.
 */
package com.drarebex.weight.analysis.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * The array is written and read as one length-prefixed block followed by the int, so the parcel
 * layout is the array, then state.
 */
public class SWeightAnalysisRange implements Parcelable {

    /**
     * 范围值控制位置
     */
    private float[] rangeValues;

    /**
     *控制范围
     */
    private int state;

    /**
     * Must read in the same order as writeToParcel: the array first, then state. A null array
     * written by writeFloatArray comes back as null from createFloatArray.
     */
    public SWeightAnalysisRange(Parcel in) {
        rangeValues = in.createFloatArray();
        state = in.readInt();
    }

    public static final Creator<SWeightAnalysisRange> CREATOR = new Creator<SWeightAnalysisRange>() {
        @Override
        public SWeightAnalysisRange createFromParcel(Parcel in) {
            return new SWeightAnalysisRange(in);
        }

        @Override
        public SWeightAnalysisRange[] newArray(int size) {
            return new SWeightAnalysisRange[size];
        }
    };

    /**
     * Keeps the caller's array reference without copying it, so later changes to that array show
     * through getRangeValues.
     */
    public SWeightAnalysisRange(float[] rangeValues, int state) {
        this.rangeValues = rangeValues;
        this.state = state;
    }

    /**
     * Returns the internal array itself; writing into it changes this object.
     */
    public float[] getRangeValues() {
        return rangeValues;
    }

    public int getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Arrays.toString prints the elements, for example [1.0, 2.5], and prints "null" for a null
     * array.
     */
    @Override
    public String toString() {
        return "SWeightAnalysisRange{" +
                "rangeValues=" + Arrays.toString(rangeValues) +
                ", state=" + state +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloatArray(rangeValues);
        dest.writeInt(state);
    }
}
