/*
 * Builds a four-value reference range and a state for five body measurements from a
 * FourElectrodeStandard. Each method puts the start in slot 0, the minimum in slot 1, the maximum
 * in slot 2 and the end in slot 3, each rounded to one decimal by BodyAnalysisHelper.roundFloat.
 * It then classifies value against slots 1 and 2 only: state 1 below the minimum, 2 from minimum
 * to maximum inclusive, and 3 above the maximum. The class holds only static methods and keeps no
 * state.
 */
package app.weight.range;

import com.example.jnipack.FourElectrodeStandard;
import com.drarebex.weight.analysis.model.SWeightAnalysisRange;

import analysis.util.BodyAnalysisHelper;

public abstract class RangeCalculator {

    /**
     * Range for the skeletal muscle rate. Example: with a minimum of 35.04 and a maximum of 45.0,
     * the bounds round to 35.0 and 45.0. A value of 34.9 gives state 1, 35.02 gives 2 because the
     * value itself is not rounded, 45.0 gives 2 and 45.1 gives 3.
     */
    public static SWeightAnalysisRange skeletalMuscleRange(FourElectrodeStandard standard, float value) {
        float[] range = new float[4];
        range[0] = BodyAnalysisHelper.roundFloat(standard.bhSkeletalMuscleRateListStart, 1);
        range[3] = BodyAnalysisHelper.roundFloat(standard.bhSkeletalMuscleRateListEnd, 1);
        range[1] = BodyAnalysisHelper.roundFloat(standard.bhSkeletalMuscleRateListMin, 1);
        range[2] = BodyAnalysisHelper.roundFloat(standard.bhSkeletalMuscleRateListMax, 1);


        // Start and end (slots 0 and 3) never affect the state; they are only returned inside the
        // range.
        int state;
        if (value < range[1]) {
            state = 1;
        } else if (value <= range[2]) {
            state = 2;
        } else {
            state = 3;
        }
        return new SWeightAnalysisRange(range, state);
    }

    /**
     * Range for the bone rate, with the same slot layout and state rule as skeletalMuscleRange.
     */
    public static SWeightAnalysisRange boneRange(FourElectrodeStandard standard, float value) {
        float[] range = new float[4];
        range[0] = BodyAnalysisHelper.roundFloat(standard.bhBoneRateListStart, 1);
        range[3] = BodyAnalysisHelper.roundFloat(standard.bhBoneRateListEnd, 1);
        range[1] = BodyAnalysisHelper.roundFloat(standard.bhBoneRateListMin, 1);
        range[2] = BodyAnalysisHelper.roundFloat(standard.bhBoneRateListMax, 1);


        int state;
        if (value < range[1]) {
            state = 1;
        } else if (value <= range[2]) {
            state = 2;
        } else {
            state = 3;
        }
        return new SWeightAnalysisRange(range, state);
    }

    /**
     * Range for the water rate, with the same slot layout and state rule as skeletalMuscleRange.
     */
    public static SWeightAnalysisRange waterRange(FourElectrodeStandard standard, float value) {
        float[] range = new float[4];
        range[0] = BodyAnalysisHelper.roundFloat(standard.bhWaterRateListStart, 1);
        range[3] = BodyAnalysisHelper.roundFloat(standard.bhWaterRateListEnd, 1);
        range[1] = BodyAnalysisHelper.roundFloat(standard.bhWaterRateListMin, 1);
        range[2] = BodyAnalysisHelper.roundFloat(standard.bhWaterRateListMax, 1);


        int state;
        if (value < range[1]) {
            state = 1;
        } else if (value <= range[2]) {
            state = 2;
        } else {
            state = 3;
        }
        return new SWeightAnalysisRange(range, state);
    }

    /**
     * Range for the muscle rate, with the same slot layout and state rule as skeletalMuscleRange.
     */
    public static SWeightAnalysisRange muscleRange(FourElectrodeStandard standard, float value) {
        float[] range = new float[4];
        range[0] = BodyAnalysisHelper.roundFloat(standard.bhMuscleRateListStart, 1);
        range[3] = BodyAnalysisHelper.roundFloat(standard.bhMuscleRateListEnd, 1);
        range[1] = BodyAnalysisHelper.roundFloat(standard.bhMuscleRateListMin, 1);
        range[2] = BodyAnalysisHelper.roundFloat(standard.bhMuscleRateListMax, 1);


        int state;
        if (value < range[1]) {
            state = 1;
        } else if (value <= range[2]) {
            state = 2;
        } else {
            state = 3;
        }
        return new SWeightAnalysisRange(range, state);
    }

    /**
     * Range for the protein rate, with the same slot layout and state rule as skeletalMuscleRange.
     */
    public static SWeightAnalysisRange proteinRange(FourElectrodeStandard standard, float value) {
        float[] range = new float[4];
        range[0] = BodyAnalysisHelper.roundFloat(standard.bhProteinRateListStart, 1);
        range[3] = BodyAnalysisHelper.roundFloat(standard.bhProteinRateListEnd, 1);
        range[1] = BodyAnalysisHelper.roundFloat(standard.bhProteinRateListMin, 1);
        range[2] = BodyAnalysisHelper.roundFloat(standard.bhProteinRateListMax, 1);


        int state;
        if (value < range[1]) {
            state = 1;
        } else if (value <= range[2]) {
            state = 2;
        } else {
            state = 3;
        }
        return new SWeightAnalysisRange(range, state);
    }
}
