/*
 * Turns kilogram weights, centimetre lengths and profile values into display text, chosen by the
 * static settings in FormatConfig: displayMode 0 for kilograms, 1 for pounds, 2 for stone and
 * pounds, 3 for jin, and isMetric for lengths. Most weight entry points wrap a kg value in an
 * SWeightUnitTransform with a division and pass it to formatWithUnits or formatSignedWithUnits.
 * Those two methods pick the decimal pattern from the division and append the unit labels. The
 * labelled variants read resource strings through the static app field, so setApp has to run
 * before them. The plain variants pass empty labels and ":" instead. Delta helpers take
 * differences in the displayed unit before formatting, and span builders size the number and label
 * parts of a text differently in sp.
 */
package app.util2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.cynorel.movinglife.MainApplication;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.utils.SWeightUnitTransform;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Holds only static members and is declared abstract, so it cannot be instantiated directly.
 */
public abstract class UnitFormatter {

    /**
     * Shared by every label lookup that does not take an activity; it is read without a null
     * check, so it must be assigned through setApp before those calls.
     */
    public static MainApplication app;

    // ----- cm ↔ inches ---------------------------------------------------------------

    public static float cmToInches(float cm) {
        // Uses exactly 2.54 cm per inch, for example 170 cm gives about 66.929 inches.
        return cm / 2.54f;
    }

    public static float inchesToCm(float inches) {
        return inches * 2.54f;
    }

    // ----- Difference formatting ----------------------------------------------------

    public static String formatDifference(
            float prevWeight, SWeightUnitTransform.SWeightDivision prevDiv,
            float currWeight, SWeightUnitTransform.SWeightDivision currDiv) {

        // Defaults to the plain kg difference, current minus previous, which is what kg and jin
        // modes format.
        float delta = currWeight - prevWeight;
        // In pound and stone modes each reading is converted to the display unit with its own
        // division, and the difference is taken there. lbToKg then turns it back into kg, because
        // formatWeightDivision converts from kg again when it prints.
        if (FormatConfig.displayMode == 1 || FormatConfig.displayMode == 2) {
            SWeightUnitTransform from = new SWeightUnitTransform(prevWeight, prevDiv);
            SWeightUnitTransform to   = new SWeightUnitTransform(currWeight, currDiv);
            delta = SWeightUnitTransform.lbToKg(to.getUnitWeight() - from.getUnitWeight());
        }
        // Both readings may use different divisions; the one chosen by maxDivision sets the
        // precision of the printed difference.
        return formatWeightDivision(delta, maxDivision(prevDiv, currDiv));
    }

    public static SWeightUnitTransform.SWeightDivision maxDivision(
            SWeightUnitTransform.SWeightDivision a, SWeightUnitTransform.SWeightDivision b) {
        // WEIGHT_DIVISION_200 ranks as -1 instead of its code, and any other division ranks by its
        // code.
        int scaleA = (a == SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_200) ? -1 : a.code;
        int scaleB = (b == SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_200) ? -1 : b.code;
        // When both ranks are equal, b is returned.
        return (scaleA > scaleB) ? a : b;
    }

    // ----- Metric/imperial primitives ------------------------------------------------

    /** Formats a cm value in cm or inches and appends the matching unit label. */
    public static String formatMetric(float cm, String cmLabel, String inchLabel) {
        // Metric output always has one decimal and a period as separator, whatever the device
        // locale, for example 170.0 with the cm label.
        if (FormatConfig.isMetric()) {
            return new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH)).format(cm) + cmLabel;
        }
        // round inches to the nearest 0.01
        float inchesRounded = Math.round(cmToInches(cm) * 100) / 100f;
        return new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH)).format(inchesRounded) + inchLabel;
    }

    /** Convenience wrapper for cm as a string; empty-safe. */
    public static String formatMetricString(String cmStr, String cmLabel, String inchLabel) {
        // Empty or null input yields "" without parsing; non-numeric text reaches Float.valueOf
        // and throws NumberFormatException to the caller.
        if (TextUtils.isEmpty(cmStr)) return "";
        return formatMetric(Float.valueOf(cmStr), cmLabel, inchLabel);
    }

    /** Builds a length text with the number in a larger size than the unit label. */
    public static SpannableString buildLengthSpan(BaseActivity activity, float cm) {
        // A zero length is treated as "no value" and shown as the placeholder, without spans.
        if (cm == 0.0f) {
            return new SpannableString(FormatConfig.EMPTY_VALUE);
        }
        // Both labels get a leading space, so the unit part of the span starts at that space.
        String cmLabel = " " + activity.getResourceText(R.string.cm);
        String inchLabel = " " + activity.getResourceText(R.string.in);
        // The value goes through String.valueOf and back to a float so the empty-check wrapper can
        // be reused.
        String text = formatMetricString(String.valueOf(cm), cmLabel, inchLabel);
        SpannableString ss;
        try {
            ss = new SpannableString(text);
            int numberSize = DensityUtils.spToPx(activity, 14);
            int unitSize = DensityUtils.spToPx(activity, 11);
            // If the chosen label does not occur in the text, indexOf gives -1 and setSpan throws;
            // the catch then makes the method return null.
            int unitIndex = (FormatConfig.unit != 0) ? text.indexOf(inchLabel) : text.indexOf(cmLabel);
            // Text before the label is drawn at 14sp, and the label from its leading space to the
            // end at 11sp.
            ss.setSpan(new AbsoluteSizeSpan(numberSize), 0, unitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(unitSize), unitIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
            ss = null;
        }
        return ss;
    }

    /** Returns feet and inches for imperial mode, cm for metric. */
    public static String formatFeetInches(String heightCm) {
        if (TextUtils.isEmpty(heightCm)) return "";
        if (FormatConfig.isMetric()) {
            // In metric mode the input text is shown unchanged, with a space and the cm label.
            return heightCm + " " + app.getResString(R.string.cm);
        }
        float inchesTotal = Float.valueOf(heightCm) / 2.54f;
        // round to 0.5" then split whole feet and leftover inches
        float step = Math.round(inchesTotal * 10 / 5) * 5 / 10f;
        // With 69.0, leftover is 9.0 and feet is round(60 / 12) = 5, giving 5, the feet label, 9.0
        // and the inch label. leftover stays a float, so it always prints with a decimal.
        float leftover = step % 12;
        int feet = Math.round((step - leftover) / 12);
        return feet + app.getResString(R.string.unit_feet) + leftover + app.getResString(R.string.in);
    }

    /**
     * The name of an activity level stored as 1..5 (given as text), from the profile's activity
     * strings; "" for anything else.
     */
    public static String formatActivityLevel(String level) {
        // The array index is the stored level minus one, so "3" selects the third string.
        int[] names = {R.string.string_user_raw_ratio_activity_1st, R.string.string_user_raw_ratio_activity_2nd,
                R.string.string_user_raw_ratio_activity_3rd, R.string.string_user_raw_ratio_activity_4th,
                R.string.string_user_raw_ratio_activity_5th};
        try {
            // A null or non-numeric level makes parseInt throw NumberFormatException, which is
            // caught, so the method returns "".
            int index = Integer.parseInt(level) - 1;
            // Levels below 1 or above 5 fall through to "".
            if (index >= 0 && index < names.length) {
                return app.getResString(names[index]);
            }
        } catch (NumberFormatException e) {
            // not a level
        }
        return "";
    }

    /** Same as formatFeetInches but with explicit unit labels. */
    public static String formatFeetInchesWithUnits(String heightCm, String cmLabel,
                                                   String feetLabel, String inchLabel) {
        if (TextUtils.isEmpty(heightCm)) return "";
        if (FormatConfig.isMetric()) {
            // Unlike formatFeetInches, no space is added; the caller's labels are concatenated
            // directly, and the same half-inch rounding follows.
            return heightCm + cmLabel;
        }
        float inchesTotal = Float.valueOf(heightCm) / 2.54f;
        float step = Math.round(inchesTotal * 10 / 5) * 5 / 10f;
        float leftover = step % 12;
        int feet = Math.round((step - leftover) / 12);
        return feet + feetLabel + leftover + inchLabel;
    }

    // ----- Weight deltas ----------------------------------------------------------------

    public static String formatDelta(float weightA, float weightB) {
        String out;
        // The result is weightB minus weightA, always printed with WEIGHT_DIVISION_100.
        switch (FormatConfig.displayMode) {
            case 1:
            case 2:
                SWeightUnitTransform lbForm = new SWeightUnitTransform(weightA, SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100);
                // In pound and stone modes both weights are converted to the display unit first,
                // subtracted there, and the difference is turned back into kg for formatting.
                out = formatWeightDivision(SWeightUnitTransform.lbToKg(new SWeightUnitTransform(weightB, SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100).getUnitWeight() - lbForm.getUnitWeight()), SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100);
                break;
            default:
                out = formatWeightDivision(weightB - weightA, SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100);
                break;
        }
        return out;
    }

    /** Difference of two weights, {@code before} minus {@code after}. */
    public static float weightDifference(SWeight before, SWeight after) {
        // The sign convention is before minus after, the reverse of formatDelta's argument order.
        float kgDelta = before.getUnitTransform().getRoundedWeight()
                - after.getUnitTransform().getRoundedWeight();
        // In pound and stone modes the difference of the unit weights is converted back to kg with
        // lbToKgDivision, at the division chosen by maxDivision for the two readings.
        if (FormatConfig.displayMode == 1 || FormatConfig.displayMode == 2) {
            kgDelta = SWeightUnitTransform.lbToKgDivision(
                    before.getUnitTransform().getUnitWeight()
                            - after.getUnitTransform().getUnitWeight(),
                    maxDivision(
                            before.getUnitTransform().getDivision(),
                            after.getUnitTransform().getDivision()));
        }
        return kgDelta;
    }

    // ----- Unit label lookups --------------------------------------------------------

    public static String unitLabel(BaseActivity activity) {
        String kg   = activity.getResourceText(R.string.style_wgt_unit_kg);
        String lb   = activity.getResourceText(R.string.style_wgt_unit_lb);
        String st   = activity.getResourceText(R.string.style_wgt_unit_st);
        // Jin mode (3) and any other value get an empty label; stone mode joins the stone and
        // pound labels with ":".
        switch (FormatConfig.displayMode) {
            case 0:  return kg;
            case 1:  return lb;
            case 2:  return st + ":" + lb;
            default: return "";
        }
    }

    // ----- Core weight formatting ----------------------------------------------------

    /** Formats a kg weight with WEIGHT_DIVISION_100. */
    public static String formatWeightDefault(float weightKg) {
        return formatWeightDivision(weightKg, SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100);
    }

    public static String formatWeightDivision(float weightKg, SWeightUnitTransform.SWeightDivision div) {
        return formatTransform(new SWeightUnitTransform(weightKg, div));
    }

    public static String formatWeightByCode(float weightKg, int divCode) {
        return formatTransform(new SWeightUnitTransform(
                weightKg, SWeightUnitTransform.SWeightDivision.fromCode(divCode)));
    }

    public static String formatWeightOf(SWeight entry) {
        return formatTransform(entry.getUnitTransform());
    }

    /**
     * The kg, lb and st labels come from app, so setApp must have run first.
     */
    public static String formatTransform(SWeightUnitTransform rounded) {
        return formatWithUnits(rounded,
                app.getResString(R.string.style_wgt_unit_kg),
                app.getResString(R.string.style_wgt_unit_lb),
                app.getResString(R.string.style_wgt_unit_st));
    }

    /** Entry point when callers only have a raw string. */
    public static String formatWeightString(String rawKgStr) {
        // Wraps the value with WEIGHT_DIVISION_100 and uses the labels from app.
        String result;
        try {
            result = formatWeightDivision(
                    Float.valueOf(rawKgStr),
                    SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100);
        } catch (NumberFormatException swallowed) {
            // a garbled value shouldn't crash - return raw
            result = rawKgStr;
        }
        return result;
    }

    /** Central dispatcher for kg/lb/st strings. */
    private static String formatWithUnits(SWeightUnitTransform weight,
                                            String unitShortA, String unitShortB, String altLabel) {
        // In every mode the numbers use English symbols, so the decimal separator is always a
        // period.
        switch (FormatConfig.displayMode) {
            case 1:
                DecimalFormat displayDf;
                // In pound mode, divisions 200, 100 and 50 print one decimal and division 10
                // prints two.
                switch (weight.getDivision()) {
                    case WEIGHT_DIVISION_200:
                    case WEIGHT_DIVISION_100:
                    case WEIGHT_DIVISION_50:
                        displayDf = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
                        break;
                    case WEIGHT_DIVISION_10:
                        displayDf = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
                        break;
                    default:
                        displayDf = null;
                        break;
                }
                return displayDf.format(weight.getUnitWeight()) + unitShortB;

            case 2:
                DecimalFormat secondaryDf;
                switch (weight.getDivision()) {
                    case WEIGHT_DIVISION_200:
                    case WEIGHT_DIVISION_100:
                    case WEIGHT_DIVISION_50:
                        secondaryDf = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
                        break;
                    case WEIGHT_DIVISION_10:
                        secondaryDf = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
                        break;
                    default:
                        secondaryDf = null;
                        break;
                }
                // A single leading "-" is added when either part is negative, and both parts are
                // then printed as absolute values. For example, stone -1 and pound -3.4 print as
                // -1, the alt label, 3.4 and the lb label.
                boolean st_UnderZero = weight.getStValue().stone < 0
                        || weight.getStValue().pound < 0;
                return (st_UnderZero ? "-" : "")
                        + Math.abs(weight.getStValue().stone)    + altLabel
                        + secondaryDf.format(Math.abs(weight.getStValue().pound)) + unitShortB;

            case 3:
                // jin is 0.5 kg
                return weight.getRoundedWeight() * 2 + "\u65a4";

            case 0:
            default:
                DecimalFormat mainDf;
                // In kilogram mode division 50 prints two decimals, unlike pound mode, where it
                // prints one.
                switch (weight.getDivision()) {
                    case WEIGHT_DIVISION_200:
                    case WEIGHT_DIVISION_100:
                        mainDf = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
                        break;
                    case WEIGHT_DIVISION_50:
                    case WEIGHT_DIVISION_10:
                        mainDf = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
                        break;
                    default:
                        mainDf = null;
                        break;
                }
                return mainDf.format(weight.getRoundedWeight()) + unitShortA;
        }
    }

    public static String formatWeightStringByCode(String rawKgStr, int divCode) {
        // No exception is caught here; non-numeric text throws NumberFormatException to the
        // caller.
        return formatWeightDivision(Float.valueOf(rawKgStr),
                SWeightUnitTransform.SWeightDivision.fromCode(divCode));
    }

    /** Like formatWithUnits but with empty unit labels and ":" as the stone separator. */
    public static String formatTransformPlain(SWeightUnitTransform weight) {
        // With empty labels, kilogram mode gives just the number, for example "58.5", and stone
        // mode gives "stone:pounds".
        return formatWithUnits(weight, "", "", ":");
    }

    public static String formatPlain(float weightKg) {
        return formatPlainByCode(weightKg,
                SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100.code);
    }

    /** String variant of formatWithUnits; returns the input unchanged if it is not a number. */
    public static String formatStringWithUnits(String rawKgStr, String unitShortA, String unitShortB, String altLabel) {
        String result;
        try {
            // Always uses WEIGHT_DIVISION_100 and the caller's labels; non-numeric text comes back
            // unchanged after the stack trace is printed.
            result = formatWithUnits(
                    new SWeightUnitTransform(
                            Float.valueOf(rawKgStr),
                            SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100),
                    unitShortA, unitShortB, altLabel);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = rawKgStr;
        }
        return result;
    }

    public static String formatPlainByCode(float weightKg, int divCode) {
        // ":" separates stone and pounds
        return formatWithUnits(
                new SWeightUnitTransform(
                        weightKg, SWeightUnitTransform.SWeightDivision.fromCode(divCode)),
                "", "", ":");
    }

    public static String formatPlainDivision(float weightKg,
                                              SWeightUnitTransform.SWeightDivision div) {
        return formatWithUnits(new SWeightUnitTransform(weightKg, div), "", "", ":");
    }

    public static String formatDeviceWeight(float weightKg) {
        String out;
        // A weight of exactly zero means no reading and shows the placeholder.
        if (weightKg == 0) {
            out = FormatConfig.EMPTY_VALUE;
        } else {
            // Same as formatTransform with WEIGHT_DIVISION_100, except the transform is built with
            // the Device formula.
            out = formatTransform(
                    new SWeightUnitTransform(
                            weightKg,
                            SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100,
                            SWeightUnitTransform.SWeightFormula.Device));
        }
        return out;
    }

    public static String formatRoundedWeight(float weightKg) {
        // The jin character is removed first, so jin mode also yields a plain number.
        String plain = formatPlain(weightKg).replace("\u65a4", "");
        if (!plain.contains(":"))
            return String.valueOf(Math.round(Float.valueOf(plain)));
        // A ":" appears only in stone mode, where each part is rounded on its own, for example
        // "9:3.4" becomes "9:3".
        String[] parts = plain.split(":");
        return Math.round(Float.valueOf(parts[0])) + ":"
                + Math.round(Float.valueOf(parts[1]));
    }

    public static String formatRoundedValue(float sourceValue) {
        String rounded = "";
        switch (FormatConfig.displayMode) {
            case 0:
                // Rounds to two decimals without a fixed pattern, so trailing zeros are dropped:
                // 58.456 becomes 58.46, but 58.5 stays "58.5".
                rounded += (float) Math.round(sourceValue * 100) / 100;
                break;

            case 1:
                rounded += (float) Math.round(SWeightUnitTransform.kgToLb(sourceValue) * 100) / 100;
                break;

            case 2:
                SWeightUnitTransform.SWeightUnitSt converted = SWeightUnitTransform.kgToSt(sourceValue);
                // Only the pounds are rounded; the stone part is appended as returned by kgToSt.
                rounded += converted.stone + ":" + (float) Math.round(converted.pound * 100) / 100;
                break;

            // Jin mode and any other mode return "".
            default: break;
        }
        return rounded;
    }

    public static String formatSignedDelta(float kgValue) {
        String value = formatWeightDivision(kgValue,
                SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100);
        // Only positive values get a "+"; negative values already carry a "-" from the formatter,
        // and zero has no sign.
        if (kgValue > 0) return "+" + value;
        return value;
    }

    public static SpannableString errorText(BaseActivity activity) {
        final SpannableString RESULT = new SpannableString("Err");
        int spValue = DensityUtils.spToPx(activity, 50);
        // The span covers all three characters of "Err" at 50sp.
        RESULT.setSpan(new AbsoluteSizeSpan(spValue), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return RESULT;
    }

    // ----- Signed variants — same dispatch but with explicit + signs -----------------

    public static String formatSigned(float weightKg) {
        return formatSignedDivision(weightKg,
                SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100);
    }

    public static String formatSignedDivision(float weightKg,
                                                SWeightUnitTransform.SWeightDivision div) {
        return formatSignedTransform(new SWeightUnitTransform(weightKg, div));
    }

    public static String formatSignedTransform(SWeightUnitTransform weight) {
        return formatSignedWithUnits(weight,
                app.getResString(R.string.style_wgt_unit_kg),
                app.getResString(R.string.style_wgt_unit_lb),
                app.getResString(R.string.style_wgt_unit_st));
    }

    private static String formatSignedWithUnits(SWeightUnitTransform weight,
                                                  String unitShortA, String unitShortB, String altLabel) {
        DecimalFormat displayDf = null;
        switch (weight.getDivision()) {
            case WEIGHT_DIVISION_200:
            case WEIGHT_DIVISION_100:
                // The pattern's positive and negative parts give every non-zero value an explicit
                // sign, for example +1.5 or -0.25 for division 50.
                displayDf = new DecimalFormat("+0.0;-0.0", new DecimalFormatSymbols(Locale.ENGLISH));
                break;
            case WEIGHT_DIVISION_50:
            case WEIGHT_DIVISION_10:
                displayDf = new DecimalFormat("+0.00;-0.00", new DecimalFormatSymbols(Locale.ENGLISH));
                break;
            default:
                break;
        }

        String out;
        switch (FormatConfig.displayMode) {
            case 1:
                // Pound mode does not use the pattern; the absolute value is printed as a raw
                // float after the chosen sign.
                out = ((weight.getUnitWeight() < 0) ? "-" :
                        (weight.getUnitWeight() > 0) ? "+" : "")
                        + Math.abs(weight.getUnitWeight()) + unitShortB;
                break;
            case 2:
                // The sign comes from either part.
                out = ((weight.getStValue().stone < 0 || weight.getStValue().pound < 0) ? "-" :
                        (weight.getStValue().stone > 0 || weight.getStValue().pound > 0) ? "+" : "")
                        + Math.abs(weight.getStValue().stone)   + altLabel
                        + Math.abs(weight.getStValue().pound)  + unitShortB;
                break;
            case 3:
                // jin is 0.5 kg
                out = weight.getRoundedWeight() * 2 + "\u65a4";
                break;
            case 0:
            default:
                // The rounded kg value takes its sign from the pattern, so zero would print as
                // +0.0 or -0.0.
                out = displayDf.format(weight.getRoundedWeight()) + unitShortA;

                // no sign on a zero value
                if ((weight.getRoundedWeight() == 0f))
                    out = out.replace("+", "").replace("-", "");
                break;
        }
        return out;
    }

    public static void setApp(MainApplication app) {
        UnitFormatter.app = app;
    }

    public static float round2(float value) {
        // For example, 1.234 becomes 123.4, then 123 after rounding, then 1.23; the float cast
        // keeps the division from being an integer division.
        return (float) Math.round(value * 100) / 100;
    }

    /**
     * Builds a {@link SpannableString} that renders the numeric portion at a larger text size
     * and the unit label portion at a smaller text size, giving a visually hierarchical
     * weight display (e.g. "58.5" large + "kg" small).
     *
     * The split points are the unit labels of the current display mode found in {@code unit}.
     *
     * @param activity context used to convert SP dimensions to pixels
     * @param unit     the formatted weight text, including its unit labels
     */
    public static SpannableString buildSpannedText(BaseActivity activity, String unit) {
        SpannableString ss;
        String kg = activity.getResourceText(R.string.style_wgt_unit_kg);
        String unit_lb   = activity.getResourceText(R.string.style_wgt_unit_lb);
        String st   = activity.getResourceText(R.string.style_wgt_unit_st);
        try {
            ss = new SpannableString(unit);
            // Numbers are drawn at 50sp and unit labels at 25sp.
            int wfSize = DensityUtils.spToPx(activity, 50);
            int wgSize = DensityUtils.spToPx(activity, 25);
            // The first occurrence of the pound label is the split point in pound and stone modes;
            // kilogram mode replaces it with the kg label's index.
            int noSt = unit.indexOf(unit_lb);
            switch (FormatConfig.displayMode) {
                case 0:
                    noSt = unit.indexOf(kg);
                    ss.setSpan(new AbsoluteSizeSpan(wfSize), 0, noSt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(wgSize), noSt, unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 1:
                    ss.setSpan(new AbsoluteSizeSpan(wfSize), 0, noSt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(wgSize), noSt, unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    // Stone mode needs four spans. For example, with labels st and lb, "9st3.4lb"
                    // shows 9 large, st small, 3.4 large and lb small.
                    int stIndex = unit.indexOf(st);
                    ss.setSpan(new AbsoluteSizeSpan(wfSize), 0, stIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(wgSize), stIndex, stIndex + st.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(wfSize), stIndex + st.length(), noSt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(wgSize), noSt, unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // In jin or any other mode no span is set, and the text is returned at its
                    // default size.
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ss = null;
        }
        return ss;
    }
}
