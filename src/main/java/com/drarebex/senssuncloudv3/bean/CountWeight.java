package com.drarebex.senssuncloudv3.bean;

import com.drarebex.weight.utils.SWeightUnitTransform;

import java.util.Locale;

/**
 * A weight picked on a wheel, in kg or lb, read back in kg (one decimal) or lb.
 */
public class CountWeight {
    private final float kg;

    public CountWeight(float weight, String unit) {
        this.kg = "KG".equalsIgnoreCase(unit) ? weight : SWeightUnitTransform.lbToKg(weight);
    }

    public float getKgWeight() {
        return Math.round(kg * 10) / 10f;
    }

    public static String getLbWeight(String format, float kg) {
        return String.format(Locale.US, format, SWeightUnitTransform.kgToLb(kg));
    }
}
