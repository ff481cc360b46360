package com.drarebex.senssuncloudv2.utils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * X-axis labels of the band curves, whose x values are minutes of the day: "HH:mm".
 */
public class MyXTimeValueFormatter extends ValueFormatter {

    /** chart: the curve whose x axis it labels. */
    public MyXTimeValueFormatter(BarLineChartBase<?> chart) {
    }

    @Override
    public String getFormattedValue(float value) {
        int minutes = Math.round(value);
        return String.format(Locale.ENGLISH, "%02d:%02d", (minutes / 60) % 24, minutes % 60);
    }
}
