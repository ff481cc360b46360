/*
 * Works in three layers. Estimate methods turn text inputs into numbers through num, where null or
 * bad text becomes 0, and use the profile's height, age, sex and activity. Range methods return
 * ascending bound arrays, built by rangeFor from WeightAnalysisRanges or fixed tables for an
 * SWeightAnalysisUser made from the profile; a null profile is replaced by a blank UserVo. Status
 * methods pass a value and its bounds to level, which gives a 1-based band, and then take that
 * band's entry from the Mode's status list. The eight-electrode and BIA variants only change where
 * the bounds come from: masses from the profile weight, or the composition's own min and max.
 */
package com.drarebex.senssuncloudv3.bean;

import android.content.Context;

import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.weight.analysis.model.SWeightAnalysisRange;
import com.drarebex.weight.analysis.model.SWeightAnalysisUser;
import com.xshq.spring.utils.CouStru;
import com.zenretor.bhbodycompositionbia270.BhBodyComposition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.weightrange.WeightAnalysisRanges;

/**
 * Body values of the older screens: estimates from weight and impedance for values the scale did
 * not send (the vendor formulas, CouStru), the standard ranges of each value (the app's ranges,
 * WeightAnalysisRanges) and the result status of a value within them.
 */
public class CountMetricalData {

    /** Where a value lies: its label and its badge background. */
    public enum ResultStatus {
        /**
         * The badges use three backgrounds: range5 for below-standard states, range6 for standard
         * or good states, and range9 for states above the standard.
         */
        LOW(R.string.metrical_status_low, R.drawable.round_bg_range5_radius_10),
        THIN(R.string.metrical_status_thin, R.drawable.round_bg_range5_radius_10),
        STANDARD(R.string.metrical_status_standard, R.drawable.round_bg_range6_radius_10),
        EXCELLENT(R.string.metrical_status_excellent, R.drawable.round_bg_range6_radius_10),
        HIGH(R.string.metrical_status_high, R.drawable.round_bg_range9_radius_10),
        OVERWEIGHT(R.string.metrical_status_overweight, R.drawable.round_bg_range9_radius_10),
        OBESE(R.string.metrical_status_obese, R.drawable.round_bg_range9_radius_10),
        VERY_HIGH(R.string.metrical_status_very_high, R.drawable.round_bg_range9_radius_10),
        /**
         * These body-type states are used only by Mode.BODYSTYPE; their order matches the type
         * numbers 1..9 that CountBodyType returns.
         */
        HIDDEN_OBESITY(R.string.body_type_hidden_obesity, R.drawable.round_bg_range9_radius_10),
        OBESITY(R.string.body_type_obesity, R.drawable.round_bg_range9_radius_10),
        SOLID_OBESITY(R.string.body_type_solid_obesity, R.drawable.round_bg_range9_radius_10),
        LACK_OF_EXERCISE(R.string.body_type_lack_of_exercise, R.drawable.round_bg_range5_radius_10),
        STANDARD_TYPE(R.string.body_type_standard, R.drawable.round_bg_range6_radius_10),
        STANDARD_MUSCLE(R.string.body_type_standard_muscle, R.drawable.round_bg_range6_radius_10),
        SLIM(R.string.body_type_slim, R.drawable.round_bg_range5_radius_10),
        SLIM_MUSCLE(R.string.body_type_slim_muscle, R.drawable.round_bg_range6_radius_10),
        MUSCULAR(R.string.body_type_muscular, R.drawable.round_bg_range6_radius_10);

        private final int textRes;
        private final int backgroundRes;

        ResultStatus(int textRes, int backgroundRes) {
            this.textRes = textRes;
            this.backgroundRes = backgroundRes;
        }

        /** The label's string resource. */
        public int Value() {
            return textRes;
        }

        public int BackgroundRes() {
            return backgroundRes;
        }
    }

    /** The body values, each with its statuses from the lowest range up. */
    public enum Mode {
        /**
         * A bound array of k+1 values gives levels 1..k, and status takes statuses[min(level,
         * size) - 1], so the length of each list has to fit the bands its ranges produce.
         */
        WEIGHT(ResultStatus.THIN, ResultStatus.STANDARD, ResultStatus.OVERWEIGHT, ResultStatus.OBESE),
        BMI(ResultStatus.THIN, ResultStatus.STANDARD, ResultStatus.OVERWEIGHT, ResultStatus.OBESE),
        FAT(ResultStatus.THIN, ResultStatus.STANDARD, ResultStatus.OVERWEIGHT, ResultStatus.OBESE),
        MOISTURE(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        MUSCLE(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        MUSCLEWEIGHT(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        BONE(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        BONEWEIGHT(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        FATWEIGHT(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.HIGH, ResultStatus.VERY_HIGH),
        BMR(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        AMR(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        BONEMUSCLE(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        /**
         * Visceral fat has no low state, so its lowest band is already standard.
         */
        VISCERALFAT(ResultStatus.STANDARD, ResultStatus.HIGH, ResultStatus.VERY_HIGH),
        PROTEIN(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        SUBFAT(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.HIGH),
        LEAN_BODY_MASS(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.HIGH),
        /**
         * For body age the lowest band, an age below the real age, counts as excellent.
         */
        BODYSAGE(ResultStatus.EXCELLENT, ResultStatus.STANDARD, ResultStatus.HIGH),
        BODYRANGE(ResultStatus.STANDARD, ResultStatus.HIGH, ResultStatus.VERY_HIGH),
        BODYSTYPE(ResultStatus.HIDDEN_OBESITY, ResultStatus.OBESITY, ResultStatus.SOLID_OBESITY,
                ResultStatus.LACK_OF_EXERCISE, ResultStatus.STANDARD_TYPE, ResultStatus.STANDARD_MUSCLE,
                ResultStatus.SLIM, ResultStatus.SLIM_MUSCLE, ResultStatus.MUSCULAR);

        private final List<ResultStatus> statuses;

        Mode(ResultStatus... statuses) {
            // The list is wrapped as unmodifiable because RangeStr hands this shared enum state
            // straight to callers.
            this.statuses = Collections.unmodifiableList(Arrays.asList(statuses));
        }

        /** The statuses of this value from the lowest range up (body types in type order 1..9). */
        public List RangeStr() {
            return statuses;
        }

        /** The explanation text of each status, in RangeStr order. */
        public List RangeInfoRes() {
            // A new list is built on every call, in the same order as the statuses.
            List<Integer> res = new ArrayList<>();
            for (ResultStatus status : statuses) res.add(RangeInfoResIndexOf(status));
            return res;
        }

        /** The explanation text of a status of this value. */
        public Integer RangeInfoResIndexOf(ResultStatus status) {
            // Body-type texts are found by the status's position in BODYSTYPE; a status not in
            // that list gives indexOf -1, which is raised to 0, the hidden-obesity text.
            if (this == BODYSTYPE) {
                return BODY_TYPE_INFO[Math.max(0, statuses.indexOf(status))];
            }
            // Only FAT has its own texts for thin, standard, overweight and obese; the low,
            // excellent, high and very-high texts are the same for every mode.
            boolean fat = this == FAT;
            switch (status) {
                case LOW:
                    return R.string.metrical_info_low;
                case THIN:
                    return fat ? R.string.metrical_info_fat_thin : R.string.metrical_info_thin;
                case EXCELLENT:
                    return R.string.metrical_info_excellent;
                case HIGH:
                    return R.string.metrical_info_high;
                case OVERWEIGHT:
                    return fat ? R.string.metrical_info_fat_overweight : R.string.metrical_info_overweight;
                case OBESE:
                    return fat ? R.string.metrical_info_fat_obese : R.string.metrical_info_obese;
                case VERY_HIGH:
                    return R.string.metrical_info_very_high;
                // STANDARD, and any body-type status passed to a mode other than BODYSTYPE, gets
                // the standard text.
                default:
                    return fat ? R.string.metrical_info_fat_standard : R.string.metrical_info_standard;
            }
        }
    }

    /**
     * The order must match the BODYSTYPE status list, because RangeInfoResIndexOf indexes this
     * array by position in that list.
     */
    private static final int[] BODY_TYPE_INFO = {
            R.string.body_type_hidden_obesity_info, R.string.body_type_obesity_info,
            R.string.body_type_solid_obesity_info, R.string.body_type_lack_of_exercise_info,
            R.string.body_type_standard_info, R.string.body_type_standard_muscle_info,
            R.string.body_type_slim_info, R.string.body_type_slim_muscle_info,
            R.string.body_type_muscular_info
    };

    /** A value's range bounds and the 1-based range it lies in. */
    public static class RangeState {
        /**
         * range holds the ascending bounds and state the band that level found within them.
         */
        public final float[] range;
        public final int state;

        RangeState(float[] range, int state) {
            this.range = range;
            this.state = state;
        }
    }

    // ---- inputs -------------------------------------------------------------------------------

    private static float num(String text) {
        // Estimates never throw on missing fields; a missing or non-numeric value simply counts as
        // 0.
        try {
            return text == null ? 0 : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static float height(UserVo user) {
        // Base_SkeletalMuscleScore divides this by 100 to get metres, so the profile height is
        // taken in centimetres.
        return num(user.getHeightNoNull());
    }

    /** 1 male, 0 female (the formulas' convention; the profile stores 2 for female). */
    private static int sex(UserVo user) {
        // Only a stored 2 counts as female; null or any other value counts as male.
        return user.getSex() != null && user.getSex() == 2 ? 0 : 1;
    }

    private static int activity(UserVo user) {
        Integer activity = user.getActivity();
        // The stored activity 1..5 becomes an index 0..4 into ACTIVITY_FACTORS, clamped at both
        // ends, and null gives 0; e.g. 3 gives 2, which is 1.55, and 9 gives 4.
        return activity == null ? 0 : Math.max(0, Math.min(4, activity - 1));
    }

    private static SWeightAnalysisUser analysisUser(UserVo user, float weight) {
        SWeightAnalysisUser analysisUser = new SWeightAnalysisUser();
        analysisUser.setAge(user.getDistanceAge());
        analysisUser.setHeight(height(user));
        analysisUser.setMale(sex(user) == 1);
        // A weight of 0 or less, as rangeFor passes when none is known, falls back to the weight
        // stored in the profile.
        analysisUser.setWeight(weight > 0 ? weight : num(user.getWeightNoNull()));
        analysisUser.setActivity(activity(user));
        return analysisUser;
    }

    // ---- estimates ----------------------------------------------------------------------------

    public static float CountBmi(String weight, UserVo user) {
        return CouStru.CountGetbmi(num(weight), height(user));
    }

    public static float CountFat(String deviceId, String impedance, String weight, UserVo user) {
        return CouStru.CountGetFat(num(impedance), num(weight), height(user), user.getDistanceAge(), sex(user));
    }

    /** Body water in percent of the weight. */
    public static float CountMoisture(String deviceId, String impedance, String fat, String weight, UserVo user) {
        float imp = num(impedance);
        // With an impedance the vendor formula is used; without one, water is 73% of the fat-free
        // share, e.g. fat 20 gives 80 × 0.73 = 58.4.
        if (imp > 0) return CouStru.CountGetMoisture(imp, num(weight), height(user), user.getDistanceAge(), sex(user));
        return (100 - num(fat)) * 0.73f;
    }

    /** Muscle in percent of the weight, from the fat-free share. */
    public static float CountMuscle(String deviceId, String fat, UserVo user) {
        // e.g. fat 20 gives 80 × 0.9 = 72 for a man and 80 × 0.87 = 69.6 for a woman.
        return (100 - num(fat)) * (sex(user) == 1 ? 0.9f : 0.87f);
    }

    /** Bone mass in percent of the weight, from the fat-free share. */
    public static float CountBone(String deviceId, String fat, UserVo user) {
        // e.g. fat 20 gives 80 × 0.055 = 4.4 for a man.
        return (100 - num(fat)) * (sex(user) == 1 ? 0.055f : 0.05f);
    }

    /** Basal metabolic rate in kcal (Mifflin-St Jeor). */
    public static int CountBMR(String deviceId, String weight, UserVo user) {
        // e.g. 70 kg, 175 cm, age 30, male: 700 + 1093.75 − 150 + 5 = 1648.75, which rounds to
        // 1649; a negative result is clamped to 0.
        float bmr = 10 * num(weight) + 6.25f * height(user) - 5 * user.getDistanceAge() + (sex(user) == 1 ? 5 : -161);
        return Math.max(0, Math.round(bmr));
    }

    private static final float[] ACTIVITY_FACTORS = {1.2f, 1.375f, 1.55f, 1.725f, 1.9f};

    /** Active metabolic rate: the BMR times the user's activity factor. */
    public static int CountAMR(String deviceId, String bmr, UserVo user) {
        // e.g. a BMR of 1649 with activity 3 (factor 1.55) gives 2555.95, which rounds to 2556.
        return Math.round(num(bmr) * ACTIVITY_FACTORS[activity(user)]);
    }

    public static int CountAMRbyEight(String bmr, UserVo user) {
        return CountAMR(null, bmr, user);
    }

    /** Protein in percent: the fat-free share not taken by water and bone. */
    public static float CountProtein(String deviceId, String weight, String impedance, String fat, String moisture,
                                     String muscles, String bone, UserVo user) {
        // e.g. fat 20, moisture 58.4 and bone 4.4 give 17.2; if the three add up to more than 100,
        // the result is clamped to 0.
        float protein = 100 - num(fat) - num(moisture) - num(bone);
        return Math.max(0, protein);
    }

    /** Subcutaneous fat in percent: most of the body fat. */
    public static float CountSubFat(String deviceId, String weight, String fat, UserVo user) {
        // e.g. fat 20 gives 17.96 for a man and 17.52 for a woman.
        return num(fat) * (sex(user) == 1 ? 0.898f : 0.876f);
    }

    /** Skeletal muscle in percent: the muscle not held as water outside the cells. */
    public static float CountBoneMuscle(String deviceId, String weight, String moisture, String muscles, UserVo user) {
        // e.g. muscles 72 gives 40.68.
        return num(muscles) * 0.565f;
    }

    public static int CountVisceralFat(String deviceId, String weight, String impedance, UserVo user) {
        float imp = num(impedance);
        if (imp > 0) {
            // With an impedance the vendor's visceral-fat formula is used, and its result is
            // rounded.
            return Math.round(CouStru.CountGetVisceralFat(imp, num(weight), height(user), user.getDistanceAge(), sex(user)));
        }
        float bmi = CouStru.CountGetbmi(num(weight), height(user));
        // Without an impedance the level comes from BMI and age, e.g. a BMI of 22.86 at age 30
        // gives 9.86 × 0.8 + 1.8 = 9.69, which rounds to 10; the result is never below 1.
        return Math.max(1, Math.round((bmi - 13) * 0.8f + user.getDistanceAge() * 0.06f));
    }

    /** Score out of 100: full marks at the middle of the fat standard range, less away from it. */
    public static int CountBodyScore(String deviceId, String fat, UserVo user) {
        float ideal = sex(user) == 1 ? 15 : 24;
        // e.g. a man with fat 20 is 5 points off, losing 7.5, so 92.5 rounds to 93; the score
        // stays between 50 and 100.
        return Math.max(50, Math.min(100, Math.round(100 - Math.abs(num(fat) - ideal) * 1.5f)));
    }

    /** Body age: the real age moved by fat, muscle and visceral fat against their standards. */
    public static int CountBodyAge(String deviceId, String fat, String muscles, String visceralFat, UserVo user) {
        int age = user.getDistanceAge();
        float ideal = sex(user) == 1 ? 15 : 24;
        // e.g. a 30-year-old man with fat 20, muscles 72 and visceral fat 10: 2 + 0.6 + 0.5 = 3.1,
        // so 33.1 rounds to 33; the result is kept between 18 and 80.
        float shift = (num(fat) - ideal) * 0.4f - (num(muscles) - (sex(user) == 1 ? 75 : 65)) * 0.2f + (num(visceralFat) - 9) * 0.5f;
        return Math.max(18, Math.min(80, Math.round(age + shift)));
    }

    public static int CountBodyAgeByEight(String fat, String muscles, float visceralFat, UserVo user) {
        // The float visceral level is turned into text here and parsed back by num inside
        // CountBodyAge.
        return CountBodyAge(null, fat, muscles, String.valueOf(visceralFat), user);
    }

    /**
     * Body type 1..9 from fat (thin/standard/high) and muscle (low/standard/high): 1 hidden obesity,
     * 2 obesity, 3 solid obesity, 4 lack of exercise, 5 standard, 6 standard muscle, 7 slim,
     * 8 slim muscle, 9 muscular.
     */
    public static int CountBodyType(String deviceId, String fat, String muscles, UserVo user, String weight) {
        // Both levels come from the profile's ranges, so the type moves with the user's age and
        // sex.
        int fatLevel = level(GetRange(Mode.FAT, user, deviceId), num(fat));
        int muscleLevel = level(GetRange(Mode.MUSCLE, user, deviceId), num(muscles));
        // Fat level 1 picks the bottom row (types 7..9), level 2 the middle row (4..6), and level
        // 3 or more the top row (1..3).
        int fatRow = fatLevel <= 1 ? 2 : (fatLevel == 2 ? 1 : 0);
        int muscleColumn = Math.max(0, Math.min(2, muscleLevel - 1));
        // e.g. fat level 2 and muscle level 3 give 1 × 3 + 2 + 1 = 6, standard muscle.
        return fatRow * 3 + muscleColumn + 1;
    }

    public static int CountBodyTypeByEight(String fat, String muscles, UserVo user, String weight) {
        return CountBodyType(null, fat, muscles, user, weight);
    }

    public static int CountBodyTypeByEight(String fat, String muscles, UserVo user, String weight, String bmi) {
        return CountBodyType(null, fat, muscles, user, weight);
    }

    /** Skeletal muscle mass (kg) against its standard for the user. */
    public static RangeState Base_SkeletalMuscleScore(UserVo user, float skeletalMuscleKg) {
        // e.g. a man of 175 cm: base 10.2 × 1.75² ≈ 31.24, so the bounds are {0, 28.1, 34.4,
        // 50.0}, and 30 kg lands in band 2.
        float h = height(user) / 100f;
        float base = sex(user) == 1 ? 10.2f * h * h : 8.1f * h * h;
        float[] range = {0, base * 0.9f, base * 1.1f, base * 1.6f};
        return new RangeState(range, level(range, skeletalMuscleKg));
    }

    // ---- ranges -------------------------------------------------------------------------------

    /** The 1-based range of value within bounds (bounds[0] <= ... <= bounds[n]). */
    private static int level(float[] bounds, float value) {
        // bounds[0] and the last bound are never compared: values below bounds[1] stay in band 1,
        // and values above the top stay in band length − 1, e.g. {0, 18.5, 24, 28} with 25 gives
        // 3.
        int level = 1;
        for (int i = 1; i < bounds.length - 1; i++) {
            // With ascending bounds each later bound that is passed raises the level, so the loop
            // ends on the highest bound the value reaches.
            if (value >= bounds[i]) level = i + 1;
        }
        return level;
    }

    private static ResultStatus status(Mode mode, float[] bounds, float value) {
        List<ResultStatus> statuses = mode.statuses;
        // A level past the end of the status list maps to the last status, so the index never runs
        // out of range.
        return statuses.get(Math.min(level(bounds, value), statuses.size()) - 1);
    }

    /**
     * PROTEIN and BODYRANGE have fixed bounds; the other modes go through rangeFor with no
     * profile.
     */
    public static float[] GetRange(Mode mode) {
        switch (mode) {
            case PROTEIN:
                return new float[]{0, 16, 20, 30};
            case BODYRANGE:
                return new float[]{0.5f, 0.85f, 0.9f, 1.2f};
            default:
                // The cast selects the String overload rather than the Float one.
                return GetRange(mode, null, (String) null);
        }
    }

    public static float[] GetRange(Context context, Mode mode) {
        return GetRange(mode, com.drarebex.senssuncloudv2.base.MyApp.getCurrentUser(context));
    }

    public static float[] GetRange(Mode mode, UserVo user) {
        return GetRange(mode, user, (String) null);
    }

    public static float[] GetRange(Mode mode, UserVo user, Float weight) {
        // A null weight becomes 0, so rangeFor uses the profile's stored weight.
        return rangeFor(mode, user, weight == null ? 0 : weight);
    }

    public static float[] GetRange(Mode mode, UserVo user, String deviceId) {
        return rangeFor(mode, user, 0);
    }

    private static float[] rangeFor(Mode mode, UserVo user, float weight) {
        if (user == null) {
            // A null user is replaced by a blank UserVo, so every branch below has a profile to
            // read.
            user = new UserVo();
        }
        SWeightAnalysisUser analysisUser = analysisUser(user, weight);
        SWeightAnalysisRange range;
        switch (mode) {
            case WEIGHT:
            case BMI:
                // WEIGHT is judged against the same BMI bounds as BMI.
                range = WeightAnalysisRanges.rangeForBmi(analysisUser, 0);
                break;
            case FAT:
                range = WeightAnalysisRanges.rangeForBodyFatRate(analysisUser, 0);
                break;
            case MOISTURE:
                range = WeightAnalysisRanges.rangeForWaterRate(analysisUser, 0);
                break;
            case MUSCLE:
            case MUSCLEWEIGHT:
                range = WeightAnalysisRanges.rangeForMuscleRate(analysisUser, 0);
                break;
            case BONE:
            case BONEWEIGHT:
                // Bone bounds depend on the weight, which comes from the caller or else the
                // profile.
                range = WeightAnalysisRanges.rangeForBoneMass(analysisUser, analysisUser.getWeight(), 0);
                break;
            case BMR:
            case AMR:
                range = WeightAnalysisRanges.rangeForMetabolicRate(analysisUser, 0);
                break;
            case FATWEIGHT: {
                float[] percent = WeightAnalysisRanges.rangeForBodyFatRate(analysisUser, 0).getRangeValues();
                float[] mass = new float[percent.length];
                // Fat-mass bounds are the fat-percent bounds applied to the weight, e.g. a 20%
                // bound at 70 kg becomes 14 kg.
                for (int i = 0; i < percent.length; i++) mass[i] = percent[i] * analysisUser.getWeight() / 100f;
                return mass;
            }
            case VISCERALFAT:
                // Visceral-fat bounds do not depend on the user.
                range = WeightAnalysisRanges.rangeForVisceralFat(0);
                break;
            case SUBFAT:
                return analysisUser.isMale() ? new float[]{0, 8.6f, 16.7f, 30} : new float[]{0, 18.5f, 26.7f, 40};
            case BONEMUSCLE:
                return analysisUser.isMale() ? new float[]{0, 40, 50, 70} : new float[]{0, 30, 40, 60};
            case LEAN_BODY_MASS:
                float w = analysisUser.getWeight();
                // e.g. a man of 70 kg gets {0, 52.5, 61.6, 70}.
                return analysisUser.isMale() ? new float[]{0, w * 0.75f, w * 0.88f, w} : new float[]{0, w * 0.65f, w * 0.8f, w};
            case BODYSAGE:
                // e.g. at age 30 the bounds are {0, 28, 32, 100}, so a body age of 27 is
                // EXCELLENT, 30 is STANDARD and 33 is HIGH.
                return new float[]{0, user.getDistanceAge() - 2f, user.getDistanceAge() + 2f, 100};
            default:
                // PROTEIN and BODYRANGE reach their fixed tables through this branch.
                return GetRange(mode);
        }
        return range.getRangeValues();
    }

    /** Status of a value against the ranges that depend on the user only. */
    public static ResultStatus StateIndexResult(Mode mode, UserVo user, Float value) {
        // A null value counts as 0, which falls in the lowest band.
        return status(mode, GetRange(mode, user), value == null ? 0 : value);
    }

    public static ResultStatus StateIndexResult(Context context, Mode mode, Float value) {
        return status(mode, GetRange(context, mode), value == null ? 0 : value);
    }

    public static ResultStatus StateIndexResult(Mode mode, UserVo user, String deviceId, Float value) {
        return status(mode, GetRange(mode, user, deviceId), value == null ? 0 : value);
    }

    /** Status of a mass (kg) whose range depends on the weight (bone). */
    public static ResultStatus StateIndexResult(Mode mode, UserVo user, float value, Float weight) {
        // For ranges that depend on weight, such as bone, the given weight sets the bounds; if it
        // is null, the profile weight is used.
        return status(mode, GetRange(mode, user, weight), value);
    }

    /** Ranges of the eight-electrode report: masses for bone and muscle, percentages otherwise. */
    public static float[] GetRangeEight(Mode mode, UserVo user, float value) {
        if (mode == Mode.PROTEIN) return GetRange(Mode.PROTEIN);
        // In this report muscle is judged as a mass: the percent bounds are multiplied by the
        // profile weight, not by the measured value, e.g. a 75% bound at 70 kg becomes 52.5 kg.
        if (mode == Mode.MUSCLE) {
            float[] percent = GetRange(mode, user);
            float weight = num(user.getWeightNoNull());
            float[] mass = new float[percent.length];
            for (int i = 0; i < percent.length; i++) mass[i] = percent[i] * weight / 100f;
            return mass;
        }
        return GetRange(mode, user);
    }

    public static ResultStatus StateIndexResultEight(Mode mode, UserVo user, float value) {
        return status(mode, GetRangeEight(mode, user, value), value);
    }

    /** Ranges of the BIA report: the lower and upper good bounds that the composition gives. */
    public static float[] GetRangeEightBIA(Mode mode, UserVo user, float value, BhBodyComposition body) {
        float min;
        float max;
        switch (mode) {
            case BMI:
                min = body.bhBMIListMin;
                max = body.bhBMIListMax;
                break;
            case FAT:
                min = body.bhBodyFatRateListMin;
                max = body.bhBodyFatRateListMax;
                break;
            case SUBFAT:
                min = body.bhBodyFatSubCutRateListMin;
                max = body.bhBodyFatSubCutRateListMax;
                break;
            case VISCERALFAT:
                min = body.bhVFALListMin;
                max = body.bhVFALListMax;
                break;
            case MOISTURE:
                // Water and muscle come from the composition in kg and are turned into percentages
                // of its weight, to match the percent values they are compared with.
                min = percentOf(body.bhWaterKgListMin, body);
                max = percentOf(body.bhWaterKgListMax, body);
                break;
            case MUSCLE:
                min = percentOf(body.bhMuscleKgListMin, body);
                max = percentOf(body.bhMuscleKgListMax, body);
                break;
            case BONE:
                min = body.bhBoneKgListMin;
                max = body.bhBoneKgListMax;
                break;
            case BONEMUSCLE:
                min = body.bhSkeletalMuscleKgListMin;
                max = body.bhSkeletalMuscleKgListMax;
                break;
            case PROTEIN:
                min = body.bhProteinKgListMin;
                max = body.bhProteinKgListMax;
                break;
            default:
                return GetRangeEight(mode, user, value);
        }
        // An empty or inverted band from the composition falls back to the eight-electrode ranges.
        if (max <= min) return GetRangeEight(mode, user, value);
        // The good band is widened by its own width on each side, e.g. 18.5..24 becomes {13, 18.5,
        // 24, 29.5}, so values below, inside and above it give levels 1, 2 and 3.
        return new float[]{Math.max(0, min - (max - min)), min, max, max + (max - min)};
    }

    private static float percentOf(float kg, BhBodyComposition body) {
        // A composition weight of 0 gives 0 for both bounds, which then falls back through the max
        // <= min check.
        return body.bhWeightKg > 0 ? kg * 100f / body.bhWeightKg : 0;
    }

    public static ResultStatus StateIndexResultEightBIA(Mode mode, UserVo user, float value, BhBodyComposition body) {
        return status(mode, GetRangeEightBIA(mode, user, value, body), value);
    }

    // ---- text ---------------------------------------------------------------------------------

    public static String stringFormat(float value) {
        // The English locale always gives a '.' decimal point, whatever the device's locale, with
        // one decimal, e.g. 58.44 becomes "58.4".
        return String.format(Locale.ENGLISH, "%.1f", value);
    }

    /** A mass in kg shown in the user's weight unit (kg, lb, or jin), with its unit. */
    public static String GetDisplayUnit(String kg, UserSet userSet, ScaleRecord record, Context context) {
        float value = num(kg);
        // With no user settings the value is shown in kg.
        int unit = userSet == null ? 0 : userSet.getWeightUnit();
        switch (unit) {
            case 1:
            case 2:
                // Units 1 and 2 both show pounds, e.g. 70 kg becomes "154.3" followed by the lb
                // text.
                return stringFormat(value / 0.4535924f) + context.getString(R.string.unit_lb);
            case 3:
                // Unit 3 shows twice the kg value, e.g. 70 becomes "140.0" followed by the unit_g
                // text.
                return stringFormat(value * 2) + context.getString(R.string.unit_g);
            default:
                return stringFormat(value) + context.getString(R.string.unit_kg);
        }
    }
}
