/*
 * Connects a user's profile and circumference record to the CircumferenceAlg calculation, then
 * copies its results back out. computeAlg packs sex, height, weight, age, activity level, the unit
 * flag and the optional body measurements into an Info and a Circumference, and passes them to
 * Myndk.calcCircumferenceAlgDecode. applyAnalysis writes three things into the given
 * SCircumference: the rounded waist-hip ratio, a four-point ratio range stored as a JSON array,
 * and the body shape. classifyByRange later parses such an array to place a value below, within or
 * above its middle band. computeStandards runs the same calculation with no measurements to read
 * only the reference ranges.
 */
package com.drarebex.circumference.analysis;

import com.example.jnipack.Circumference;
import com.example.jnipack.CircumferenceAlg;
import com.example.jnipack.Info;
import com.example.jnipack.Myndk;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarebex.circumference.db.model.SCircumference;
import com.drarebex.circumference.model.SCircumferenceUser;
import com.google.gson.reflect.TypeToken;
import app.common.DateUtils;
import weightrange.WeightRange;

import java.util.Arrays;
import java.util.List;

/**
 * Has only static members and is abstract, so it is used without creating an instance.
 */
public abstract class CircumferenceAnalyzer {

    /**
     * Overwrites the ratio, range and body shape on outModel, using the measurements already held
     * in that same object as input.
     */
    public static void applyAnalysis(SCircumferenceUser user, boolean isINCHs, SCircumference outModel) {
        CircumferenceAlg alg = computeAlg(user, isINCHs, outModel);
        // Rounds to two decimals, for example 0.8472 becomes 84.72, then 85, then 0.85.
        float outWHR = (float) (Math.round(alg.bhWHR * 100)) / 100 ;
        outModel.setWaistHipRatio(outWHR);
        // The layout is a fixed lower end of 0.6, the calculated normal min and max, then a fixed
        // upper end of 1; classifyByRange reads only indexes 1 and 2 as band limits.
        Float[] range = new Float[4];
        range[0] = 0.6f;
        range[1] = alg.bhWHRListMin;
        range[2] = alg.bhWHRListMax;
        range[3] = 1f;
        Gson gson = new GsonBuilder().create();
        outModel.setWaistHipRatioRangeValue(gson.toJson(Arrays.asList(range)));
        outModel.setBodyShape(alg.bhBodyShape);
    }

    private static CircumferenceAlg computeAlg(SCircumferenceUser user, boolean isINCHs, SCircumference circumference) {
        long targetTime = System.currentTimeMillis();
        // Measures age up to now, which is the value used when no record is given.
        int age = DateUtils.getYearsBetweenSeconds(user.getBirthday(), targetTime);
        float height = user.getHeight();
        float weight = user.getWeight();
        int activityLevel = user.getActivity();
        // Male maps to 1 and every other case to 0.
        int gender = user.isMale() ? 1 : 0;
        String originUnit = isINCHs ? "external" : "internal";

        // The zeros stay in place when circumference is null, so the calculation then sees no body
        // measurements.
        float neckC = 0, shoulderC = 0, leftArmC = 0, rightArmC = 0, chestC = 0, hipC = 0, leftThighC = 0,
              rightThighC = 0, leftCalfC = 0, rightCalfC = 0, waistC = 0;
        if (circumference != null) {
            // Measures age up to the record's own timestamp instead, so a past record is analysed
            // with the age the user had then.
            targetTime = circumference.getTimestamp();
            age = DateUtils.getYearsBetweenSeconds(user.getBirthday(), targetTime);
            neckC = circumference.getNeck();
            shoulderC = circumference.getShoulder();
            leftArmC = circumference.getLeftArm();
            rightArmC = circumference.getRightArm();
            chestC = circumference.getChest();
            hipC = circumference.getHip();
            leftThighC = circumference.getLeftThigh();
            rightThighC = circumference.getRightThigh();
            leftCalfC = circumference.getLeftCalf();
            rightCalfC = circumference.getRightCalf();
            waistC = circumference.getWaist();
        }

        Info info = new Info();
        info.bhSex = gender;
        info.bhHeightCm = height;
        info.bhWeightKg = weight;
        info.bhAge = age;
        info.bhNationality = originUnit;
        info.bhActivityLevel = activityLevel;

        Circumference circumference1 = new Circumference();
        circumference1.bhNeckCircumference = neckC;
        circumference1.bhShoulderCircumference = shoulderC;
        circumference1.bhLeftArmCircumference = leftArmC;
        circumference1.bhRightArmCircumference = rightArmC;
        circumference1.bhChestCircumference = chestC;
        circumference1.bhHipCircumference = hipC;
        circumference1.bhLeftThighCircumference = leftThighC;
        circumference1.bhRightThighCircumference = rightThighC;
        circumference1.bhLeftCalfCircumference = leftCalfC;
        circumference1.bhRightCalfCircumference = rightCalfC;
        circumference1.bhWaistCircumference = waistC;

        // Every output field that the other methods read comes from this one call.
        return Myndk.calcCircumferenceAlgDecode(info, circumference1);
    }

    public static CircumferenceStandard computeStandards(SCircumferenceUser user, boolean isINCHs) {
        // Passing null leaves all measurements at zero and gives the current age, so only the min,
        // standard and max fields of the result are used here.
        CircumferenceAlg alg = computeAlg(user, isINCHs, null);

        CircumferenceStandard standard = new CircumferenceStandard();

        standard.setNeckMin(alg.bhNeckCircumferenceMin);
        standard.setNeckStandard(alg.bhNeckCircumferenceStandard);
        standard.setNeckMax(alg.bhNeckCircumferenceMax);

        standard.setShoulderMin(alg.bhShoulderCircumferenceMin);
        standard.setShoulderStandard(alg.bhShoulderCircumferenceStandard);
        standard.setShoulderMax(alg.bhShoulderCircumferenceMax);

        standard.setArmMin(alg.bhArmCircumferenceMin);
        standard.setArmStandard(alg.bhArmCircumferenceStandard);
        standard.setArmMax(alg.bhArmCircumferenceMax);

        standard.setChestMin(alg.bhChestCircumferenceMin);
        standard.setChestStandard(alg.bhChestCircumferenceStandard);
        standard.setChestMax(alg.bhChestCircumferenceMax);

        standard.setHipMin(alg.bhHipCircumferenceMin);
        standard.setHipStandard(alg.bhHipCircumferenceStandard);
        standard.setHipMax(alg.bhHipCircumferenceMax);

        standard.setThighMin(alg.bhThighCircumferenceMin);
        standard.setThighStandard(alg.bhThighCircumferenceStandard);
        standard.setThighMax(alg.bhThighCircumferenceMax);

        standard.setCalfMin(alg.bhCalfCircumferenceMin);
        standard.setCalfStandard(alg.bhCalfCircumferenceStandard);
        standard.setCalfMax(alg.bhCalfCircumferenceMax);

        standard.setWaistMin(alg.bhWaistCircumferenceMin);
        standard.setWaistStandard(alg.bhWaistCircumferenceStandard);
        standard.setWaistMax(alg.bhWaistCircumferenceMax);

        return standard;
    }

    /**
     * Parses a JSON float list such as the one applyAnalysis stores, which needs at least three
     * entries for the indexing below; the returned WeightRange carries the whole parsed array.
     */
    public static WeightRange classifyByRange(String rangeValue, float value) {
        Gson gson = new Gson();
        List<Float> list = gson.fromJson(rangeValue, new TypeToken<List<Float>>() {}.getType());
        int rangeNum = list.size();
        float[] range = new float[rangeNum];
        for (int i = 0; i < rangeNum; i++) {
            range[i] = list.get(i);
        }

        int result;
        // Returns 1 below range[1] and 2 up to and including range[2], otherwise 3; with the range
        // [0.6, 0.7, 0.85, 1], the value 0.85 gives 2 and 0.86 gives 3.
        if (value < range[1]) {
            result = 1;
        } else if (value <= range[2]) {
            result = 2;
        } else {
            result = 3;
        }
        return new WeightRange(range, result);
    }
}
