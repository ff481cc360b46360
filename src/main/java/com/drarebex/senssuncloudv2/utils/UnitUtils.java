package com.drarebex.senssuncloudv2.utils;

import java.math.BigDecimal;

/**
 * Weight unit conversions of the goal pickers: kg, lb and stone:lb (lb on the 0.2 lb grid of the
 * pickers, text like "10st3.4lb").
 */
public class UnitUtils {
    private static final float KG_PER_LB = 0.4535924f;

    /** A weight in stones and pounds. */
    public static class LtImpl {
        public int st;
        public float lb;
    }

    public static float kgToLb(float kg) {
        return Math.round(kg / KG_PER_LB * 10) / 10f;
    }

    public static float lbToKg(float lb) {
        return Math.round(lb * KG_PER_LB * 10) / 10f;
    }

    public static float stToKg(LtImpl lt) {
        return lbToKg(lt.st * 14 + lt.lb);
    }

    /** "Xst Y.Ylb" text of a kg weight, pounds rounded to the 0.2 lb grid. */
    public static String kgToSt(float kg) {
        float lb = Math.round(kg / KG_PER_LB / 0.2f) * 0.2f;
        int st = (int) (lb / 14);
        float rest = lb - st * 14;
        return st + "st" + new BigDecimal(rest).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "lb";
    }
}
