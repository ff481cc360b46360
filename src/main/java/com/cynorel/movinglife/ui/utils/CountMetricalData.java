/*
 * Turns the range state stored with a weighing into a grade the screens can show. getResultStatus
 * asks rangeOf for the WeightRange that belongs to a Mode, clamps that range's 1-based state into
 * the mode's status list and returns the matching ResultStatus, whose text and colour resources
 * drive the display. Mode.RangeInfoRes and RangeInfoResIndexOf map the same statuses to
 * explanation texts. The body-type mode looks its texts up by position in BODY_TYPE_INFO, and the
 * two fat modes choose fat-specific wordings. formatPercent is a separate formatting helper for
 * percentage values.
 */
package com.cynorel.movinglife.ui.utils;

import com.cynorel.movinglife.R;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.model.WeightRange;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Names the body metrics (Mode) and the grades a value can fall in (ResultStatus). A metric's
 * range carries a 1-based state; state n is the mode's n-th status, so each mode lists one status
 * per segment of its range, lowest segment first.
 */
public final class CountMetricalData {

    /**
     * The private constructor keeps the class from being instantiated from outside; everything in
     * it is static or a nested enum.
     */
    private CountMetricalData() {
    }

    /**
     * One grade: its label, the colour of its range segment and its badge background.
     */
    public enum ResultStatus {
        /**
         * Several grades share a colour (LOW and THIN both use metrical_status_low, OBESE and
         * MILD_OBESE both use very_high), so only the text resource tells them apart.
         */
        LOW(R.string.metrical_status_low, R.color.metrical_status_low),
        THIN(R.string.metrical_status_thin, R.color.metrical_status_low),
        STANDARD(R.string.metrical_status_standard, R.color.metrical_status_standard),
        EXCELLENT(R.string.metrical_status_excellent, R.color.metrical_status_excellent),
        HIGH(R.string.metrical_status_high, R.color.metrical_status_high),
        OVERWEIGHT(R.string.metrical_status_overweight, R.color.metrical_status_high),
        OBESE(R.string.metrical_status_obese, R.color.metrical_status_very_high),
        MILD_OBESE(R.string.metrical_status_mild_obese, R.color.metrical_status_very_high),
        SEVERE_OBESE(R.string.metrical_status_severe_obese, R.color.metrical_status_severe),
        VERY_HIGH(R.string.metrical_status_very_high, R.color.metrical_status_very_high),
        HIDDEN_OBESITY(R.string.body_type_hidden_obesity, R.color.metrical_status_high),
        OBESITY(R.string.body_type_obesity, R.color.metrical_status_very_high),
        SOLID_OBESITY(R.string.body_type_solid_obesity, R.color.metrical_status_very_high),
        LACK_OF_EXERCISE(R.string.body_type_lack_of_exercise, R.color.metrical_status_low),
        STANDARD_TYPE(R.string.body_type_standard, R.color.metrical_status_standard),
        STANDARD_MUSCLE(R.string.body_type_standard_muscle, R.color.metrical_status_excellent),
        SLIM(R.string.body_type_slim, R.color.metrical_status_low),
        SLIM_MUSCLE(R.string.body_type_slim_muscle, R.color.metrical_status_standard),
        MUSCULAR(R.string.body_type_muscular, R.color.metrical_status_excellent);

        private final int textRes;
        private final int colorRes;

        ResultStatus(int textRes, int colorRes) {
            this.textRes = textRes;
            this.colorRes = colorRes;
        }

        public int getTextRes() {
            return textRes;
        }

        public int getColorRes() {
            return colorRes;
        }

        /**
         * The badge is a plain fill in the status colour.
         */
        public int getBackgroundRes() {
            // Returns the same resource as getColorRes, so the badge and the range segment always
            // change colour together.
            return colorRes;
        }
    }

    /**
     * One metric with its grades in range order.
     */
    public enum Mode {
        /**
         * Each list is read by position: state n picks entry n, so WEIGHT state 3 is OVERWEIGHT.
         * Lists run from 3 to 9 entries, so the same state number can be clamped differently from
         * one mode to another.
         */
        WEIGHT(ResultStatus.THIN, ResultStatus.STANDARD, ResultStatus.OVERWEIGHT, ResultStatus.OBESE),
        BMI(ResultStatus.THIN, ResultStatus.STANDARD, ResultStatus.OVERWEIGHT, ResultStatus.OBESE),
        FAT(ResultStatus.THIN, ResultStatus.STANDARD, ResultStatus.OVERWEIGHT, ResultStatus.OBESE),
        FAT5(ResultStatus.THIN, ResultStatus.STANDARD, ResultStatus.OVERWEIGHT, ResultStatus.MILD_OBESE, ResultStatus.SEVERE_OBESE),
        FATWEIGHT(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.HIGH, ResultStatus.VERY_HIGH),
        SUBFAT(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.HIGH),
        SUBFATWEIGHT(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.HIGH, ResultStatus.VERY_HIGH),
        MUSCLE(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        MUSCLEWEIGHT(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        BONE(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        BONEWEIGHT(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        MOISTURE(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        BONEMUSCLE(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        VISCERALFAT(ResultStatus.STANDARD, ResultStatus.HIGH, ResultStatus.VERY_HIGH),
        PROTEIN(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        BMR(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        AMR(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        /**
         * Here the lowest segment is graded EXCELLENT, so state 1 is the best result, the reverse
         * of most other modes.
         */
        BODYSAGE(ResultStatus.EXCELLENT, ResultStatus.STANDARD, ResultStatus.HIGH),
        LEAN_BODY_MASS(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.HIGH, ResultStatus.VERY_HIGH),
        BONE_SALT(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        BONE_SALT_RATE(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.EXCELLENT),
        /**
         * The order is LOW, STANDARD, HIGH, EXCELLENT, so state 3 is HIGH and state 4 is
         * EXCELLENT.
         */
        MUSCLE_STORAGE_LEVEL(ResultStatus.LOW, ResultStatus.STANDARD, ResultStatus.HIGH, ResultStatus.EXCELLENT),
        CI(ResultStatus.THIN, ResultStatus.STANDARD, ResultStatus.OBESE),
        WAIST_HIP_RATIO(ResultStatus.STANDARD, ResultStatus.HIGH, ResultStatus.VERY_HIGH),
        /**
         * These nine entries must stay in the same order as BODY_TYPE_INFO, because
         * RangeInfoResIndexOf matches the two by position.
         */
        BODYSTYPE(ResultStatus.HIDDEN_OBESITY, ResultStatus.OBESITY, ResultStatus.SOLID_OBESITY,
                ResultStatus.LACK_OF_EXERCISE, ResultStatus.STANDARD_TYPE, ResultStatus.STANDARD_MUSCLE,
                ResultStatus.SLIM, ResultStatus.SLIM_MUSCLE, ResultStatus.MUSCULAR);

        private final List<ResultStatus> resultStatuses;

        Mode(ResultStatus... statuses) {
            // The unmodifiable wrapper stops callers of getResultStatuses from replacing entries
            // in the list, which each enum constant shares; Arrays.asList alone would still allow
            // set().
            this.resultStatuses = Collections.unmodifiableList(Arrays.asList(statuses));
        }

        public List<ResultStatus> getResultStatuses() {
            return resultStatuses;
        }

        /**
         * The explanation text for each grade, in the order of getResultStatuses().
         */
        public List<Integer> RangeInfoRes() {
            // Builds one entry per status, so the result has the same length and order as
            // getResultStatuses. For FAT it yields fat_thin, fat_standard, fat_overweight and
            // fat_obese.
            Integer[] res = new Integer[resultStatuses.size()];
            for (int i = 0; i < res.length; i++) {
                res[i] = RangeInfoResIndexOf(resultStatuses.get(i));
            }
            return Arrays.asList(res);
        }

        /**
         * The explanation text for one grade. The fat texts hold {0} for the fat rate.
         */
        public int RangeInfoResIndexOf(ResultStatus status) {
            // indexOf gives -1 for a status that is not in the body-type list; Math.max turns that
            // into 0, so such a status gets the hidden-obesity text.
            if (this == BODYSTYPE) {
                return BODY_TYPE_INFO[Math.max(0, resultStatuses.indexOf(status))];
            }
            // Only FAT and FAT5 use the fat wordings; FATWEIGHT and every other mode get the
            // general texts.
            boolean fat = this == FAT || this == FAT5;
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
                // FAT5 splits obesity into MILD_OBESE and SEVERE_OBESE, but both share the single
                // obese text with plain OBESE.
                case MILD_OBESE:
                case SEVERE_OBESE:
                    return fat ? R.string.metrical_info_fat_obese : R.string.metrical_info_obese;
                case VERY_HIGH:
                    return R.string.metrical_info_very_high;
                // STANDARD lands here, and so does any body-type grade asked of a mode other than
                // BODYSTYPE.
                default:
                    return fat ? R.string.metrical_info_fat_standard : R.string.metrical_info_standard;
            }
        }
    }

    /**
     * Indexed by a status's position in BODYSTYPE's list, so both must keep the same order and
     * length.
     */
    private static final int[] BODY_TYPE_INFO = {
            R.string.body_type_hidden_obesity_info, R.string.body_type_obesity_info,
            R.string.body_type_solid_obesity_info, R.string.body_type_lack_of_exercise_info,
            R.string.body_type_standard_info, R.string.body_type_standard_muscle_info,
            R.string.body_type_slim_info, R.string.body_type_slim_muscle_info,
            R.string.body_type_muscular_info
    };

    /**
     * The grade of the weighing's value for the mode, from the range the analysis stored with it.
     * A missing range counts as state 1; a state past the list takes the last grade.
     */
    public static ResultStatus getResultStatus(Mode mode, SWeight weight) {
        // rangeOf returns null for modes it has no case for, and a getter on the weighing may also
        // give null; both are read as state 1.
        WeightRange range = rangeOf(mode, weight);
        List<ResultStatus> statuses = mode.getResultStatuses();
        int state = range == null ? 1 : range.getState();
        // Clamps the state to 1..size and then subtracts 1 to get an index. For BMI, which has 4
        // grades, state 6 gives index 3 (OBESE) and state 0 gives index 0 (THIN).
        return statuses.get(Math.min(Math.max(state, 1), statuses.size()) - 1);
    }

    private static WeightRange rangeOf(Mode mode, SWeight weight) {
        switch (mode) {
            case WEIGHT:
                return weight.getWeightRange();
            case BMI:
                return weight.getBmiRange();
            case FAT:
            case FAT5:
                return weight.getFatRange();
            case FATWEIGHT:
                return weight.getFatWeightRange();
            case SUBFAT:
                return weight.getSubFatRange();
            case SUBFATWEIGHT:
                return weight.getSubFatWeightRange();
            case MUSCLE:
                return weight.getMuscleRange();
            case MUSCLEWEIGHT:
                return weight.getMuscleWeightRange();
            case BONE:
                return weight.getBoneRange();
            case BONEWEIGHT:
                return weight.getBoneWeightRange();
            case MOISTURE:
                return weight.getMoistureRange();
            case BONEMUSCLE:
                return weight.getBoneMuscleRange();
            case VISCERALFAT:
                return weight.getVisceralFatRange();
            case PROTEIN:
                return weight.getProteinRange();
            case BMR:
                return weight.getBmrRange();
            case LEAN_BODY_MASS:
                return weight.getLeanBodyMassRange();
            case BONE_SALT:
                return weight.getBoneSaltRange();
            case BONE_SALT_RATE:
                return weight.getBoneSaltRateRange();
            case MUSCLE_STORAGE_LEVEL:
                return weight.getMuscleStorageLevelRange();
            case CI:
                return weight.getCiRange();
            case BODYSTYPE:
                // Builds a WeightRange from the weighing's body type instead of reading a stored
                // range, so getResultStatus can read it in the same way as the other modes.
                return new WeightRange(null, weight.getBodyType());
            default:
                // AMR, BODYSAGE and WAIST_HIP_RATIO have no case and land here, so getResultStatus
                // gives them their first grade.
                return null;
        }
    }

    /**
     * One decimal, always with a dot, without the percent sign.
     */
    public static String formatPercent(float value) {
        // Locale.ENGLISH keeps the separator independent of the device locale. For example, 7f
        // gives "7.0" and 18.26f gives "18.3".
        return String.format(Locale.ENGLISH, "%.1f", value);
    }
}
