/*
 * Turns body-scale measurements into body-composition values and classified ranges on an
 * SWeightAnalysis. On the eight-electrode path, applyEightElectrodeResult runs a
 * BodyCompositionEstimator built by buildBodyData, and fillEightElectrodeRanges then classifies
 * the results against bounds from Myndk. The four-electrode path follows the same two steps
 * through applyFourElectrodeResult and fillFourElectrodeRanges. Each range is an
 * SWeightAnalysisRange that pairs a bounds array with a state counted from 1, naming the interval
 * the value falls in. The fill step reads the values and algorithm version written by the apply
 * step, so running fill before apply classifies stale values.
 */
package analysis.util;

import android.text.TextUtils;
import android.util.Log;

import com.example.jnipack.AlgType;
import com.example.jnipack.EightElectrodeStandard;
import com.example.jnipack.FourElectrodeResult;
import com.example.jnipack.FourElectrodeStandard;
import com.example.jnipack.Info;
import com.example.jnipack.Myndk;
import com.drarebex.weight.analysis.model.SWeightAnalysis;
import com.drarebex.weight.analysis.model.SWeightAnalysisRange;
import com.drarebex.weight.analysis.model.SWeightAnalysisUser;
import com.drarebex.weight.analysis.model.constant.SWeightAnalysisDeviceType;
import com.xshq.spring.utils.CouStru;

import java.math.BigDecimal;

import scale.analysis.BodyAnalysisCalculator;

import app.weight.range.RangeCalculator;

import app.elletix.BodyCompositionEstimator;

/**
 * Declared abstract and holding only static methods, so callers reach every member through the
 * class name and the class itself keeps no fields.
 */
public abstract class BodyAnalysisHelper {

    /**
     * Converts absolute bounds into percentages of value, rounded to one decimal, and copies the
     * state unchanged. With value 70, a bound of 14 becomes 20.0 and a bound of 80 becomes 114.3,
     * which the cap on the last slot then lowers to 100. The bounds array needs at least one
     * element, or the cap line throws ArrayIndexOutOfBoundsException.
     */
    public static SWeightAnalysisRange scaleRangePercent(float value, SWeightAnalysisRange percentRange) {
        float[] rangeValues = percentRange.getRangeValues();
        float[] result = new float[rangeValues.length];
        for (int i = 0; i < rangeValues.length; i++) {
            // Math.round(float) returns an int, so dividing by 10f leaves one decimal. A value of
            // 0 makes a positive quotient infinite, and Math.round clamps that to
            // Integer.MAX_VALUE.
            result[i] = Math.round((rangeValues[i] / value) * 100f * 10f) / 10f;
        }
        // Only the final bound is capped, so an earlier slot can still hold more than 100 when
        // value is smaller than several bounds.
        result[rangeValues.length - 1] = Math.min(100f, result[rangeValues.length - 1]);
        return new SWeightAnalysisRange(result, percentRange.getState());
    }

    /**
     * Classifies valueForRange against bounds that scaleRangePercent has first turned into
     * percentages of value, giving three states. A value below the second bound is state 1, a
     * value from the second bound up to but not including the third is state 2, and anything else
     * is state 3. With percentages {0, 20, 30, 100}, 20 gives state 2 and 30 gives state 3. The
     * scaled array needs at least three entries.
     */
    public static SWeightAnalysisRange rangeForPercent(float value, float valueForRange, SWeightAnalysisRange percentRange) {
        SWeightAnalysisRange range = scaleRangePercent(value, percentRange);
        float[] rangeValues = range.getRangeValues();
        int rangeIndex;
        if (valueForRange < rangeValues[1]) {
            rangeIndex = 1;
        } else if (valueForRange >= rangeValues[1] && valueForRange < rangeValues[2]) {
            rangeIndex = 2;
        } else {
            rangeIndex = 3;
        }
        return new SWeightAnalysisRange(rangeValues, rangeIndex);
    }

    /**
     * Derives a body age by adjusting a starting offset from three range states and a level, then
     * clamping. Trace for age 30: a five-bound base in state 2 keeps the default of 28, first
     * state 1 adds one (29), second state 2 adds one (30), level 5 subtracts two (28), and the
     * clamp to 24..34 leaves 28.
     */
    public static int calcBodyAge(int age, int level, SWeightAnalysisRange baseRange, SWeightAnalysisRange firstRange, SWeightAnalysisRange secondRange) {
        // Default start of two years below the real age. It stays in effect when the base bounds
        // have neither five nor six entries, or when the base state matches no branch below.
        int bodyAge = age - 2;
        // The number of base bounds decides which states move the start. With five bounds, states
        // 1 and 3 give age minus one and state 4 gives the real age.
        if (baseRange.getRangeValues().length == 5) {
            int baseState = baseRange.getState();
            if (baseState == 1 || baseState == 3) {
                bodyAge = age - 1;
            } else if (baseState == 4) {
                bodyAge = age;
            }
        } else if (baseRange.getRangeValues().length == 6) {
            int baseState = baseRange.getState();
            if (baseState == 1 || baseState == 2 || baseState == 4) {
                bodyAge = age - 1;
            } else if (baseState == 5) {
                bodyAge = age;
            }
        }
        // First range: state 1 adds a year, state 3 removes one, and any other state leaves the
        // age alone.
        int firstState = firstRange.getState();
        if (firstState == 1) {
            bodyAge++;
        } else if (firstState == 3) {
            bodyAge--;
        }
        // Second range: states 2 and 3 each add one year, and any other state adds nothing.
        int secondState = secondRange.getState();
        if (secondState == 2 || secondState == 3) {
            bodyAge++;
        }
        // Levels 1 to 5 map to offsets of +2, +1, 0, -1 and -2. Level 3, or any value outside
        // 1..5, leaves the age unchanged.
        if (level == 1) {
            bodyAge += 2;
        } else if (level == 2) {
            bodyAge++;
        } else if (level == 4) {
            bodyAge--;
        } else if (level == 5) {
            bodyAge -= 2;
        }
        // keep the result between six years below and four years above the real age
        int lowest = age - 6;
        if (bodyAge < lowest) {
            bodyAge = lowest;
        } else {
            int highest = age + 4;
            if (bodyAge > highest) {
                bodyAge = highest;
            }
        }
        return bodyAge;
    }

    /**
     * Packs the user profile and a weight supplied by the caller into an Info record. It differs
     * from toInfoFromAnalysis only in taking the weight as an argument instead of reading it from
     * an SWeightAnalysis.
     */
    public static Info toInfo(SWeightAnalysisUser user, float bhWeightKg) {
        int age = user.getAge();
        float height = user.getHeight();
        int activity = user.getActivity();
        // Sex is encoded as 1 for male and 0 otherwise, the same encoding buildBodyData and
        // toInfoFromAnalysis use.
        int sex = user.isMale() ? 1 : 0;
        // The nationality string depends on whether the BodyAnalysisCalculator singleton is
        // enabled. The same rule is repeated in buildBodyData and toInfoFromAnalysis, so all three
        // must change together to stay consistent.
        String nationality = BodyAnalysisCalculator.getInstance().isEnabled() ? "external" : "internal";

        Info mInfo = new Info();
        mInfo.bhSex = sex;
        mInfo.bhAge = age;
        mInfo.bhHeightCm = height;
        mInfo.bhWeightKg = bhWeightKg;
        mInfo.bhActivityLevel = activity;
        mInfo.bhNationality = nationality;

        return mInfo;
    }

    /**
     * Runs the estimator on the user profile and the measured impedances, then copies its result
     * fields onto analysis. BMI and algorithm version are written whatever code
     * computeBodyComposition returns. Every other field is written only when the code is 0, so on
     * failure those fields keep whatever analysis already held.
     */
    public static void applyEightElectrodeResult(SWeightAnalysisUser user, SWeightAnalysis analysis) {
        // Ht is the estimator filled by buildBodyData. computeBodyComposition has to run before
        // Ht.result is read.
        BodyCompositionEstimator Ht = buildBodyData(user, analysis);
        int code = Ht.computeBodyComposition();
        // The return code is only logged here. The four-electrode path, by contrast, also stores
        // its code with setAlgCode.
        Log.e("TAG", "analysisEightHT: code:" + code);

        analysis.setBmi(Ht.result.bhBMI);
        // fillEightElectrodeRanges later reads this version back through toAlgType, so it has to
        // be stored before the range step runs.
        analysis.setAlgVersion(Ht.result.algVersion);

        if (code != 0) {
            return;
        }
        // From here on, every composition value, segment value and control target is copied
        // straight from the estimator result, with no rounding or clamping.
        analysis.setFat(Ht.result.bhBodyFatRate);
        analysis.setFatWeight(Ht.result.bhBodyFatKg);

        analysis.setMoistureWeight(Ht.result.bhWaterKg);
        analysis.setMoisture(Ht.result.bhWaterRate);

        analysis.setMuscle(Ht.result.bhMuscleRate);
        analysis.setMuscleWeight(Ht.result.bhMuscleKg);

        analysis.setProtein(Ht.result.bhProteinRate);
        analysis.setProteinWeight(Ht.result.bhProteinKg);

        analysis.setBone(Ht.result.bhBoneRate);
        analysis.setBoneWeight(Ht.result.bhBoneKg);

        analysis.setBoneMuscleWeight(Ht.result.bhSkeletalMuscleKg);
        analysis.setBoneMuscle(Ht.result.bhSkeletalMuscleRate);

        analysis.setVisceralFat(Ht.result.bhVFAL);

        analysis.setBmr(Ht.result.bhBMR);

        analysis.setBodyScore(Ht.result.bhBodyScore);

        analysis.setAmr(Ht.result.bhAMR);

        analysis.setBodyAge(Ht.result.bhBodyAge);

        analysis.setStandardWeight(Ht.result.bhIdealWeightKg);

        analysis.setWeightControl(Ht.result.bhWeightKgCon);
        analysis.setMuscleControl(Ht.result.bhMuscleKgCon);
        analysis.setFatControl(Ht.result.bhBodyFatKgCon);

        analysis.setFatLeftArm(Ht.result.bhBodyFatRateLeftArm);
        analysis.setFatRightArm(Ht.result.bhBodyFatRateRightArm);
        analysis.setFatLeftLeg(Ht.result.bhBodyFatRateLeftLeg);
        analysis.setFatRightLeg(Ht.result.bhBodyFatRateRightLeg);
        analysis.setFatTrunk(Ht.result.bhBodyFatRateTrunk);

        analysis.setMuscleWeightLeftArm(Ht.result.bhMuscleKgLeftArm);
        analysis.setMuscleWeightRightArm(Ht.result.bhMuscleKgRightArm);
        analysis.setMuscleWeightLeftLeg(Ht.result.bhMuscleKgLeftLeg);
        analysis.setMuscleWeightRightLeg(Ht.result.bhMuscleKgRightLeg);
        analysis.setMuscleWeightTrunk(Ht.result.bhMuscleKgTrunk);

        analysis.setSubFat(Ht.result.bhBodyFatSubCutRate);
        analysis.setSubFatWeight(Ht.result.bhBodyFatSubCutKg);
        analysis.setLeanBodyMass(Ht.result.bhBodyFatFreeMassKg);
        analysis.setBoneSalt(Ht.result.bhMineralKg);
        analysis.setBoneSaltRate(Ht.result.bhMineralRate);
        analysis.setBodyType(Ht.result.bhBodyType);

        analysis.setFatWeightLeftArm(Ht.result.bhBodyFatKgLeftArm);
        analysis.setFatWeightRightArm(Ht.result.bhBodyFatKgRightArm);
        analysis.setFatWeightLeftLeg(Ht.result.bhBodyFatKgLeftLeg);
        analysis.setFatWeightRightLeg(Ht.result.bhBodyFatKgRightLeg);
        analysis.setFatWeightTrunk(Ht.result.bhBodyFatKgTrunk);

        // These standard-ratio fields are what fillEightElectrodeRanges classifies with
        // bodyFatRangeFromStandard, muscleArmRangeFromStandard and trunkLegRangeFromStandard.
        analysis.setFatLeftArmStandardRatio(Ht.result.bhBodyFatLeftArmStandardRatio);
        analysis.setFatRightArmStandardRatio(Ht.result.bhBodyFatRightArmStandardRatio);
        analysis.setFatTrunkStandardRatio(Ht.result.bhBodyFatTrunkStandardRatio);
        analysis.setFatLeftLegStandardRatio(Ht.result.bhBodyFatLeftLegStandardRatio);
        analysis.setFatRightLegStandardRatio(Ht.result.bhBodyFatRightLegStandardRatio);

        analysis.setMuscleLeftArmStandardRatio(Ht.result.bhMuscleLeftArmStandardRatio);
        analysis.setMuscleRightArmStandardRatio(Ht.result.bhMuscleRightArmStandardRatio);
        analysis.setMuscleTrunkStandardRatio(Ht.result.bhMuscleTrunkStandardRatio);
        analysis.setMuscleLeftLegStandardRatio(Ht.result.bhMuscleLeftLegStandardRatio);
        analysis.setMuscleRightLegStandardRatio(Ht.result.bhMuscleRightLegStandardRatio);

        analysis.setSmi(Ht.result.bhSMI);
        analysis.setMuscleStorageLevel(Ht.result.bhMuscleStorageLevel);
        analysis.setCi(Ht.result.bhCI);
    }

    /**
     * Classifies each value already on analysis against bounds from
     * Myndk.getStandardEightEleDecode, then stores each bounds array with its state through the
     * matching range setter. Interval edges differ per metric: some place a value equal to the
     * upper bound inside the middle state and some outside it, so each comparison must be kept
     * exactly as written. The standard's result code is only logged, and the ranges are built from
     * the standard fields whatever it is.
     */
    public static void fillEightElectrodeRanges(SWeightAnalysisUser user, SWeightAnalysis analysis, SWeightAnalysisDeviceType deviceType) {
        // toAlgType must return a non-null AlgType here, because its type field is read on the
        // next line. For a stored type of 0, that depends on the device ordinal being one that
        // toAlgType maps.
        AlgType mAlgType = toAlgType(deviceType, analysis.getDeviceAlgType(), analysis.getAlgVersion());
        Log.e("TAG", "analysisEightRangeCommon:" + analysis.getAlgVersion() + ", algType:" + mAlgType.type + ", " + mAlgType.algVersion);
        // The Info carries the measured weight from analysis, which is the same weight classified
        // just below.
        Info mInfo = toInfoFromAnalysis(user, analysis);
        EightElectrodeStandard mStandard = Myndk.getStandardEightEleDecode(mInfo, mAlgType);
        int code = mStandard.result;
        int index;
        float bodyValue = analysis.getWeight();
        // Five bounds give four half-open states. With {40, 50, 60, 70, 90}, a weight of 65 is
        // state 3 and exactly 70 is state 4. A value below the start bound still falls in state 1,
        // because the start and end bounds only frame the array.
        float[] bodyRangeValue = {mStandard.bhWeightKgListStart, mStandard.bhWeightKgListMin, mStandard.bhWeightKgListStandard, mStandard.bhWeightKgListMax, mStandard.bhWeightKgListEnd};
        if (bodyValue < bodyRangeValue[1]) {
            index = 1;
        } else if (bodyValue < bodyRangeValue[2]) {
            index = 2;
        } else if (bodyValue < bodyRangeValue[3]) {
            index = 3;
        } else {
            index = 4;
        }
        SWeightAnalysisRange range = new SWeightAnalysisRange(bodyRangeValue, index);
        analysis.setWeightRange(range);

        float bmiValue = analysis.getBmi();
        // BMI uses the same four half-open states as weight. getBmi returns the value
        // applyEightElectrodeResult copied from the estimator.
        float[] bmiRangeValue = {mStandard.bhBMIListStart, mStandard.bhBMIListMin, mStandard.bhBMIListStandard, mStandard.bhBMIListMax, mStandard.bhBMIListEnd};
        if (bmiValue < bmiRangeValue[1]) {
            index = 1;
        } else if (bmiValue < bmiRangeValue[2]) {
            index = 2;
        } else if (bmiValue < bmiRangeValue[3]) {
            index = 3;
        } else {
            index = 4;
        }
        range = new SWeightAnalysisRange(bmiRangeValue, index);
        analysis.setBmiRange(range);

        Log.e("TAG", "analysisEightRangeCommon: code:" + code);

        float fat = analysis.getFat();
        // Six bounds give five fat states. Unlike the weight checks, the third and fourth
        // comparisons use <=, so a fat rate equal to bound 3 stays in state 3 and one equal to
        // bound 4 stays in state 4.
        float[] rate = {mStandard.bhBodyFatRateListStart, mStandard.bhBodyFatRateListBelowMin, mStandard.bhBodyFatRateListMin, mStandard.bhBodyFatRateListMax, mStandard.bhBodyFatRateListOverMax, mStandard.bhBodyFatRateListEnd};
        if (fat < rate[1]) {
            index = 1;
        } else if (fat < rate[2]) {
            index = 2;
        } else if (fat <= rate[3]) {
            index = 3;
        } else if (fat <= rate[4]) {
            index = 4;
        } else {
            index = 5;
        }
        range = new SWeightAnalysisRange(rate, index);
        analysis.setFatRange(range);

        float fatWeight = analysis.getFatWeight();
        // Fat-weight bounds mix two sources: the start and end come from the kilogram list, and
        // the inner bounds come from the rate-to-kilogram fields. Each is rounded to one decimal
        // by roundFloat, and the middle state includes its upper bound.
        float[] weight = {roundFloat(mStandard.bhBodyFatKgListStart, 1), roundFloat(mStandard.bhBodyFatRateToKgListMin, 1), roundFloat(mStandard.bhBodyFatRateToKgListMax, 1), roundFloat(mStandard.bhBodyFatKgListEnd, 1)};
        if (fatWeight < weight[1]) {
            index = 1;
        } else if (fatWeight <= weight[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(weight, index);
        analysis.setFatWeightRange(range);

        float visceralFat = analysis.getVisceralFat();
        // Visceral fat is inclusive at the first threshold. With a standard bound of 9, a value of
        // 9 is state 1 and 9.5 is state 2, up to and including the max bound.
        float[] visceralFatRangeValue = {mStandard.bhVFALListStart, mStandard.bhVFALListStandard, mStandard.bhVFALListMax, mStandard.bhVFALListEnd};
        if (visceralFat <= visceralFatRangeValue[1]) {
            index = 1;
        } else if (visceralFat <= visceralFatRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(visceralFatRangeValue, index);
        analysis.setVisceralFatRange(range);

        float moisture = analysis.getMoisture();
        // The water, protein, muscle, skeletal-muscle and bone rates all follow one three-state
        // rule with a closed middle interval [min, max], so a value equal to max is still state 2.
        float[] moistureRange = {mStandard.bhWaterRateListStart, mStandard.bhWaterRateListMin, mStandard.bhWaterRateListMax, mStandard.bhWaterRateListEnd};
        if (moisture < moistureRange[1]) {
            index = 1;
        } else if (moisture <= moistureRange[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(moistureRange, index);
        analysis.setMoistureRange(range);


        float protein = analysis.getProtein();
        float[] proteinRange = {mStandard.bhProteinRateListStart, mStandard.bhProteinRateListMin, mStandard.bhProteinRateListMax, mStandard.bhProteinRateListEnd};
        if (protein < proteinRange[1]) {
            index = 1;
        } else if (protein <= proteinRange[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(proteinRange, index);
        analysis.setProteinRange(range);

        float muscle = analysis.getMuscle();
        float[] muscleRange = {mStandard.bhMuscleRateListStart, mStandard.bhMuscleRateListMin, mStandard.bhMuscleRateListMax, mStandard.bhMuscleRateListEnd};
        if (muscle < muscleRange[1]) {
            index = 1;
        } else if (muscle <= muscleRange[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(muscleRange, index);
        analysis.setMuscleRange(range);

        float boneMuscle = analysis.getBoneMuscle();
        float[] boneMuscleRange = {mStandard.bhSkeletalMuscleRateListStart, mStandard.bhSkeletalMuscleRateListMin, mStandard.bhSkeletalMuscleRateListMax, mStandard.bhSkeletalMuscleRateListEnd};
        if (boneMuscle < boneMuscleRange[1]) {
            index = 1;
        } else if (boneMuscle <= boneMuscleRange[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(boneMuscleRange, index);
        analysis.setBoneMuscleRange(range);

        float bone = analysis.getBone();
        float[] boneRange = {mStandard.bhBoneRateListStart, mStandard.bhBoneRateListMin, mStandard.bhBoneRateListMax, mStandard.bhBoneRateListEnd};
        if (bone < boneRange[1]) {
            index = 1;
        } else if (bone <= boneRange[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(boneRange, index);
        analysis.setBoneRange(range);

        float subFat = analysis.getSubFat();
        // The sub-fat rate uses a half-open middle interval, so a value equal to the max bound
        // moves to state 3, unlike the rate metrics above.
        float[] subFatRange = {mStandard.bhBodyFatSubCutRateListStart, mStandard.bhBodyFatSubCutRateListMin, mStandard.bhBodyFatSubCutRateListMax, mStandard.bhBodyFatSubCutRateListEnd};
        if (subFat < subFatRange[1]) {
            index = 1;
        } else if (subFat < subFatRange[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(subFatRange, index);
        analysis.setSubFatRange(range);


        float moistureWeight = analysis.getMoistureWeight();
        // The kilogram ranges use constant outer bounds and take only the inner min and max from
        // the standard. The constants only fill the array; the state compares against slots 1 and
        // 2 alone.
        float[] waterRangeValue = {25.0F, mStandard.bhWaterKgListMin, mStandard.bhWaterKgListMax, 100.0F};
        if (moistureWeight < waterRangeValue[1]) {
            index = 1;
        } else if (moistureWeight <= waterRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(waterRangeValue, index);
        analysis.setMoistureWeightRange(range);

        float proteinWeight = analysis.getProteinWeight();
        float[] proteinRangeValue = {0.0f, mStandard.bhProteinKgListMin, mStandard.bhProteinKgListMax, 40.0f};
        if (proteinWeight < proteinRangeValue[1]) {
            index = 1;
        } else if (proteinWeight <= proteinRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(proteinRangeValue, index);
        analysis.setProteinWeightRange(range);

        float muscleWeight = analysis.getMuscleWeight();
        float[] muscleRangeValue = {5.0f, mStandard.bhMuscleKgListMin, mStandard.bhMuscleKgListMax, 100.0f};
        if (muscleWeight < muscleRangeValue[1]) {
            index = 1;
        } else if (muscleWeight <= muscleRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(muscleRangeValue, index);
        analysis.setMuscleWeightRange(range);

        float boneMuscleWeight = analysis.getBoneMuscleWeight();
        float[] boneMuscleRangeValue = {0, mStandard.bhSkeletalMuscleKgListMin, mStandard.bhSkeletalMuscleKgListMax, 80.0f};
        if (boneMuscleWeight < boneMuscleRangeValue[1]) {
            index = 1;
        } else if (boneMuscleWeight <= boneMuscleRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(boneMuscleRangeValue, index);
        analysis.setBoneMuscleWeightRange(range);

        float boneWeight = analysis.getBoneWeight();
        // Bone weight sits in a fixed 0..10 kg frame around the standard's min and max. A weight
        // above 10 is still classified by the standard max alone.
        float[] boneRangeValue = {0, mStandard.bhBoneKgListMin, mStandard.bhBoneKgListMax, 10.0f};
        if (boneWeight < boneRangeValue[1]) {
            index = 1;
        } else if (boneWeight <= boneRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(boneRangeValue, index);
        analysis.setBoneWeightRange(range);

        float leanBodyMass = analysis.getLeanBodyMass();
        // Lean body mass, and the sub-fat weight below it, use half-open middle intervals, so a
        // value equal to the max bound gives state 3.
        float[] leanBodyMassRangeValue = {mStandard.bhBodyFatFreeMassKgListStart, mStandard.bhBodyFatFreeMassKgListMin, mStandard.bhBodyFatFreeMassKgListMax, mStandard.bhBodyFatFreeMassKgListEnd};
        if (leanBodyMass < leanBodyMassRangeValue[1]) {
            index = 1;
        } else if (leanBodyMass < leanBodyMassRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(leanBodyMassRangeValue, index);
        analysis.setLeanBodyMassRange(range);

        float subFatWeight = analysis.getSubFatWeight();
        float[] subFatWeightRangeValue = {mStandard.bhBodyFatSubCutKgListStart, mStandard.bhBodyFatSubCutKgListMin, mStandard.bhBodyFatSubCutKgListMax, mStandard.bhBodyFatSubCutKgListEnd};
        if (subFatWeight < subFatWeightRangeValue[1]) {
            index = 1;
        } else if (subFatWeight < subFatWeightRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(subFatWeightRangeValue, index);
        analysis.setSubFatWeightRange(range);

        float bmr = analysis.getBmr();
        // BMR states are half-open: below min is state 1, from min up to but not including max is
        // state 2, and max or above is state 3. A NaN fails every comparison and also lands in
        // state 3.
        float[] bmrRangeValue = {mStandard.bhBMRListStart, mStandard.bhBMRListMin, mStandard.bhBMRListMax, mStandard.bhBMRListEnd};
        if (bmr < bmrRangeValue[1]) {
            index = 1;
        } else if (bmr >= bmrRangeValue[1] && bmr < bmrRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(bmrRangeValue, index);
        analysis.setBmrRange(range);

        float bodySalt = analysis.getBoneSalt();
        // Mineral-weight bounds are rounded to one decimal with roundFloat, and the middle
        // interval is closed, so a value equal to the rounded max stays in state 2.
        float[] bodySaltRangeValue = {roundFloat(mStandard.bhMineralKgListStart, 1), roundFloat(mStandard.bhMineralKgListMin, 1), roundFloat(mStandard.bhMineralKgListMax, 1), roundFloat(mStandard.bhMineralKgListEnd, 1)};
        if (bodySalt < bodySaltRangeValue[1]) {
            index = 1;
        } else if (bodySalt >= bodySaltRangeValue[1] && bodySalt <= bodySaltRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(bodySaltRangeValue, index);
        analysis.setBoneSaltRange(range);

        float bodySaltRate = analysis.getBoneSaltRate();
        // Rounding here uses Math.round(x × 10) / 10 rather than roundFloat, so a min of 4.26
        // becomes 43 / 10 = 4.3. The outer bounds are fixed at 0 and 100.
        float[] bodySaltRateRangeValue = {0.0f, Math.round(mStandard.bhMineralRateListMin * 10.0f) / 10.0f, Math.round(mStandard.bhMineralRateListMax * 10.0f) / 10.0f, 100.0f};
        if (bodySaltRate < bodySaltRateRangeValue[1]) {
            index = 1;
        } else if (bodySaltRate >= bodySaltRateRangeValue[1] && bodySaltRate <= bodySaltRateRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(bodySaltRateRangeValue, index);
        analysis.setBoneSaltRateRange(range);


        // All five segment fat ratios share one pair of bounds from the standard, which
        // bodyFatRangeFromStandard frames with 0 and 200.
        range = bodyFatRangeFromStandard(mStandard, analysis.getFatLeftArmStandardRatio());
        analysis.setFatLeftArmStandardRatioRange(range);

        range = bodyFatRangeFromStandard(mStandard, analysis.getFatRightArmStandardRatio());
        analysis.setFatRightArmStandardRatioRange(range);

        range = bodyFatRangeFromStandard(mStandard, analysis.getFatTrunkStandardRatio());
        analysis.setFatTrunkStandardRatioRange(range);

        range = bodyFatRangeFromStandard(mStandard, analysis.getFatLeftLegStandardRatio());
        analysis.setFatLeftLegStandardRatioRange(range);

        range = bodyFatRangeFromStandard(mStandard, analysis.getFatRightLegStandardRatio());
        analysis.setFatRightLegStandardRatioRange(range);

        // Both arms are classified against the same arm muscle ratio bounds.
        range = muscleArmRangeFromStandard(mStandard, analysis.getMuscleLeftArmStandardRatio());
        analysis.setMuscleLeftArmStandardRatioRange(range);

        range = muscleArmRangeFromStandard(mStandard, analysis.getMuscleRightArmStandardRatio());
        analysis.setMuscleRightArmStandardRatioRange(range);

        float muscleTurnkRatio = analysis.getMuscleTrunkStandardRatio();
        // The trunk muscle ratio is classified inline with the trunk-and-leg bounds and the closed
        // middle rule. These are the same bounds and rule that trunkLegRangeFromStandard applies
        // to both legs below.
        float[] muscleTrunkRatioRangeValue = {0.0f, mStandard.bhMuscleTrunkLegStandardRatioListMin, mStandard.bhMuscleTrunkLegStandardRatioListMax, 200.0f};
        if (muscleTurnkRatio < muscleTrunkRatioRangeValue[1]) {
            index = 1;
        } else if (muscleTurnkRatio >= muscleTrunkRatioRangeValue[1] && muscleTurnkRatio <= muscleTrunkRatioRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(muscleTrunkRatioRangeValue, index);
        analysis.setMuscleTrunkStandardRatioRange(range);

        range = trunkLegRangeFromStandard(mStandard, analysis.getMuscleLeftLegStandardRatio());
        analysis.setMuscleLeftLegStandardRatioRange(range);

        range = trunkLegRangeFromStandard(mStandard, analysis.getMuscleRightLegStandardRatio());
        analysis.setMuscleRightLegStandardRatioRange(range);

        float ci = analysis.getCi();
        // CI bounds are taken from the standard without rounding, and the middle interval is
        // closed.
        float[] ciRangevalue = {mStandard.bhCIListStart, mStandard.bhCIListMin, mStandard.bhCIListMax, mStandard.bhCIListEnd};
        if (ci < ciRangevalue[1]) {
            index = 1;
        } else if (ci >= ciRangevalue[1] && ci <= ciRangevalue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(ciRangevalue, index);
        analysis.setCiRange(range);

        float mScore = analysis.getMuscleStorageLevel();
        // Muscle storage level has five bounds framed by fixed values 0 and 10, giving four
        // half-open states. With min 3, standard 5 and max 8, a level of 5 is state 3 and a level
        // of 8 is state 4.
        float[] scoreRangeValue = {0, mStandard.bhMuscleStorageLevelListMin, mStandard.bhMuscleStorageLevelListStandard, mStandard.bhMuscleStorageLevelListMax, 10.0f};
        if (mScore < scoreRangeValue[1]) {
            index = 1;
        } else if (mScore < scoreRangeValue[2]) {
            index = 2;
        } else if (mScore < scoreRangeValue[3]) {
            index = 3;
        } else {
            index = 4;
        }

        range = new SWeightAnalysisRange(scoreRangeValue, index);
        analysis.setMuscleStorageLevelRange(range);
    }

    /**
     * Creates a fresh BodyCompositionEstimator holding the user profile, the measured weight and,
     * when present, the twenty encoded and decoded segment impedances at 20 kHz and 100 kHz. The
     * algorithm version string from analysis goes into licenseKey. If getHtImpedance returns null,
     * the impedance fields keep the estimator's initial values and the estimator is still
     * returned.
     */
    public static BodyCompositionEstimator buildBodyData(SWeightAnalysisUser user, SWeightAnalysis result) {
        BodyCompositionEstimator body = new BodyCompositionEstimator();
        body.age = user.getAge();
        body.heightCm = user.getHeight();
        body.weightKg = result.getWeight();
        body.activityLevel = user.getActivity();
        body.licenseKey = result.getAlgVersion();
        int sex = user.isMale() ? 1 : 0;
        body.sex = sex;
        String nationality = BodyAnalysisCalculator.getInstance().isEnabled() ? "external" : "internal";
        body.nationality = nationality;
        // This profile log runs on every call, whether or not impedances are present.
        Log.e("TAG", "getHTBody: ,body.bhAge:" + body.age + ",body.bhHeightCm:" + body.heightCm + ",body.bhWeightKg:" + body.weightKg + ",body.bhSex:" + body.sex);
        // Each assignment below calls getHtImpedance again, so the block relies on it returning
        // the same object each time.
        if (result.getHtImpedance() != null) {
            body.rightArm20KhzEncode = result.getHtImpedance().bhZ20KhzRightArmEnCode;
            body.leftArm20KhzEncode = result.getHtImpedance().bhZ20KhzLeftArmEnCode;
            body.trunk20KhzEncode = result.getHtImpedance().bhZ20KhzTrunkEnCode;
            body.rightLeg20KhzEncode = result.getHtImpedance().bhZ20KhzRightLegEnCode;
            body.leftLeg20KhzEncode = result.getHtImpedance().bhZ20KhzLeftLegEnCode;
            body.rightArm100KhzEncode = result.getHtImpedance().bhZ100KhzRightArmEnCode;
            body.leftArm100KhzEncode = result.getHtImpedance().bhZ100KhzLeftArmEnCode;
            body.trunk100KhzEncode = result.getHtImpedance().bhZ100KhzTrunkEnCode;
            body.rightLeg100KhzEncode = result.getHtImpedance().bhZ100KhzRightLegEnCode;
            body.leftLeg100KhzEncode = result.getHtImpedance().bhZ100KhzLeftLegEnCode;

            body.rightArm20KhzDecode = result.getHtImpedance().bhZ20KhzRightArmDeCode;
            body.leftArm20KhzDecode = result.getHtImpedance().bhZ20KhzLeftArmDeCode;
            body.trunk20KhzDecode = result.getHtImpedance().bhZ20KhzTrunkDeCode;
            body.rightLeg20KhzDecode = result.getHtImpedance().bhZ20KhzRightLegDeCode;
            body.leftLeg20KhzDecode = result.getHtImpedance().bhZ20KhzLeftLegDeCode;
            body.rightArm100KhzDecode = result.getHtImpedance().bhZ100KhzRightArmDeCode;
            body.leftArm100KhzDecode = result.getHtImpedance().bhZ100KhzLeftArmDeCode;
            body.trunk100KhzDecode = result.getHtImpedance().bhZ100KhzTrunkDeCode;
            body.rightLeg100KhzDecode = result.getHtImpedance().bhZ100KhzRightLegDeCode;
            body.leftLeg100KhzDecode = result.getHtImpedance().bhZ100KhzLeftLegDeCode;
        }
        return body;
    }

    /**
     * Performs the same three-state classification as bodyFatRangeFromStandard, but reads its
     * bounds from the estimator's standardResult, which must already hold standard values. The
     * bounds are framed by 0 and 200 and the middle interval is closed. With min 90 and max 110, a
     * value of 110 is state 2 and 110.1 is state 3.
     */
    public static SWeightAnalysisRange bodyFatRangeForBody(BodyCompositionEstimator HTBody, float value) {
        int index;
        float[] rangeValue = {0.0f, HTBody.standardResult.bhBodyFatStandardRatioListMin, HTBody.standardResult.bhBodyFatStandardRatioListMax, 200.0f};
        if (value < rangeValue[1]) {
            index = 1;
        } else if (value >= rangeValue[1] && value <= rangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        SWeightAnalysisRange range = new SWeightAnalysisRange(rangeValue, index);
        return range;
    }

    /**
     * Arm muscle counterpart of bodyFatRangeForBody, reading the arm ratio bounds from the
     * estimator's standardResult.
     */
    public static SWeightAnalysisRange muscleArmRangeForBody(BodyCompositionEstimator HTBody, float value) {
        int index;
        float[] rangeValue = {0.0f, HTBody.standardResult.bhMuscleArmStandardRatioListMin, HTBody.standardResult.bhMuscleArmStandardRatioListMax, 200.0f};
        if (value < rangeValue[1]) {
            index = 1;
        } else if (value >= rangeValue[1] && value <= rangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        SWeightAnalysisRange range = new SWeightAnalysisRange(rangeValue, index);
        return range;
    }

    /**
     * Trunk-and-leg muscle counterpart of bodyFatRangeForBody, with the same closed middle
     * interval and 0..200 frame.
     */
    public static SWeightAnalysisRange trunkLegRangeForBody(BodyCompositionEstimator HTBody, float value) {
        int index;
        float[] rangeValue = {0.0f, HTBody.standardResult.bhMuscleTrunkLegStandardRatioListMin, HTBody.standardResult.bhMuscleTrunkLegStandardRatioListMax, 200.0f};
        if (value < rangeValue[1]) {
            index = 1;
        } else if (value >= rangeValue[1] && value <= rangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        SWeightAnalysisRange range = new SWeightAnalysisRange(rangeValue, index);
        return range;
    }

    /**
     * Classifies a segment fat ratio against the standard's ratio min and max, framed by fixed
     * bounds 0 and 200. fillEightElectrodeRanges calls it for each of the five segments.
     */
    public static SWeightAnalysisRange bodyFatRangeFromStandard(EightElectrodeStandard standard, float value) {
        int index;
        float[] rangeValue = {0.0f, standard.bhBodyFatStandardRatioListMin, standard.bhBodyFatStandardRatioListMax, 200.0f};
        if (value < rangeValue[1]) {
            index = 1;
        } else if (value >= rangeValue[1] && value <= rangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        SWeightAnalysisRange range = new SWeightAnalysisRange(rangeValue, index);
        return range;
    }

    /**
     * Arm variant, called by fillEightElectrodeRanges for the left-arm and right-arm ratios.
     */
    public static SWeightAnalysisRange muscleArmRangeFromStandard(EightElectrodeStandard standard, float value) {
        int index;
        float[] rangeValue = {0.0f, standard.bhMuscleArmStandardRatioListMin, standard.bhMuscleArmStandardRatioListMax, 200.0f};
        if (value < rangeValue[1]) {
            index = 1;
        } else if (value >= rangeValue[1] && value <= rangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        SWeightAnalysisRange range = new SWeightAnalysisRange(rangeValue, index);
        return range;
    }

    /**
     * Trunk-and-leg variant. fillEightElectrodeRanges calls it for both legs and classifies the
     * trunk inline with the same bounds.
     */
    public static SWeightAnalysisRange trunkLegRangeFromStandard(EightElectrodeStandard standard, float value) {
        int index;
        float[] rangeValue = {0.0f, standard.bhMuscleTrunkLegStandardRatioListMin, standard.bhMuscleTrunkLegStandardRatioListMax, 200.0f};
        if (value < rangeValue[1]) {
            index = 1;
        } else if (value >= rangeValue[1] && value <= rangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        SWeightAnalysisRange range = new SWeightAnalysisRange(rangeValue, index);
        return range;
    }

    /**
     * Classifies four-electrode mineral weight against the standard's min and max, each rounded to
     * one decimal with Math.round, inside a fixed 0..100 frame. fillFourElectrodeRanges classifies
     * mineral weight inline with roundFloat and the standard's own start and end instead, so the
     * two ways produce different bounds arrays for the same standard.
     */
    public static SWeightAnalysisRange mineralRangeFromFourStandard(FourElectrodeStandard standard, float value) {
        int index;
        float[] rangeValue = {0.0f, Math.round(standard.bhMineralKgListMin * 10.0f) / 10.0f, Math.round(standard.bhMineralKgListMax * 10.0f) / 10.0f, 100.0f};
        if (value < rangeValue[1]) {
            index = 1;
        } else if (value >= rangeValue[1] && value <= rangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        SWeightAnalysisRange range = new SWeightAnalysisRange(rangeValue, index);
        return range;
    }

    /**
     * Uses the standard's CI bounds without rounding. The inline CI check in
     * fillFourElectrodeRanges rounds each bound to one decimal first, so a value close to a bound
     * can get different states from the two.
     */
    public static SWeightAnalysisRange ciRangeFromFourStandard(FourElectrodeStandard standard, float value) {
        int index;
        float[] rangeValue = {standard.bhCIListStart, standard.bhCIListMin, standard.bhCIListMax, standard.bhCIListEnd};
        if (value < rangeValue[1]) {
            index = 1;
        } else if (value >= rangeValue[1] && value <= rangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        SWeightAnalysisRange range = new SWeightAnalysisRange(rangeValue, index);
        return range;
    }

    /**
     * Classifies muscle storage level into four states with half-open intervals, the same rule as
     * the inline code in both fill methods.
     */
    public static SWeightAnalysisRange muscleStorageRangeFromFourStandard(FourElectrodeStandard standard, float value) {
        int index;
        float[] rangeValue = {0.0f, standard.bhMuscleStorageLevelListMin, standard.bhMuscleStorageLevelListStandard, standard.bhMuscleStorageLevelListMax, 10.0f};
        if (value < rangeValue[1]) {
            index = 1;
        } else if (value < rangeValue[2]) {
            index = 2;
        } else if (value < rangeValue[3]) {
            index = 3;
        } else {
            index = 4;
        }
        SWeightAnalysisRange range = new SWeightAnalysisRange(rangeValue, index);
        return range;
    }

    /**
     * When the fat rate is exactly zero, zeroes the composition, metabolism, body-age, body-type,
     * segment and control fields listed below and returns true; otherwise it changes nothing and
     * returns false. Only those fields are reset. Weight, BMI, lean mass, mineral, CI, the segment
     * fat weights, the standard ratios and every range object keep their values.
     */
    public static boolean clearIfZero(SWeightAnalysis analysis) {
        boolean isChange = false;
        // This is an exact float comparison: -0.0f also matches, but a tiny nonzero rate or NaN
        // does not.
        if (analysis.getFat() == 0.0f) {
            analysis.setFat(0.0f);
            analysis.setFatWeight(0.0f);

            analysis.setMoisture(0.0f);
            analysis.setMoistureWeight(0.0f);

            analysis.setMuscle(0.0f);
            analysis.setMuscleWeight(0.0f);

            analysis.setBone(0.0f);
            analysis.setBoneWeight(0.0f);

            analysis.setBmr(0.0f);
            analysis.setAmr(0.0f);

            analysis.setSubFat(0.0f);
            analysis.setSubFatWeight(0.0f);

            analysis.setBodyScore(0.0f);

            analysis.setBoneMuscle(0.0f);
            analysis.setBoneMuscleWeight(0.0f);

            analysis.setVisceralFat(0.0f);

            analysis.setProtein(0.0f);
            analysis.setProteinWeight(0.0f);

            analysis.setBodyAge(0.0f);

            analysis.setBodyType(0);


            analysis.setFatLeftArm(0.0f);
            analysis.setFatRightArm(0.0f);
            analysis.setFatLeftLeg(0.0f);
            analysis.setFatRightLeg(0.0f);
            analysis.setFatTrunk(0.0f);
            analysis.setMuscleWeightLeftArm(0.0f);
            analysis.setMuscleWeightRightArm(0.0f);
            analysis.setMuscleWeightLeftLeg(0.0f);
            analysis.setMuscleWeightRightLeg(0.0f);
            analysis.setMuscleWeightTrunk(0.0f);

            analysis.setStandardWeight(0.0f);

            analysis.setWeightControl(0.0f);
            analysis.setFatControl(0.0f);
            analysis.setMuscleControl(0.0f);

            isChange = true;
        }
        return isChange;
    }

    /**
     * Recomputes BMR and AMR with one of three CouStru formula pairs chosen by device type, then
     * rewrites seven kilogram values as rate × weight / 100. The CouStru static fields are loaded
     * with non-negative copies of the current values before the formula calls and zeroed again at
     * the end of the method.
     */
    public static void calcMetabolism(SWeightAnalysisUser user, SWeightAnalysis analysis, SWeightAnalysisDeviceType type) {
        // setLimits(true) runs first and unconditionally, even when the device type selects no
        // formula.
        analysis.setLimits(true);
        // Math.max clamps negative values to zero before they are copied into the shared static
        // fields; analysis itself keeps the raw values.
        CouStru.fat = Math.max(0.0f, analysis.getFat());
        CouStru.moisture = Math.max(0.0f, analysis.getMoisture());
        CouStru.muscle = Math.max(0.0f, analysis.getMuscle());
        CouStru.bone = Math.max(0.0f, analysis.getBone());
        CouStru.bmr = Math.max(0.0f, analysis.getBmr());
        // The impedance is passed on as a float here, whereas applyFourElectrodeResult truncates
        // it to an int.
        float lr = (float) analysis.getLfRfImpedance();
        // device types are matched by their enum ordinal
        switch (type.ordinal()) {
            // Ordinals 1 and 5 use the CountGetBMR2 and CountGetAMR2 pair. Inserting or reordering
            // enum constants shifts which devices reach each case.
            case 1:
            case 5: {
                analysis.setBmr(CouStru.CountGetBMR2(lr, analysis.getWeight(), user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));

                float amr = CouStru.CountGetAMR2(lr, analysis.getWeight(), user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, user.getActivity());
                analysis.setAmr(amr);
                break;
            }
            // Ordinals 2, 3, 4 and 6 use the base CountGetBMR and CountGetAMR pair.
            case 2:
            case 3:
            case 4:
            case 6: {
                analysis.setBmr(CouStru.CountGetBMR(lr, analysis.getWeight(), user.getHeight(), user.getAge(), user.isMale() ? 1 : 0));

                float amr = CouStru.CountGetAMR(lr, analysis.getWeight(), user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, user.getActivity());
                analysis.setAmr(amr);
                break;
            }
            // Ordinal 7 uses the third pair, which takes an extra trailing argument fixed at 1.
            case 7: {
                analysis.setBmr(CouStru.CountGetBMR3(lr, analysis.getWeight(), user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, 1));

                float amr = CouStru.CountGetAMR3(lr, analysis.getWeight(), user.getHeight(), user.getAge(), user.isMale() ? 1 : 0, user.getActivity(), 1);
                analysis.setAmr(amr);
                break;
            }
            // Any other ordinal, including 0, leaves BMR and AMR as they were.
            default:
                break;
        }

        // Kilograms are derived as a percentage of body weight: a fat rate of 25 at 80 kg gives 25
        // × 80 / 100 = 20 kg. These lines use the raw rates rather than the clamped copies, so a
        // negative rate produces a negative weight.
        analysis.setFatWeight(analysis.getFat() * analysis.getWeight() / 100.0F);
        analysis.setSubFatWeight(analysis.getSubFat() * analysis.getWeight() / 100.0F);
        analysis.setMoistureWeight(analysis.getMoisture() * analysis.getWeight() / 100.0F);
        analysis.setBoneWeight(analysis.getBone() * analysis.getWeight() / 100.0F);
        analysis.setProteinWeight(analysis.getProtein() * analysis.getWeight() / 100.0F);
        analysis.setBoneMuscleWeight(analysis.getBoneMuscle() * analysis.getWeight() / 100.0F);
        analysis.setMuscleWeight(analysis.getMuscle() * analysis.getWeight() / 100.0F);
        // After this reset, anything that reads these shared fields later sees 0 instead of this
        // measurement's values.
        CouStru.fat = 0;
        CouStru.moisture = 0;
        CouStru.muscle = 0;
        CouStru.bone = 0;
        CouStru.bmr = 0;
    }

    /**
     * Runs the native four-electrode algorithm and merges its result into analysis. BMI, version
     * and result code are always stored, along with the raw result object through
     * setPrivateResult, and a nonzero code stops there. On success, fat, water, muscle and bone
     * rates that are already above zero are kept and their kilograms recomputed from weight.
     * Non-positive rates are replaced by the algorithm's rate and kilograms, BMR follows the same
     * keep-if-positive rule, and every other field is overwritten.
     */
    public static void applyFourElectrodeResult(SWeightAnalysisUser user, SWeightAnalysis analysis, SWeightAnalysisDeviceType deviceType) {
        // toAlgType returns null for type 0 with an unmapped device ordinal, and its fields are
        // read on the next line. This path therefore needs a mapped device or a nonzero stored
        // type.
        AlgType mAlgType = toAlgType(deviceType, analysis.getDeviceAlgType(), analysis.getAlgVersion());
        Log.e("TAG", "analysisFourCommon:" + analysis.getAlgVersion() + ", algType:" + mAlgType.type + ", " + mAlgType.algVersion);
        Info mInfo = toInfoFromAnalysis(user, analysis);
        // The cast to int drops the fractional part of the impedance, truncating toward zero.
        int lr = (int) analysis.getLfRfImpedance();

        // The heart rate from analysis is passed to the algorithm along with the impedance, and
        // fillFourElectrodeRanges later classifies that same heart rate.
        FourElectrodeResult result = Myndk.getResultFourEleAlg(mInfo, lr, analysis.getHeartRate(), mAlgType);
        int code = result.result;
        analysis.setPrivateResult(result);

        Log.e("TAG", "analysisFourCommon:" + code + "," + result.algVersion);

        analysis.setBmi(result.bhBMI);
        // The version is stored before the early return, so a later fillFourElectrodeRanges call
        // picks it up through toAlgType even when the code is nonzero.
        analysis.setAlgVersion(result.algVersion);
        analysis.setAlgCode(code);
        if (code != 0) {
            return;
        }

        float fat = analysis.getFat();
        // A stored rate of zero or less is replaced by the algorithm's rate, and its weight by the
        // algorithm's kilograms. A positive rate is kept: 22 at 70 kg keeps 22 and sets the weight
        // to 22 × 70 / 100 = 15.4 kg.
        if (fat <= 0) {
            analysis.setFat(result.bhBodyFatRate);
            fat = result.bhBodyFatKg;
        } else {
            analysis.setFat(fat);
            fat = fat * analysis.getWeight() / 100;
        }
        analysis.setFatWeight(fat);

        float moisture = analysis.getMoisture();
        if (moisture <= 0) {
            analysis.setMoisture(result.bhWaterRate);
            moisture = result.bhWaterKg;
        } else {
            analysis.setMoisture(moisture);
            moisture = moisture * analysis.getWeight() / 100;
        }
        analysis.setMoistureWeight(moisture);

        float muscle = analysis.getMuscle();
        if (muscle <= 0) {
            analysis.setMuscle(result.bhMuscleRate);
            muscle = result.bhMuscleKg;
        } else {
            analysis.setMuscle(muscle);
            muscle = muscle * analysis.getWeight() / 100;
        }
        analysis.setMuscleWeight(muscle);

        // Protein and skeletal muscle have no keep-if-positive check, so the algorithm's values
        // always replace what analysis held.
        analysis.setProtein(result.bhProteinRate);
        analysis.setProteinWeight(result.bhProteinKg);

        float bone = analysis.getBone();
        if (bone <= 0) {
            analysis.setBone(result.bhBoneRate);
            bone = result.bhBoneKg;
        } else {
            analysis.setBone(bone);
            bone = bone * analysis.getWeight() / 100;
        }
        analysis.setBoneWeight(bone);

        analysis.setBoneMuscleWeight(result.bhSkeletalMuscleKg);
        analysis.setBoneMuscle(result.bhSkeletalMuscleRate);

        analysis.setVisceralFat(result.bhVFAL);


        float bmr = analysis.getBmr();
        // BMR follows the keep-if-positive rule too, but has no kilogram value to derive.
        analysis.setBmr(bmr <= 0 ? result.bhBMR : bmr);

        analysis.setBodyScore(result.bhBodyScore);
        // AMR is always taken from the result, even when a positive BMR was kept, so the two
        // values can come from different sources.
        analysis.setAmr(result.bhAMR);
        analysis.setBodyAge(result.bhBodyAge);
        analysis.setStandardWeight(result.bhIdealWeightKg);
        analysis.setWeightControl(result.bhWeightKgCon);
        analysis.setMuscleControl(result.bhMuscleKgCon);
        analysis.setFatControl(result.bhBodyFatKgCon);

        analysis.setSubFat(result.bhBodyFatSubCutRate);
        analysis.setSubFatWeight(result.bhBodyFatSubCutKg);

        analysis.setLeanBodyMass(result.bhBodyFatFreeMassKg);
        analysis.setBoneSalt(result.bhMineralKg);
        analysis.setBodyType(result.bhBodyType);
        analysis.setCi(result.bhCI);
        analysis.setMuscleStorageLevel(result.bhMuscleStorageLevel);
    }

    /**
     * Builds the Info passed to the native standard and result calls, taking the profile from user
     * and the weight from analysis. It is otherwise identical to toInfo, including the nationality
     * rule.
     */
    public static Info toInfoFromAnalysis(SWeightAnalysisUser user, SWeightAnalysis analysis) {
        Info mInfo = new Info();
        int age = user.getAge();
        float height = user.getHeight();
        float weight = analysis.getWeight();
        int activity = user.getActivity();
        int sex = user.isMale() ? 1 : 0;
        String nationality = BodyAnalysisCalculator.getInstance().isEnabled() ? "external" : "internal";

        mInfo.bhAge = age;
        mInfo.bhHeightCm = height;
        mInfo.bhWeightKg = weight;
        mInfo.bhActivityLevel = activity;
        mInfo.bhSex = sex;
        mInfo.bhNationality = nationality;

        return mInfo;
    }

    /**
     * Four-electrode counterpart of fillEightElectrodeRanges. It gets bounds from
     * Myndk.getStandardFourEleAlgDecode, classifies the values applyFourElectrodeResult left on
     * analysis, and stores the standard itself through setPrivateStandard. Most bounds are first
     * rounded to one decimal with roundFloat. The water, protein, muscle, skeletal-muscle and bone
     * rate ranges come from RangeCalculator, and their kilogram ranges are those same percentage
     * bounds scaled by body weight.
     */
    public static void fillFourElectrodeRanges(SWeightAnalysisUser user, SWeightAnalysis analysis, SWeightAnalysisDeviceType deviceType) {
        AlgType mAlgType = toAlgType(deviceType, analysis.getDeviceAlgType(), analysis.getAlgVersion());
        Info mInfo = toInfoFromAnalysis(user, analysis);
        FourElectrodeStandard standard = Myndk.getStandardFourEleAlgDecode(mInfo, mAlgType);

        SWeightAnalysisRange range;
        int index;
        int code = standard.result;
        float bodyValue = analysis.getWeight();
        // Every bound is rounded to one decimal before comparison, so a weight is compared with
        // the rounded value: a min of 49.96 becomes 50.0, which makes a weight of 49.97 kg state
        // 1.
        float[] bodyRangeValue = {roundFloat(standard.bhWeightKgListStart, 1), roundFloat(standard.bhWeightKgListMin, 1), roundFloat(standard.bhWeightKgListStandard, 1), roundFloat(standard.bhWeightKgListMax, 1), roundFloat(standard.bhWeightKgListEnd, 1)};
        if (bodyValue < bodyRangeValue[1]) {
            index = 1;
        } else if (bodyValue < bodyRangeValue[2]) {
            index = 2;
        } else if (bodyValue < bodyRangeValue[3]) {
            index = 3;
        } else {
            index = 4;
        }

        range = new SWeightAnalysisRange(bodyRangeValue, index);
        analysis.setWeightRange(range);

        float bmiValue = analysis.getBmi();
        float[] bmiRangeValue = {roundFloat(standard.bhBMIListStart, 1), roundFloat(standard.bhBMIListMin, 1), roundFloat(standard.bhBMIListStandard, 1), roundFloat(standard.bhBMIListMax, 1), roundFloat(standard.bhBMIListEnd, 1)};
        if (bmiValue < bmiRangeValue[1]) {
            index = 1;
        } else if (bmiValue < bmiRangeValue[2]) {
            index = 2;
        } else if (bmiValue < bmiRangeValue[3]) {
            index = 3;
        } else {
            index = 4;
        }
        range = new SWeightAnalysisRange(bmiRangeValue, index);
        analysis.setBmiRange(range);

        // The standard is stored on analysis whatever its result code, after the weight and BMI
        // ranges are built.
        analysis.setPrivateStandard(standard);

        Log.e("TAG", "analysisFourRangeCommon: code:" + code);
        float fat = analysis.getFat();
        // Five fat states come from six rounded bounds, and here all intervals are half-open. In
        // the eight-electrode method a value equal to bound 3 or 4 stays in the lower state; here
        // it moves up one state. The inner bounds come from the standard's thin, min, standard and
        // max fields.
        float[] rate = {roundFloat(standard.bhBodyFatRateListStart, 1), roundFloat(standard.bhBodyFatRateListThin, 1), roundFloat(standard.bhBodyFatRateListMin, 1), roundFloat(standard.bhBodyFatRateListStandard, 1), roundFloat(standard.bhBodyFatRateListMax, 1), roundFloat(standard.bhBodyFatRateListEnd, 1)};
        if (fat < rate[1]) {
            index = 1;
        } else if (fat >= rate[1] && fat < rate[2]) {
            index = 2;
        } else if (fat >= rate[2] && fat < rate[3]) {
            index = 3;
        } else if (fat >= rate[3] && fat < rate[4]) {
            index = 4;
        } else {
            index = 5;
        }
        range = new SWeightAnalysisRange(rate, index);
        analysis.setFatRange(range);


        float visceralFat = analysis.getVisceralFat();
        // Visceral-fat bounds are not rounded and the first threshold is inclusive, as in the
        // eight-electrode method.
        float[] visceralFatRangeValue = {standard.bhVFALListStart, standard.bhVFALListStandard, standard.bhVFALListMax, standard.bhVFALListEnd};
        if (visceralFat <= visceralFatRangeValue[1]) {
            index = 1;
        } else if (visceralFat <= visceralFatRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(visceralFatRangeValue, index);
        analysis.setVisceralFatRange(range);

        // These rate ranges come complete from RangeCalculator, and their percentage bounds are
        // reused at the end of the method for the kilogram ranges.
        range = RangeCalculator.waterRange(standard, analysis.getMoisture());
        analysis.setMoistureRange(range);
        range = RangeCalculator.proteinRange(standard, analysis.getProtein());
        analysis.setProteinRange(range);
        range = RangeCalculator.muscleRange(standard, analysis.getMuscle());
        analysis.setMuscleRange(range);
        range = RangeCalculator.skeletalMuscleRange(standard, analysis.getBoneMuscle());
        analysis.setBoneMuscleRange(range);
        range = RangeCalculator.boneRange(standard, analysis.getBone());
        analysis.setBoneRange(range);

        float subFat = analysis.getSubFat();
        float[] subFatRange = {roundFloat(standard.bhBodyFatSubCutRateListStart, 1), roundFloat(standard.bhBodyFatSubCutRateListMin, 1), roundFloat(standard.bhBodyFatSubCutRateListMax, 1), roundFloat(standard.bhBodyFatSubCutRateListEnd, 1)};
        if (subFat < subFatRange[1]) {
            index = 1;
        } else if (subFat < subFatRange[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(subFatRange, index);
        analysis.setSubFatRange(range);


        float leanBodyMass = analysis.getLeanBodyMass();
        // Lean mass uses the standard's standard field as the lower edge of state 2, not a min
        // field, and has a half-open middle interval.
        float[] leanBodyMassRangeValue = {roundFloat(standard.bhBodyFatFreeMassKgListStart, 1), roundFloat(standard.bhBodyFatFreeMassKgListStandard, 1), roundFloat(standard.bhBodyFatFreeMassKgListMax, 1), roundFloat(standard.bhBodyFatFreeMassKgListEnd, 1)};
        if (leanBodyMass < leanBodyMassRangeValue[1]) {
            index = 1;
        } else if (leanBodyMass < leanBodyMassRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(leanBodyMassRangeValue, index);
        analysis.setLeanBodyMassRange(range);

        float subFatWeight = analysis.getSubFatWeight();
        float[] subFatWeightRangeValue = {roundFloat(standard.bhBodyFatSubCutKgListStart, 1), roundFloat(standard.bhBodyFatSubCutKgListMin, 1), roundFloat(standard.bhBodyFatSubCutKgListMax, 1), roundFloat(standard.bhBodyFatSubCutKgListEnd, 1)};
        if (subFatWeight < subFatWeightRangeValue[1]) {
            index = 1;
        } else if (subFatWeight < subFatWeightRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(subFatWeightRangeValue, index);
        analysis.setSubFatWeightRange(range);

        float bmr = analysis.getBmr();
        // BMR bounds come from the level-list fields and are not rounded. As in the
        // eight-electrode method, the states are half-open and NaN ends in state 3.
        float[] rateBmr = {standard.bhBMRLevelListStart, standard.bhBMRLevelListMin, standard.bhBMRLevelListMax, standard.bhBMRLevelListEnd};
        if (bmr < rateBmr[1]) {
            index = 1;
        } else if (bmr >= rateBmr[1] && bmr < rateBmr[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(rateBmr, index);
        analysis.setBmrRange(range);


        float mBoneSalt = analysis.getBoneSalt();
        // Mineral weight is framed by the standard's own rounded start and end and has a closed
        // middle interval, unlike mineralRangeFromFourStandard, which uses 0 and 100.
        float[] boneSaltRangeValue = {roundFloat(standard.bhMineralKgListStart, 1), roundFloat(standard.bhMineralKgListMin, 1), roundFloat(standard.bhMineralKgListMax, 1), roundFloat(standard.bhMineralKgListEnd, 1)};
        if (mBoneSalt < boneSaltRangeValue[1]) {
            index = 1;
        } else if (mBoneSalt >= boneSaltRangeValue[1] && mBoneSalt <= boneSaltRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }

        range = new SWeightAnalysisRange(boneSaltRangeValue, index);
        analysis.setBoneSaltRange(range);

        float ci = analysis.getCi();
        // CI bounds are rounded here, whereas ciRangeFromFourStandard compares against the raw
        // bounds.
        float[] ciRangevalue = {roundFloat(standard.bhCIListStart, 1), roundFloat(standard.bhCIListMin, 1), roundFloat(standard.bhCIListMax, 1), roundFloat(standard.bhCIListEnd, 1)};
        if (ci < ciRangevalue[1]) {
            index = 1;
        } else if (ci >= ciRangevalue[1] && ci <= ciRangevalue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        range = new SWeightAnalysisRange(ciRangevalue, index);
        analysis.setCiRange(range);

        float mStore = analysis.getMuscleStorageLevel();
        // The outer bounds 0 and 10 are constants; only the min, standard and max slots come from
        // the standard.
        float[] storeRangeValue = {0, standard.bhMuscleStorageLevelListMin, standard.bhMuscleStorageLevelListStandard, standard.bhMuscleStorageLevelListMax, 10.0f};
        // As in the eight-electrode version, this gives four states, each interval closed below
        // and open above.
        if (mStore < storeRangeValue[1]) {
            index = 1;
        } else if (mStore < storeRangeValue[2]) {
            index = 2;
        } else if (mStore < storeRangeValue[3]) {
            index = 3;
        } else {
            index = 4;
        }

        range = new SWeightAnalysisRange(storeRangeValue, index);
        analysis.setMuscleStorageLevelRange(range);

        float mHeartRate = analysis.getHeartRate();
        // Heart rate uses unrounded bounds and a closed middle interval. getHeartRate returns the
        // same value that applyFourElectrodeResult passed to the algorithm.
        float[] heartRateRangeValue = {standard.bhHeartRateListStart, standard.bhHeartRateListMin, standard.bhHeartRateListMax, standard.bhHeartRateListEnd};
        if (mHeartRate < heartRateRangeValue[1]) {
            index = 1;
        } else if (mHeartRate >= heartRateRangeValue[1] && mHeartRate <= heartRateRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }

        range = new SWeightAnalysisRange(heartRateRangeValue, index);
        analysis.setHeartRateRange(range);

        float mBodyModelWeight = analysis.getWeight();
        float mMoistureWeight = analysis.getMoistureWeight();
        // Calling waterRange with 0 only serves to fetch its percentage bounds; the state it
        // returns is discarded and recomputed below. scaleRange turns each bound into kilograms,
        // so a bound of 55 at 80 kg becomes round(0.55 × 80 × 10) / 10 = 44.0.
        range = scaleRange(mBodyModelWeight, RangeCalculator.waterRange(standard, 0.0F));
        float[] mMoistureWeightRangeValue = range.getRangeValues();
        // The kilogram checks use a closed middle interval, so a weight equal to the scaled max
        // stays in state 2.
        if (mMoistureWeight < mMoistureWeightRangeValue[1]) {
            index = 1;
        } else if (mMoistureWeight <= mMoistureWeightRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }

        range = new SWeightAnalysisRange(mMoistureWeightRangeValue, index);
        analysis.setMoistureWeightRange(range);

        mBodyModelWeight = analysis.getWeight();
        float mPWeight = analysis.getProteinWeight();
        // The protein, muscle, skeletal-muscle and bone kilogram ranges repeat the same fetch,
        // scale and classify steps, each with its own RangeCalculator bounds.
        range = scaleRange(mBodyModelWeight, RangeCalculator.proteinRange(standard, 0.0F));
        float[] mProteinWeightRangeValue = range.getRangeValues();
        if (mPWeight < mProteinWeightRangeValue[1]) {
            index = 1;
        } else if (mPWeight <= mProteinWeightRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }

        range = new SWeightAnalysisRange(mProteinWeightRangeValue, index);
        analysis.setProteinWeightRange(range);

        mBodyModelWeight = analysis.getWeight();
        float mKgWeight = analysis.getMuscleWeight();
        range = scaleRange(mBodyModelWeight, RangeCalculator.muscleRange(standard, 0.0F));
        float[] mKgRangeValue = range.getRangeValues();
        if (mKgWeight < mKgRangeValue[1]) {
            index = 1;
        } else if (mKgWeight <= mKgRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }

        range = new SWeightAnalysisRange(mKgRangeValue, index);
        analysis.setMuscleWeightRange(range);

        mBodyModelWeight = analysis.getWeight();
        float mSkeletalWeight = analysis.getBoneMuscleWeight();
        range = scaleRange(mBodyModelWeight, RangeCalculator.skeletalMuscleRange(standard, 0.0F));
        float[] mSkeletalRangeValue = range.getRangeValues();
        if (mSkeletalWeight < mSkeletalRangeValue[1]) {
            index = 1;
        } else if (mSkeletalWeight <= mSkeletalRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }

        range = new SWeightAnalysisRange(mSkeletalRangeValue, index);
        analysis.setBoneMuscleWeightRange(range);

        mBodyModelWeight = analysis.getWeight();
        float mBoneWeight = analysis.getBoneWeight();
        // As an example of the scaling, a bone bound of 4 at a weight of 60 kg becomes round(0.04
        // × 60 × 10) / 10 = 2.4 kg.
        range = scaleRange(mBodyModelWeight, RangeCalculator.boneRange(standard, 0.0F));
        float[] mBoneRangeValue = range.getRangeValues();
        if (mBoneWeight < mBoneRangeValue[1]) {
            index = 1;
        } else if (mBoneWeight <= mBoneRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }

        range = new SWeightAnalysisRange(mBoneRangeValue, index);
        analysis.setBoneWeightRange(range);
    }

    /**
     * Rounds to precision decimals with HALF_UP, first mapping NaN and infinities to 0, because
     * BigDecimal cannot represent them. new BigDecimal(float) takes the float's exact binary
     * value, so 2.25f rounds to 2.3, and 2.35f, stored as 2.34999990…, also rounds to 2.3.
     */
    public static float roundFloat(float value, int precision) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            value = 0.0f;
        }

        // Precision 0 returns the whole number through intValue, which is widened back to float on
        // return, so 2.5f gives 3.0.
        if (precision != 0) {
            return new BigDecimal(value).setScale(precision, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            return new BigDecimal(value).setScale(precision, BigDecimal.ROUND_HALF_UP).intValue();
        }
    }

    /**
     * Converts percentage bounds into absolute values for a given scale, rounded to one decimal,
     * and keeps the input state. Each bound becomes round(v / 100 × scale × 10) / 10. This is the
     * opposite direction to scaleRangePercent, and no bound is capped.
     */
    public static SWeightAnalysisRange scaleRange(float scale, SWeightAnalysisRange range) {
        float[] values = range.getRangeValues();
        float[] ret = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            ret[i] = Math.round((values[i] / 100) * scale * 10f) / 10f;
        }
        return new SWeightAnalysisRange(ret, range.getState());
    }

    /**
     * Scales range by value, then places rateValue in one of three half-open states against the
     * scaled bounds; value is the scale factor and rateValue is the amount compared. With bounds
     * {0, 10, 20, 60} and value 80, the scaled array is {0, 8, 16, 48}, so a rateValue of 16 is
     * state 3.
     */
    public static SWeightAnalysisRange rangeForValue(float value, float rateValue, SWeightAnalysisRange range) {
        SWeightAnalysisRange fatRange = scaleRange(value, range);
        float[] fatRangeValue = fatRange.getRangeValues();
        int index;
        if (rateValue < fatRangeValue[1]) {
            index = 1;
        } else if (rateValue >= fatRangeValue[1] && rateValue < fatRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        return new SWeightAnalysisRange(fatRangeValue, index);
    }

    /**
     * Does the same computation as rangeForValue, with the scale as the first argument. The scaled
     * array needs at least three entries.
     */
    public static SWeightAnalysisRange rangeForScaledValue(float scale, float value, SWeightAnalysisRange range) {
        SWeightAnalysisRange fatRange = scaleRange(scale, range);
        float[] fatRangeValue = fatRange.getRangeValues();

        int index;
        if (value < fatRangeValue[1]) {
            index = 1;
        } else if (value >= fatRangeValue[1] && value < fatRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        return new SWeightAnalysisRange(fatRangeValue, index);
    }

    /**
     * Behaves the same as rangeForScaledValue; the only difference is a local copy of value.
     */
    public static SWeightAnalysisRange rangeForScaledValue2(float scale, float value, SWeightAnalysisRange range) {
        SWeightAnalysisRange fatRange = scaleRange(scale, range);
        float[] fatRangeValue = fatRange.getRangeValues();
        float fatValue = value;
        int index;
        if (fatValue < fatRangeValue[1]) {
            index = 1;
        } else if (fatValue >= fatRangeValue[1] && fatValue < fatRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        return new SWeightAnalysisRange(fatRangeValue, index);
    }

    /**
     * Also gives the same results as rangeForScaledValue for every input.
     */
    public static SWeightAnalysisRange rangeForScaledValue3(float scale, float value, SWeightAnalysisRange range) {
        SWeightAnalysisRange scaledRange = scaleRange(scale, range);
        float[] scaledRangeValue = scaledRange.getRangeValues();

        int index;
        if (value < scaledRangeValue[1]) {
            index = 1;
        } else if (value >= scaledRangeValue[1] && value < scaledRangeValue[2]) {
            index = 2;
        } else {
            index = 3;
        }
        return new SWeightAnalysisRange(scaledRangeValue, index);
    }

    /**
     * Four-state version that needs at least four scaled bounds. It gives state 4 for a value at
     * or above the bound in slot 3, and also for NaN.
     */
    public static SWeightAnalysisRange rangeForScaledValueFourLevel(float scale, float value, SWeightAnalysisRange range) {
        SWeightAnalysisRange scaledRange = scaleRange(scale, range);
        float[] scaledRangeValue = scaledRange.getRangeValues();

        int index;
        if (value < scaledRangeValue[1]) {
            index = 1;
        } else if (value >= scaledRangeValue[1] && value < scaledRangeValue[2]) {
            index = 2;
        } else if (value >= scaledRangeValue[2] && value < scaledRangeValue[3]) {
            index = 3;
        } else {
            index = 4;
        }
        return new SWeightAnalysisRange(scaledRangeValue, index);
    }

    /**
     * Builds the AlgType passed to the native calls. A nonzero type is used as given, while type 0
     * derives the type from the device's enum ordinal, and an unmapped ordinal returns null.
     */
    public static AlgType toAlgType(SWeightAnalysisDeviceType deviceType, int type, String algVersion) {
        AlgType mAlg = new AlgType();
        // TextUtils.isEmpty treats null and the empty string alike, so a returned AlgType never
        // holds a null version.
        mAlg.algVersion = TextUtils.isEmpty(algVersion) ? "" : algVersion;
        if (type == 0) {
            // device types are matched by their enum ordinal
            switch (deviceType.ordinal()) {
                // Ordinals 10 and 12 share type 2. Ordinal 11 is not listed and falls through to
                // the default case.
                case 10:
                case 12: {
                    mAlg.type = 2;
                    break;
                }
                case 13: {
                    mAlg.type = 1;
                    break;
                }
                case 14: {
                    mAlg.type = 3;
                    break;
                }
                case 15: {
                    mAlg.type = 13;
                    break;
                }
                case 16: {
                    mAlg.type = 11;
                    break;
                }
                default: {
                    // This is the only path that returns no AlgType, and both fill methods and
                    // applyFourElectrodeResult read the returned fields right away.
                    mAlg = null;
                    break;
                }
            }
        } else {
            mAlg.type = type;
        }
        // When the result is null, the log falls back to the input version and type.
        Log.e("TAG", "toAlgType algVersion: " + (mAlg == null ? algVersion : mAlg.algVersion) + ", type:" + (mAlg == null ? type : mAlg.type));
        return mAlg;
    }
}
