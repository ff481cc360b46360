/*
 * Chart value formatter that shows circumference values rounded to one decimal place; the stored
 * type does not change the output.
 */
package app.history.circumference;

import com.cynorel.movinglife.ui.home.history.constant.HistoryCircumferenceType;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class CircumferenceValueFormatter extends ValueFormatter {

    HistoryCircumferenceType type = HistoryCircumferenceType.NECK;

    public CircumferenceValueFormatter(HistoryCircumferenceType type) {
        this.type = type;
    }

    private String formatValue(float value) {
        // Rounds to tenths, so 12.34 becomes 123.4, then 123, then 12.3, and a whole value prints
        // as 12.0.
        float v = ((float) Math.round(value * 10)) / 10;
        String text = "" + v;
        return text;
    }

    @Override
    public String getFormattedValue(float value) {
        return formatValue(value);
    }


}
