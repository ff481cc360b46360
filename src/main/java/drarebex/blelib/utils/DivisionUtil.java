/*
 * Rounds a weight to the nearest multiple of the scale's step and returns it as text. Each method
 * maps the division code through SWeightDivision.fromCode to its own step table, one for kg and
 * one for lb. Locale.US keeps the decimal point a dot in every locale.
 */
package drarebex.blelib.utils;

import com.drarebex.weight.utils.SWeightUnitTransform.SWeightDivision;

import java.util.Locale;

/**
 * A weight as text at the scale's division (0 = 0.1 kg, 1 = 0.05 kg, 2 = 0.01 kg, 3 = 0.2 kg;
 * pounds on the matching lb grid).
 */
public class DivisionUtil {

    /**
     * The step is 0.05, 0.01 or 0.2 kg for the three named divisions, and 0.1 kg for any other
     * division. Two decimals are shown only when the step is below 0.1.
     */
    public static String getWeightByDivision(int division, float weightKG) {
        SWeightDivision d = SWeightDivision.fromCode(division);
        float step;
        switch (d) {
            case WEIGHT_DIVISION_50: step = 0.05f; break;
            case WEIGHT_DIVISION_10: step = 0.01f; break;
            case WEIGHT_DIVISION_200: step = 0.2f; break;
            default: step = 0.1f; break;
        }
        // Rounds to the nearest multiple of the step. For example, 70.03 kg at step 0.05 gives
        // 1400.6, which rounds to 1401 and prints as "70.05".
        float rounded = Math.round(weightKG / step) * step;
        return String.format(Locale.US, step < 0.1f ? "%.2f" : "%.1f", rounded);
    }

    public static String getWeightByDivisionLB(int division, float weightLB) {
        float step;
        switch (SWeightDivision.fromCode(division)) {
            case WEIGHT_DIVISION_10: step = 0.02f; break;
            case WEIGHT_DIVISION_50: step = 0.1f; break;
            case WEIGHT_DIVISION_200: step = 0.5f; break;
            default: step = 0.2f; break;
        }
        // For example, 150.27 lb at the default step of 0.2 gives 751.35, which rounds to 751 and
        // prints as "150.2". Only the 0.02 step prints two decimals.
        float rounded = Math.round(weightLB / step) * step;
        return String.format(Locale.US, step < 0.1f ? "%.2f" : "%.1f", rounded);
    }
}
