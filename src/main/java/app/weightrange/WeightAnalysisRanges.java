/*
 * Sorts body measurements into numbered bands, each method building an array of band bounds and a
 * level and returning both as a new SWeightAnalysisRange. Bounds come from fixed tables chosen by
 * sex, age or weight, or from a flag on the shared BodyAnalysisCalculator instance. In
 * scaleRangeByRatio and rangeForScaledBmi they come from other values, scaled and rounded to one
 * decimal. The first and last bounds mark the ends of the scale, and most methods compare only
 * against the inner ones. Every method is static and the class keeps no state.
 */
package app.weightrange;

import com.drarebex.weight.analysis.model.SWeightAnalysisRange;
import com.drarebex.weight.analysis.model.SWeightAnalysisUser;

import scale.analysis.BodyAnalysisCalculator;

public abstract class WeightAnalysisRanges {

    /**
     * Level 1 below 10, 2 from 10 up to 17, and 3 at 17 or above, including anything past the top
     * bound of 30.
     */
    public static SWeightAnalysisRange rangeForLowIndex( float value) {
        float[] rangeValues = new float[]{0, 10, 17, 30};
        int level = 1;
        if (value < rangeValues[1]) {
            level = 1;
        } else if (value >= rangeValues[1]) {
            level = 2;
            if (value < rangeValues[2]) {
                level = 2;
            } else {
                level = 3;
            }
        } else {
            // Reached only by NaN, for which both comparisons above are false, so NaN rates level
            // 3.
            level = 3;
        }
        return new SWeightAnalysisRange(rangeValues, level);
    }

    /**
     * Level 1 below 60, 2 below 75, 3 below 90, and the default 4 for 90 and above or NaN; the top
     * bound of 100 is never compared.
     */
    public static SWeightAnalysisRange rangeByWeight(float value) {
        float[] rangeValues = new float[]{0, 60, 75, 90, 100};
        int level = 4;
        if (value < rangeValues[1]) {
            level = 1;
        } else if (value >= rangeValues[1] && value < rangeValues[2]) {
            level = 2;
        } else if (value >= rangeValues[2] && value < rangeValues[3]) {
            level = 3;
        }
        return new SWeightAnalysisRange(rangeValues, level);
    }

    /**
     * Turns the percentage offsets held in range into absolute bounds below criterionValue, then
     * rates value so that higher values get lower levels. range needs at least four entries, since
     * indices 1 to 3 are read. With offsets {0, 10, 20, 30} and criterion 70, the bounds are {70,
     * 63, 56, 49}, and a value of 60 lands in level 2.
     */
    public static SWeightAnalysisRange scaleRangeByRatio( float value,
                                                  float criterionValue,
                                                  SWeightAnalysisRange range) {
        float[] ratioValues = range.getRangeValues();
        float[] rangeValues = new float[ratioValues.length];
        for (int i = 0; i < ratioValues.length; i++) {
            // Each bound is criterionValue reduced by its percentage, rounded to one decimal by
            // scaling by ten before Math.round.
            rangeValues[i] = Math.round((1 - ratioValues[i] / 100f) * criterionValue * 10.0f) / 10.0f;
        }
        int level = 1;
        // Level 1 at or above the second bound, 2 down to the third, 3 down to the fourth, and 4
        // below that or for NaN, which fails every comparison.
        if (value >= rangeValues[1]) {
            level = 1;
        } else if (value < rangeValues[1] && value >= rangeValues[2]) {
            level = 2;
        } else if (value < rangeValues[2]) {
            if (value >= rangeValues[3]) {
                level = 3;
            } else {
                level = 4;
            }
        } else {
            level = 4;
        }
        return new SWeightAnalysisRange(rangeValues, level);
    }

    /**
     * Picks a low and a high cutoff by age band and, above age 2, by sex, with the high cutoff
     * always 200 above the low. A value below the low cutoff is level 1, up to the high cutoff
     * level 2, and the rest level 3. A male aged 35 gets 1400 and 1600, so 1500 rates level 2.
     */
    public static SWeightAnalysisRange rangeForMetabolicRate(final SWeightAnalysisUser user,
                                                  final float value) {
        final float[] rangeValue = new float[4];
        rangeValue[0] = 0;
        rangeValue[3] = 4000;
        int level = 3;

        // Bands are tested in rising order, so an age takes the first band whose limit it does not
        // exceed, and any age over 69 takes the last branch.
        if (user.getAge() <= 2) {
            rangeValue[1] = 600;
            rangeValue[2] = 800;
        }else if (user.getAge() <= 5) {
            if (user.isMale()) {
                rangeValue[1] = 800;
                rangeValue[2] = 1000;
            }else {
                rangeValue[1] = 760;
                rangeValue[2] = 960;
            }
        }else if (user.getAge() <= 8) {
            if (user.isMale()) {
                rangeValue[1] = 990;
                rangeValue[2] = 1190;
            }else {
                rangeValue[1] = 900;
                rangeValue[2] = 1100;
            }
        }else if (user.getAge() <= 11) {
            if (user.isMale()) {
                rangeValue[1] = 1190;
                rangeValue[2] = 1390;
            }else {
                rangeValue[1] = 1080;
                rangeValue[2] = 1280;
            }
        }else if (user.getAge() <= 14) {
            if (user.isMale()) {
                rangeValue[1] = 1380;
                rangeValue[2] = 1580;
            }else {
                rangeValue[1] = 1240;
                rangeValue[2] = 1440;
            }
        }else if (user.getAge() <= 17) {
            if (user.isMale()) {
                rangeValue[1] = 1510;
                rangeValue[2] = 1710;
            }else  {
                rangeValue[1] = 1200;
                rangeValue[2] = 1400;
            }
        }else if (user.getAge() <= 29) {
            if (user.isMale()) {
                rangeValue[1] = 1450;
                rangeValue[2] = 1650;
            }else {
                rangeValue[1] = 1110;
                rangeValue[2] = 1310;
            }
        }else if (user.getAge() <= 49) {
            if (user.isMale()) {
                rangeValue[1] = 1400;
                rangeValue[2] = 1600;
            }else {
                rangeValue[1] = 1070;
                rangeValue[2] = 1270;
            }
        }else if (user.getAge() <= 69) {
            if (user.isMale()) {
                rangeValue[1] = 1250;
                rangeValue[2] = 1450;
            }else {
                rangeValue[1] = 1010;
                rangeValue[2] = 1210;
            }
        }else {
            if (user.isMale()) {
                rangeValue[1] = 1120;
                rangeValue[2] = 1320;
            }else {
                rangeValue[1] = 910;
                rangeValue[2] = 1110;
            }
        }
        if (value < rangeValue[1]) {
            level = 1;
        }
        else if (value >= rangeValue[1] && value < rangeValue[2]) {
            level = 2;
        }
        else {
            level = 3;
        }
        return new SWeightAnalysisRange(rangeValue, level);
    }


    /**
     * Cutoffs depend on sex and body weight rather than age; a male of 70 kg gets 2.8 and 3.1, so
     * a bone mass of 3.0 rates level 2.
     */
    public static SWeightAnalysisRange rangeForBoneMass( SWeightAnalysisUser user,
                                                 float weight,
                                                 float value) {
        float[] rangeValues = new float[4];
        rangeValues[0] = 0;
        rangeValues[3] = 5;
        int level = 3;
        if (!user.isMale() ) {
            if (weight < 45) {
                rangeValues[1] = 1.7f;
                rangeValues[2] = 2;
            } else {
                rangeValues[1] = 2.1f;
                rangeValues[2] = 2.4f;
            }
        } else {
            if (weight < 60) {
                rangeValues[1] = 2.4f;
                rangeValues[2] = 2.7f;
            } else if (weight >= 60 && weight < 75) {
                rangeValues[1] = 2.8f;
                rangeValues[2] = 3.1f;
            } else {
                rangeValues[1] = 3.1f;
                rangeValues[2] = 3.4f;
            }
        }

        // Below the low cutoff is level 1, below the high cutoff level 2, otherwise level 3, the
        // starting value, which NaN also keeps.
        if (value < rangeValues[1]) {
            level = 1;
        } else if (value >= rangeValues[1]) {
            level = 2;
            if (value < rangeValues[2]) {
                level = 2;
            } else {
                level = 3;
            }
        }
        return new SWeightAnalysisRange(rangeValues, level);
    }

    /**
     * Uses a 25 to 100 scale with cutoffs set by sex and three age bands; each male cutoff sits 5
     * above the female one for the same band.
     */
    public static SWeightAnalysisRange rangeForMuscleRate( SWeightAnalysisUser user,
                                                float value) {
        float[] rangeValues = new float[4];
        rangeValues[0] = 25;
        rangeValues[3] = 100;
        int level = 3;
        // The three age tests cover every integer age, so both inner cutoffs are always set.
        double age = user.getAge();
        if (!user.isMale()) {
            if (age < 40 ) {
                rangeValues[1] = 45;
                rangeValues[2] = 60;
            } else if (age >=40 && age <=60 ) {
                rangeValues[1] = 43.5f;
                rangeValues[2] = 58.5f;
            } else if (age >60) {
                rangeValues[1] = 42;
                rangeValues[2] = 57;
            }
        } else {
            if (age <40 ) {
                rangeValues[1] = 50;
                rangeValues[2] = 65;
            } else if (age >=40 && age <= 60 ) {
                rangeValues[1] = 48.5f;
                rangeValues[2] = 63.5f;
            } else if (age >60 ) {
                rangeValues[1] = 47;
                rangeValues[2] = 62;
            }
        }

        // Values at or above the high cutoff, and NaN, keep the starting level 3.
        if (value < rangeValues[1]) {
            level = 1;
        } else if (value >= rangeValues[1] && value < rangeValues[2]) {
            level = 2;
        }
        return new SWeightAnalysisRange(rangeValues, level);
    }


    /**
     * Same three-level scheme as rangeForLowIndex with cutoffs 20 and 56; NaN falls to the final
     * else and rates 3.
     */
    public static SWeightAnalysisRange rangeForBodyFatPercent( float value) {
        float[] rangeValues = new float[]{0, 20, 56, 100};
        int level = 1;
        if (value < rangeValues[1]) {
            level = 1;
        } else if (value >= rangeValues[1]) {
            level = 2;
            if (value < rangeValues[2]) {
                level = 2;
            } else {
                level = 3;
            }
        } else {
            level = 3;
        }
        return new SWeightAnalysisRange(rangeValues, level);
    }

    /**
     * Cutoffs 16 and 20.1 split values into levels 1 to 3; a value equal to the float 20.1f
     * already rates 3.
     */
    public static SWeightAnalysisRange rangeForVisceralFat(float value) {
        float[] rangeValues = new float[]{0, 16, 20.1f, 40};
        int level = 1;
        if (value < rangeValues[1]) {
            level = 1;
        } else if (value >= rangeValues[1]) {
            level = 2;
            if (value < rangeValues[2]) {
                level = 2;
            } else {
                level = 3;
            }
        } else {
            level = 3;
        }
        return new SWeightAnalysisRange(rangeValues, level);
    }


    /**
     * Only sex picks the cutoffs; values under the low cutoff rate 1, values between the cutoffs
     * rate 2, and the rest keep level 3.
     */
    public static SWeightAnalysisRange rangeForWaterRate( SWeightAnalysisUser user,
                                               float value) {
        float[] rangeValues = new float[4];
        rangeValues[0] = 5;
        rangeValues[3] = 100;
        int level = 3;
        if (!user.isMale()) {
            rangeValues[1] = 69;
            rangeValues[2] = 78;
        } else {
            rangeValues[1] = 73;
            rangeValues[2] = 81;
        }
        if (value < rangeValues[1]) {
            level = 1;
        } else if (value >= rangeValues[1] && value < rangeValues[2]) {
            level = 2;
        }
        return new SWeightAnalysisRange(rangeValues, level);
    }

    /**
     * Bounds run from 4 to 75, with inner cutoffs chosen by sex and by whether age is over 50; a
     * woman of 30 gets 13.3 and 20, so 18 rates level 2.
     */
    public static SWeightAnalysisRange rangeForBodyFatRate( SWeightAnalysisUser user, float value) {
        float[] rangeValues = new float[4];
        rangeValues[0] = 4;
        rangeValues[3] = 75;
        // Stays 4 for values at or above 75 and for NaN, since no branch below matches them.
        int level = 4;
        boolean male = user.isMale();
        int age = user.getAge();
        float lowVal, midVal;
        if (!male) {
            if (age <= 50) {
                lowVal = 13.3f;
                midVal = 20;
            } else {
                lowVal = 14.5f;
                midVal = 21.3f;
            }
        } else {
            if (age <= 50) {
                lowVal = 6.67f;
                midVal = 14;
            } else {
                lowVal = 8.6f;
                midVal = 16;
            }
        }
        rangeValues[1] = lowVal;
        rangeValues[2] = midVal;

        if (value < rangeValues[1]) {
            level = 1;
        } else if (value >= rangeValues[1] && value < rangeValues[2]) {
            level = 2;
        } else if (value >= rangeValues[2] && value < rangeValues[3]) {
            level = 3;
        }
        return new SWeightAnalysisRange(rangeValues, level);
    }

    /**
     * Five bounds give four levels, and the middle cutoffs depend on whether the shared
     * BodyAnalysisCalculator reports itself enabled. With it disabled, a BMI of 26 falls between
     * 24 and 28 and rates level 3.
     */
    public static SWeightAnalysisRange rangeForBmi(SWeightAnalysisUser user, float value) {
        float[] rangeValues = new float[5];
        rangeValues[0] = 10;
        rangeValues[4] = 60;
        int level = 4;
        if (BodyAnalysisCalculator.getInstance().isEnabled()) {
            rangeValues[1] = 18.5f;
            rangeValues[2] = 25;
            rangeValues[3] = 30;
        }else {
            rangeValues[1] = 18.5f;
            rangeValues[2] = 24;
            rangeValues[3] = 28;
        }
        // Anything at or above the third inner cutoff, including values past 60, keeps the default
        // level 4.
        if (value < rangeValues[1]) {
            level = 1;
        } else if (value >= rangeValues[1] && value < rangeValues[2]) {
            level = 2;
        } else if (value >= rangeValues[2] && value < rangeValues[3]) {
            level = 3;
        }
        return new SWeightAnalysisRange(rangeValues, level);
    }

    // BMI bounds scaled by the squared height in metres
    public static SWeightAnalysisRange rangeForScaledBmi(final SWeightAnalysisUser user,
                                             final float bmi) {
        // Only the bounds are wanted here; the level computed for the input 10 is discarded.
        final SWeightAnalysisRange baseRange = rangeForBmi(user, 10);
        final float[] baseValues = baseRange.getRangeValues();
        float rangeValue[] = new float[baseValues.length];
        // Height divided by 100, so a height of 170 gives 1.7 and a square of 2.89.
        final float factor = user.getHeight() / 100f;
        for (int i = 0;i < baseValues.length;i++){
            // Rounds each scaled bound to one decimal; at 170 with the flag off, the bounds 10,
            // 18.5, 24, 28 and 60 become 28.9, 53.5, 69.4, 80.9 and 173.4.
            rangeValue[i] = Math.round(baseValues[i] * factor * factor * 10.0f) / 10.0f;
        }
        int level = 1;
        // Only indices 1 to 3 are compared: below the first is level 1, then 2, then 3, and at or
        // above the third cutoff level 4.
        if (bmi < rangeValue[1]) {
            level = 1;
        } else if (bmi >= rangeValue[1] && bmi < rangeValue[2]) {
            level = 2;
        } else if (bmi >= rangeValue[2]) {
            if (bmi < rangeValue[3]) {
                level = 3;
            } else {
                level = 4;
            }
        } else {
            // Reached only by NaN, which also rates level 4.
            level = 4;
        }
        return new SWeightAnalysisRange(rangeValue, level);
    }
}
