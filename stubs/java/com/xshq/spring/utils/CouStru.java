/*
 * Stand-in for com.xshq.spring.utils.CouStru, the scale vendor's body-composition formulas, which
 * are not available. It estimates from the reading with general bioimpedance equations: fat-free
 * mass from height squared over impedance, weight, age and sex; the other values follow from it.
 * Values the scale sent itself (the static fields) are passed through when non-zero.
 */
package com.xshq.spring.utils;

public class CouStru {

    /** Values computed by the scale itself; 0 means none. */
    public static float fat;
    public static float moisture;
    public static float muscle;
    public static float bone;
    public static float bmr;
    /** When set, a value sent by the scale is used only if it lies in a plausible range. */
    public static boolean isCheckExternalValue;

    private static final float[] ACTIVITY_FACTORS = {1.2f, 1.375f, 1.55f, 1.725f, 1.9f};

    public static float CountGetbmi(float weight, float height) {
        if (weight <= 0 || height <= 0) {
            return 0;
        }
        float m = height / 100f;
        return weight / (m * m);
    }

    /** Fat-free mass in kg; a direct-current reading (dc 1) reads about 5 % high and is scaled down. */
    private static float fatFreeMass(float imp, float weight, float height, int age, int sex, int dc) {
        if (imp <= 0 || weight <= 0 || height <= 0) {
            return 0;
        }
        float r = dc == 1 ? imp * 0.95f : imp;
        float ffm = 0.36f * height * height / r + 0.162f * height + 0.289f * weight - 0.134f * age
                + (sex == 1 ? 4.83f : 0f) - 14.0f;
        return Math.max(0.4f * weight, Math.min(0.97f * weight, ffm));
    }

    private static float external(float value, float min, float max, float computed) {
        if (value > 0 && (!isCheckExternalValue || (value >= min && value <= max))) {
            return value;
        }
        return computed;
    }

    private static float round1(float v) {
        return Math.round(v * 10f) / 10f;
    }

    private static float fatRate(float imp, float weight, float height, int age, int sex, int dc) {
        float ffm = fatFreeMass(imp, weight, height, age, sex, dc);
        if (ffm <= 0) {
            return 0;
        }
        return external(fat, 3, 75, round1((weight - ffm) / weight * 100f));
    }

    private static float leanMass(float imp, float weight, float height, int age, int sex, int dc) {
        float rate = fatRate(imp, weight, height, age, sex, dc);
        return rate <= 0 ? 0 : weight * (100f - rate) / 100f;
    }

    private static float moistureRate(float imp, float weight, float height, int age, int sex, int dc) {
        float lean = leanMass(imp, weight, height, age, sex, dc);
        return lean <= 0 ? 0 : external(moisture, 20, 85, round1(0.732f * lean / weight * 100f));
    }

    private static float boneRate(float imp, float weight, float height, int age, int sex, int dc) {
        float lean = leanMass(imp, weight, height, age, sex, dc);
        return lean <= 0 ? 0 : external(bone, 1, 10, round1(0.05f * lean / weight * 100f));
    }

    private static float muscleRate(float imp, float weight, float height, int age, int sex, int dc) {
        float lean = leanMass(imp, weight, height, age, sex, dc);
        if (lean <= 0) {
            return 0;
        }
        float boneKg = boneRate(imp, weight, height, age, sex, dc) * weight / 100f;
        return external(muscle, 20, 95, round1((lean - boneKg) / weight * 100f));
    }

    private static float skeletalRate(float imp, float weight, float height, int age, int sex, int dc) {
        if (imp <= 0 || weight <= 0 || height <= 0) {
            return 0;
        }
        float r = dc == 1 ? imp * 0.95f : imp;
        float sm = 0.401f * height * height / r + (sex == 1 ? 3.825f : 0f) - 0.071f * age + 5.102f;
        return round1(Math.max(0, sm) / weight * 100f);
    }

    private static float proteinRate(float imp, float weight, float height, int age, int sex, int dc) {
        float lean = leanMass(imp, weight, height, age, sex, dc);
        if (lean <= 0) {
            return 0;
        }
        float water = moistureRate(imp, weight, height, age, sex, dc) * weight / 100f;
        float mineral = boneRate(imp, weight, height, age, sex, dc) * weight / 100f * 1.2f;
        return round1(Math.max(0, lean - water - mineral) / weight * 100f);
    }

    private static float bmrOf(float imp, float weight, float height, int age, int sex, int dc) {
        float lean = leanMass(imp, weight, height, age, sex, dc);
        return lean <= 0 ? 0 : external(bmr, 500, 4000, Math.round(370f + 21.6f * lean));
    }

    private static float amrOf(float imp, float weight, float height, int age, int sex, int activity, int dc) {
        float b = bmrOf(imp, weight, height, age, sex, dc);
        int i = Math.max(1, Math.min(ACTIVITY_FACTORS.length, activity)) - 1;
        return Math.round(b * ACTIVITY_FACTORS[i]);
    }

    private static float visceralFat(float imp, float weight, float height, int age, int sex, int dc) {
        float rate = fatRate(imp, weight, height, age, sex, dc);
        if (rate <= 0) {
            return 0;
        }
        float level = rate * 0.4f + age * 0.07f - (sex == 1 ? 5f : 7f);
        return Math.round(Math.max(1f, Math.min(30f, level)));
    }

    private static float bodyScore(float imp, float weight, float height, int age, int sex, int dc) {
        float rate = fatRate(imp, weight, height, age, sex, dc);
        if (rate <= 0) {
            return 0;
        }
        float standardFat = sex == 1 ? 15f : 24f;
        float score = 100f - Math.abs(rate - standardFat) * 1.5f - Math.abs(CountGetbmi(weight, height) - 22f) * 2f;
        return Math.round(Math.max(50f, Math.min(100f, score)));
    }

    public static float CountGetFat(float imp, float weight, float height, int age, int sex) {
        return fatRate(imp, weight, height, age, sex, 0);
    }

    public static float CountGetMoisture(float imp, float weight, float height, int age, int sex) {
        return moistureRate(imp, weight, height, age, sex, 0);
    }

    public static float CountGetMuscle(float imp, float weight, float height, int age, int sex) {
        return muscleRate(imp, weight, height, age, sex, 0);
    }

    public static float CountGetSkeletalMuscle(float imp, float weight, float height, int age, int sex) {
        return skeletalRate(imp, weight, height, age, sex, 0);
    }

    public static float CountGetBoneMass(float imp, float weight, float height, int age, int sex) {
        return boneRate(imp, weight, height, age, sex, 0);
    }

    public static float CountGetBMR(float imp, float weight, float height, int age, int sex) {
        return bmrOf(imp, weight, height, age, sex, 0);
    }

    public static float CountGetAMR(float imp, float weight, float height, int age, int sex, int activity) {
        return amrOf(imp, weight, height, age, sex, activity, 0);
    }

    public static float CountGetVisceralFat(float imp, float weight, float height, int age, int sex) {
        return visceralFat(imp, weight, height, age, sex, 0);
    }

    public static float CountGetSubFat(float imp, float weight, float height, int age, int sex) {
        return round1(fatRate(imp, weight, height, age, sex, 0) * 0.87f);
    }

    public static float CountGetProtein(float imp, float weight, float height, int age, int sex) {
        return proteinRate(imp, weight, height, age, sex, 0);
    }

    public static float CountGetBodyScore(float imp, float weight, float height, int age, int sex) {
        return bodyScore(imp, weight, height, age, sex, 0);
    }

    public static float CountGetFat2(float imp, float weight, float height, int age, int sex) {
        return CountGetFat(imp, weight, height, age, sex);
    }

    public static float CountGetMoisture2(float imp, float weight, float height, int age, int sex) {
        return CountGetMoisture(imp, weight, height, age, sex);
    }

    public static float CountGetMuscle2(float imp, float weight, float height, int age, int sex) {
        return CountGetMuscle(imp, weight, height, age, sex);
    }

    public static float CountGetSkeletalMuscle2(float imp, float weight, float height, int age, int sex) {
        return CountGetSkeletalMuscle(imp, weight, height, age, sex);
    }

    public static float CountGetBoneMass2(float imp, float weight, float height, int age, int sex) {
        return CountGetBoneMass(imp, weight, height, age, sex);
    }

    public static float CountGetBMR2(float imp, float weight, float height, int age, int sex) {
        return CountGetBMR(imp, weight, height, age, sex);
    }

    public static float CountGetAMR2(float imp, float weight, float height, int age, int sex, int activity) {
        return CountGetAMR(imp, weight, height, age, sex, activity);
    }

    public static float CountGetVisceralFat2(float imp, float weight, float height, int age, int sex) {
        return CountGetVisceralFat(imp, weight, height, age, sex);
    }

    public static float CountGetSubFat2(float imp, float weight, float height, int age, int sex) {
        return CountGetSubFat(imp, weight, height, age, sex);
    }

    public static float CountGetProtein2(float imp, float weight, float height, int age, int sex) {
        return CountGetProtein(imp, weight, height, age, sex);
    }

    public static float CountGetBodyScore2(float imp, float weight, float height, int age, int sex) {
        return CountGetBodyScore(imp, weight, height, age, sex);
    }

    public static float CountGetFat3(float imp, float weight, float height, int age, int sex, int dc) {
        return fatRate(imp, weight, height, age, sex, dc);
    }

    public static float CountGetMoisture3(float imp, float weight, float height, int age, int sex, int dc) {
        return moistureRate(imp, weight, height, age, sex, dc);
    }

    public static float CountGetMuscle3(float imp, float weight, float height, int age, int sex, int dc) {
        return muscleRate(imp, weight, height, age, sex, dc);
    }

    public static float CountGetSkeletalMuscle3(float imp, float weight, float height, int age, int sex, int dc) {
        return skeletalRate(imp, weight, height, age, sex, dc);
    }

    public static float CountGetBoneMass3(float imp, float weight, float height, int age, int sex, int dc) {
        return boneRate(imp, weight, height, age, sex, dc);
    }

    public static float CountGetBMR3(float imp, float weight, float height, int age, int sex, int dc) {
        return bmrOf(imp, weight, height, age, sex, dc);
    }

    public static float CountGetAMR3(float imp, float weight, float height, int age, int sex, int activity, int dc) {
        return amrOf(imp, weight, height, age, sex, activity, dc);
    }

    public static float CountGetVisceralFat3(float imp, float weight, float height, int age, int sex, int dc) {
        return visceralFat(imp, weight, height, age, sex, dc);
    }

    public static float CountGetSubFat3(float imp, float weight, float height, int age, int sex, int dc) {
        return round1(fatRate(imp, weight, height, age, sex, dc) * 0.87f);
    }

    public static float CountGetProtein3(float imp, float weight, float height, int age, int sex, int dc) {
        return proteinRate(imp, weight, height, age, sex, dc);
    }

    public static float CountGetBodyScore3(float imp, float weight, float height, int age, int sex, int dc) {
        return bodyScore(imp, weight, height, age, sex, dc);
    }

    public static float CountGetFatWeight3(float imp, float weight, float height, int age, int sex, int dc) {
        return round1(fatRate(imp, weight, height, age, sex, dc) * weight / 100f);
    }

    public static float CountGetSubFatWeight3(float imp, float weight, float height, int age, int sex, int dc) {
        return round1(CountGetSubFat3(imp, weight, height, age, sex, dc) * weight / 100f);
    }

    public static float CountGetMoistureWeight3(float imp, float weight, float height, int age, int sex, int dc) {
        return round1(moistureRate(imp, weight, height, age, sex, dc) * weight / 100f);
    }

    public static float CountGetBoneMassWeight3(float imp, float weight, float height, int age, int sex, int dc) {
        return round1(boneRate(imp, weight, height, age, sex, dc) * weight / 100f);
    }

    public static float CountGetProteinWeight3(float imp, float weight, float height, int age, int sex, int dc) {
        return round1(proteinRate(imp, weight, height, age, sex, dc) * weight / 100f);
    }

    public static float CountGetSkeletalMuscleWeight3(float imp, float weight, float height, int age, int sex, int dc) {
        return round1(skeletalRate(imp, weight, height, age, sex, dc) * weight / 100f);
    }
}
