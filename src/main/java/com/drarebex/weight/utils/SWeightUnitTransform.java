/*
 * Converts a kilogram weight into a kg value, a pound value and a stone-plus-pound value, each
 * rounded to a step chosen by the scale division, and can be passed between Android components as
 * a Parcelable. The main constructor first quantizes the kg value. It then derives the pound value
 * either by float rounding or by a fixed-point integer path, depending on the formula. Finally it
 * splits that pound value into stone and pounds, so stValue follows unitWeight, not roundedWeight.
 * The static helpers can also be called on their own for one-way conversions between kg, lb and
 * st.
 */
package com.drarebex.weight.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Converts a kg weight into lb and st values rounded to the scale's division.
 */

public class SWeightUnitTransform implements Parcelable {
    private float roundedWeight;

    /**
     * The public constructors need a non-null division, because switching on a null enum throws
     * NullPointerException.
     */
    private SWeightDivision division;
    /**
     * Holds the pound value; a positive value passed by the caller is kept unrounded.
     */
    private float unitWeight;
    private SWeightUnitSt stValue;
    private SWeightFormula formula;

    public static enum SWeightFormula {
        Default,
        Device;
    }

    public enum SWeightDivision {
        /**
         * fromCode matches on code, while parceling stores ordinal(); the two agree here because
         * the constants are declared in code order 0 to 3.
         */
        WEIGHT_DIVISION_100(0), WEIGHT_DIVISION_50(1), WEIGHT_DIVISION_10(2), WEIGHT_DIVISION_200(3);

        public int code;

        SWeightDivision(int code) {
            this.code = code;
        }

        /**
         * Linear search over the constants; an unknown code such as 7 falls back to
         * WEIGHT_DIVISION_100 instead of failing.
         */
        public static SWeightDivision fromCode(int code) {
            SWeightDivision result = WEIGHT_DIVISION_100;

            for (SWeightDivision value : values()) {
                if (value.code == code) {
                    result = value;
                    break;

                }
            }
            return result;
        }
    }

    public SWeightUnitTransform(float weight, SWeightDivision division) {
        // Passing 0 for unitWeight makes the main constructor compute the pound value, since only
        // values above 0 are taken as given.
        this(weight, 0, division, SWeightFormula.Default);
    }

    public SWeightUnitTransform(float weight, SWeightDivision division, SWeightFormula formula) {
        this(weight, 0, division, formula);
    }

    public SWeightUnitTransform(float weight, float unitWeight, SWeightDivision division) {
        this(weight, unitWeight, division, SWeightFormula.Default);
    }

    public SWeightUnitTransform(float weight, float unitWeight, SWeightDivision division, SWeightFormula formula) {
        // division must be assigned before quantizeToDivision runs, because that method switches
        // on the field rather than on a parameter.
        this.division = division;
        this.formula = formula;
        this.roundedWeight = quantizeToDivision(weight);

        switch (formula) {
            case Device:
                // A unitWeight of zero or less means compute it from the raw kg weight, not from
                // roundedWeight. The Device path turns 70 kg into 154.40 lb at
                // WEIGHT_DIVISION_100.
                this.unitWeight = unitWeight <= 0 ? kgToLbDivision(weight, division) : unitWeight;
                break;
            default:
                // 70 kg is 154.3236 lb, and at WEIGHT_DIVISION_100 round(771.618) / 5 gives 154.4.
                this.unitWeight = unitWeight <= 0 ? roundLbToDivision(weight, division) : unitWeight;
        }
        this.stValue = lbToStDivision(this.unitWeight, division);
    }

    protected SWeightUnitTransform(Parcel in) {
        // Reads must follow writeToParcel's order exactly: float, int, float, parcelable, int. A
        // -1 marks a null enum, and any other int is used as an ordinal.
        roundedWeight = in.readFloat();
        int tmpDivision = in.readInt();
        division = tmpDivision == -1 ? null : SWeightDivision.values()[tmpDivision];
        unitWeight = in.readFloat();
        stValue = in.readParcelable(SWeightUnitSt.class.getClassLoader());
        int tmpFormula = in.readInt();
        formula = tmpFormula == -1 ? null : SWeightFormula.values()[tmpFormula];
    }

    public SWeightDivision getDivision() {
        return division;
    }

    public float getRoundedWeight() {
        return roundedWeight;
    }

    public float getUnitWeight() {
        return unitWeight;
    }

    public SWeightUnitSt getStValue() {
        return stValue;
    }

    ///称重区间量化
    private float quantizeToDivision(float weight) {
        // Steps are 0.01, 0.05, 0.1 and 0.2 kg for divisions 10, 50, 100 and 200. For example,
        // 70.26 kg at WEIGHT_DIVISION_50 becomes round(1405.2) / 20 = 70.25.
        switch (division) {
            case WEIGHT_DIVISION_10:
                return Math.round(weight * 100) / 100.0f;
            case WEIGHT_DIVISION_50:
                return Math.round(weight * 20) / 20.0f;
            case WEIGHT_DIVISION_100:
                return Math.round(weight * 10) / 10.0f;
            case WEIGHT_DIVISION_200:
                return Math.round(weight * 5) / 5.0f;
        }

        return 0;
    }

    /**
     * 归一到称重区间
     *
     * @param weight：kg
     */
    public static float roundLbToDivision(float weight, SWeightDivision division) {
        float lb = kgToLb(weight);
        // Pound steps are 0.02, 0.1, 0.2 and 0.5 lb for divisions 10, 50, 100 and 200.
        switch (division) {
            case WEIGHT_DIVISION_10:
                return Math.round(lb * 50) / 50.0f;
            case WEIGHT_DIVISION_50:
                return Math.round(lb * 10) / 10.0f;
            case WEIGHT_DIVISION_100:
                return Math.round(lb * 5) / 5.0f;
            case WEIGHT_DIVISION_200:
                return Math.round(lb * 2) / 2.0f;
        }

        return lb;
    }

    /**
     * kg转lb
     */
    public static float kgToLb(float kg) {
        // Divides by the kg-per-lb factor with no rounding, so 70 kg gives about 154.3236 lb.
        return kg / 0.4535924f;
    }

    /**
     * kg转lbDivision
     */
    public static float kgToLbDivision(float kg, SWeightDivision division) {
        // hundredths of a kg; 144482 / 65536 is the fixed-point kg-to-lb factor
        long value = (int) (kg * 100);
        // The kg value is already truncated to whole hundredths, and the integer product is
        // truncated again to hundredths of a lb. It is then rounded half up to a multiple of 2,
        // 10, 20 or 50 hundredths. For 70 kg, 7000 * 144482 / 65536 = 15432, so
        // WEIGHT_DIVISION_100 gives (15432 + 10) / 20 * 20 = 15440, which is 154.40 lb.
        switch (division) {
            case WEIGHT_DIVISION_10:
                value = (value * 144482L / 65536L + 1) / 2L * 2;
                break;
            case WEIGHT_DIVISION_50:
                value = (value * 144482L / 65536L + 5) / 10L * 10;
                break;
            case WEIGHT_DIVISION_100:
                value = (value * 144482L / 65536L + 10) / 20L * 20;
                break;
            case WEIGHT_DIVISION_200:
                value = (value * 144482L / 65536L + 25) / 50L * 50;
                break;
            default:
                break;
        }

        return value / 100.0f;
    }

    public static SWeightUnitSt kgToSt(float kg) {
        float lb = kgToLb(kg);

        SWeightUnitSt result = new SWeightUnitSt();
        // Stone is the truncated quotient and pound the remainder, with no rounding, so 70 kg
        // gives 11 st and about 0.3236 lb.
        result.stone = (int) (lb / 14);
        result.pound = lb - result.stone * 14.0f;

        return result;
    }


    public static SWeightUnitSt kgToStDivision(float kg, SWeightDivision division) {
        // Pounds are rounded twice with the same step: once as a total in roundLbToDivision and
        // again as the remainder in lbToStDivision.
        return lbToStDivision(roundLbToDivision(kg, division), division);
    }

    public static float lbToKgDivision(float weight, SWeightDivision division) {
        float kg = lbToKg(weight);
        // Uses the same kg steps as quantizeToDivision, so a converted value lands on that
        // division's kg grid.
        switch (division) {
            case WEIGHT_DIVISION_10:
                return Math.round(kg * 100) / 100.0f;
            case WEIGHT_DIVISION_50:
                return Math.round(kg * 20) / 20.0f;
            case WEIGHT_DIVISION_100:
                return Math.round(kg * 10) / 10.0f;
            case WEIGHT_DIVISION_200:
                return Math.round(kg * 5) / 5.0f;
        }

        return kg;
    }

    public static float lbToKg(float lb) {
        return lb * 0.4535924f;
    }

    public static SWeightUnitSt lbToSt(float lb) {
        // Fixed to WEIGHT_DIVISION_50, so the pound part is rounded to 0.1 lb.
        return lbToStDivision(lb, SWeightDivision.WEIGHT_DIVISION_50);
    }

    public static SWeightUnitSt lbToStDivision(float lb, SWeightDivision division) {
        SWeightUnitSt result = new SWeightUnitSt();
        result.stone = (int) (lb / 14);
        result.pound = lb - result.stone * 14.0f;

        // Only the pound remainder is rounded, with the same lb steps as roundLbToDivision.
        switch (division) {
            case WEIGHT_DIVISION_10:
                result.pound = Math.round(result.pound * 50) / 50.0f;
                break;
            case WEIGHT_DIVISION_50:
                result.pound = Math.round(result.pound * 10) / 10.0f;
                break;
            case WEIGHT_DIVISION_100:
                result.pound = Math.round(result.pound * 5) / 5.0f;
                break;
            case WEIGHT_DIVISION_200:
                result.pound = Math.round(result.pound * 2) / 2.0f;
                break;
        }
        // Rounding can push the remainder to 14. For example, 27.99 lb at WEIGHT_DIVISION_50 is 1
        // st 13.99 lb, which rounds to 14.0 and carries to 2 st 0 lb.
        if (result.pound >= 14.0f) {
            result.stone += 1;
            result.pound -= 14.0f;
        }

        return result;
    }

    public static float stToKgDivision(SWeightUnitSt st, SWeightDivision division) {
        return lbToKgDivision(stToLb(st), division);
    }

    public static float stToKg(SWeightUnitSt st) {
        return lbToKg(stToLb(st));
    }

    public static float stToLb(SWeightUnitSt st) {
        // pound is added as is, so a pound value of 14 or more still gives the correct total.
        return st.stone * 14.0f + st.pound;
    }

    public static class SWeightUnitSt implements Parcelable {
        /**
         * Public mutable fields; lbToStDivision leaves pound below 14, but callers can set any
         * values.
         */
        public int stone;
        public float pound;

        public SWeightUnitSt() {
        }

        protected SWeightUnitSt(Parcel in) {
            stone = in.readInt();
            pound = in.readFloat();
        }

        public static final Creator<SWeightUnitSt> CREATOR = new Creator<SWeightUnitSt>() {
            @Override
            public SWeightUnitSt createFromParcel(Parcel in) {
                return new SWeightUnitSt(in);
            }

            @Override
            public SWeightUnitSt[] newArray(int size) {
                return new SWeightUnitSt[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes stone then pound, the same order the Parcel constructor reads them.
            dest.writeInt(stone);
            dest.writeFloat(pound);
        }

        @Override
        public String toString() {
            return "SWeightUnitSt{" +
                    "st=" + stone +
                    ", lb=" + pound +
                    '}';
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(roundedWeight);
        // The ordinal is written, not the code field, so reordering the enum constants would
        // change which constant a stored ordinal maps back to.
        dest.writeInt(division == null ? -1 : division.ordinal());
        dest.writeFloat(unitWeight);
        // stValue is written as a nested Parcelable and read back with SWeightUnitSt's class
        // loader.
        dest.writeParcelable(stValue, flags);
        dest.writeInt(formula == null ? -1 : formula.ordinal());
    }

    public static final Creator<SWeightUnitTransform> CREATOR = new Creator<SWeightUnitTransform>() {
        @Override
        public SWeightUnitTransform createFromParcel(Parcel in) {
            return new SWeightUnitTransform(in);
        }

        @Override
        public SWeightUnitTransform[] newArray(int size) {
            return new SWeightUnitTransform[size];
        }
    };
}
