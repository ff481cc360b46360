/*
 * Formats weight-history chart values by metric. Weight, SUB_FAT and LEAN_BODY_MASS go through
 * UnitFormatter.formatPlain, the listed index and score metrics are cut to whole numbers, and
 * every other metric is rounded to one decimal.
 */
package app.history.weight;

import com.cynorel.movinglife.ui.home.history.constant.HistoryWeightType;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.util2.UnitFormatter;

public class WeightValueFormatter extends ValueFormatter {

    /**
     * Overwritten by the constructor, so this default only matters if null is passed in.
     */
    HistoryWeightType type = HistoryWeightType.WEIGHT;

    public WeightValueFormatter(HistoryWeightType type) {
        this.type = type;
    }

    private String formatValue(float value) {
        String text = "";

        switch (type) {
            case WEIGHT:
            case SUB_FAT:
            case LEAN_BODY_MASS:
                text = UnitFormatter.formatPlain(value);
                break;
            case BMI:
            case VISCERAL_FAT:
            case BODY_AGE:
            case BMR:
            case AMR:
            case MUSCLE_STORAGE_LEVEL:
            case CI:
                // The int cast truncates toward zero, so 23.9 shows as 23, not 24.
                text = "" + (int)value;
                break;
            default:
                // Reached by the rate metrics, BONE, BONE_MUSCLE and PROTEIN, among others: 45.67
                // becomes 456.7, then 457, then 45.7.
                float v = ((float) Math.round(value * 10)) / 10;
                text = "" + v;
        }
        return text;
    }

    @Override
    public String getFormattedValue(float value) {
        return formatValue(value);
    }


}
