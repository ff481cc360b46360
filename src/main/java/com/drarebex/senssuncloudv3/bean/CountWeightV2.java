package com.drarebex.senssuncloudv3.bean;

import com.drarebex.weight.utils.SWeightUnitTransform;
import com.drarebex.weight.utils.SWeightUnitTransform.SWeightDivision;
import com.drarebex.weight.utils.SWeightUnitTransform.SWeightUnitSt;

import java.util.Locale;

/**
 * A weight in kg shown in the other units (lb, st:lb, jin), rounded to the scale's division
 * (the record's "45" value: 0 = 0.1 kg/0.2 lb, 1 = 0.05 kg, 2 = 0.01 kg, 3 = 0.2 kg).
 */
public class CountWeightV2 {
    private final float kg;
    private final SWeightDivision division;

    public CountWeightV2(String weight, String unit, String division) {
        float value = parse(weight);
        this.kg = "KG".equalsIgnoreCase(unit) ? value : SWeightUnitTransform.lbToKg(value);
        this.division = SWeightDivision.fromCode((int) parse(division));
    }

    private static float parse(String text) {
        try {
            return text == null ? 0 : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getKgWeight() {
        return String.format(Locale.US, division == SWeightDivision.WEIGHT_DIVISION_10 ? "%.2f" : "%.1f", kg);
    }

    public String getLbWeight() {
        return String.format(Locale.US, "%.1f", SWeightUnitTransform.kgToLbDivision(kg, division));
    }

    /** Whole stones of the st:lb form. */
    public String getStWeight() {
        return String.valueOf(st().stone);
    }

    /** Remaining pounds of the st:lb form. */
    public String getStlbWeight() {
        return String.format(Locale.US, "%.1f", st().pound);
    }

    /** The weight in jin (half kilograms). */
    public float getJinWeight() {
        return Math.round(kg * 2 * 10) / 10f;
    }

    private SWeightUnitSt st() {
        return SWeightUnitTransform.kgToStDivision(kg, division);
    }

    /** kg converted to lb, formatted with the given pattern. */
    public static String getLbWeight(String format, Float kg) {
        return String.format(Locale.US, format, SWeightUnitTransform.kgToLb(kg == null ? 0 : kg));
    }
}
