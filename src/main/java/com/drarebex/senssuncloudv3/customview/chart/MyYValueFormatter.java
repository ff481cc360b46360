/*
 * Turns chart Y-axis numbers into labels, choosing the label style from a sensor-type code fixed
 * when the formatter is built.
 */
package com.drarebex.senssuncloudv3.customview.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;

public class MyYValueFormatter extends ValueFormatter {

    public float min, max;
    String sensorType = "02";

    public MyYValueFormatter() {
    }

    public MyYValueFormatter(String sensorType) {
        this.sensorType = sensorType;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast drops the fraction before getValue widens it back to float, so 72.6 is labelled
        // from "72.0".
        return getValue((int) value);
    }


    private String getValue(float value) {
        String str = "";
        // Any code other than "02" or "06", null included, gets a percent suffix.
        if ("02".equals(sensorType)) {
            str = UnitUtilsV3.getStrWeightByUnit("" + value);
        } else if ("06".equals(sensorType)) {
            str = value + "  ";
        } else {
            str = value + "%";
        }
        return str;
    }

}
