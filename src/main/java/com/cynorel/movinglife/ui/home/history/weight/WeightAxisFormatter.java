/*
 * Turns x positions on the weight chart into date labels. Points sit at x = 0, 2, 4, …, so each
 * format method halves x to find an entry and formats that entry's weight timestamp. A position
 * past the last entry, or any position when the list is empty, gets a date counted back from now
 * instead. WeightChartFragment sets the entries and the chart type before each redraw, and both
 * are read on every label call.
 */
package com.cynorel.movinglife.ui.home.history.weight;

import com.github.mikephil.charting.data.Entry;
import com.cynorel.movinglife.ui.utils.DateUtils;

import java.util.Calendar;
import java.util.List;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class WeightAxisFormatter extends ValueFormatter {
    /**
     * Raw list of WeightEntry indexed by x / 2; it must be set before chartType is 1 to 4, because
     * every format method reads its size.
     */
    List entries;
    /**
     * Label format: 1 month-day, 2 month, 3 year, 4 week range; any other value prints the raw x.
     */
    int chartType;

    public void setEntries(List entries) {
        this.entries = entries;
    }

    @Override
    public String getFormattedValue(float value) {
        switch (chartType) {
            case 1:
                return formatDay(value);
            case 2:
                return formatMonth(value);
            case 3:
                return formatMonthYear(value);
            case 4:
                return formatWeek(value);
            default:
                return String.valueOf(value);
        }
    }

    @Override
    public String getPointLabel(Entry e) {
        return super.getPointLabel(e);
    }

    // Entries are placed at every second x position, so the label index is x / 2
    String formatDay(float value) {
        // The int cast truncates toward zero, so x = 3 maps to entry 1 and x = -1 maps to entry 0.
        int index = (int) (value / 2);
        if (entries.size() > 0 && index < entries.size()) {
            WeightEntry weightEntry = (WeightEntry) entries.get(index);
            long timestamp = weightEntry.weight.getTimestamp();
            return DateUtils.formatMonthDay(timestamp);
        } else {
            Calendar calendar = Calendar.getInstance();
            // Fallback counts days back from today: index 6 is today and index 4 is two days ago,
            // so seven slots end on the current day.
            calendar.add(Calendar.DAY_OF_MONTH, -(6 - index));
            long timestamp = calendar.getTimeInMillis();
            return DateUtils.formatMonthDay(timestamp);
        }
    }

    String formatWeek(float value) {
        int index = (int) (value / 2);
        if (entries.size() > 0 && index < entries.size()) {
            WeightEntry weightEntry = (WeightEntry) entries.get(index);
            long timestamp = weightEntry.weight.getTimestamp();
            return DateUtils.formatWeekRangeShort(timestamp);
        } else {
            Calendar calendar = Calendar.getInstance();
            // Offset -(4 - index) + 1 weeks: index 3 is the current week and index 0 is three
            // weeks back.
            calendar.add(Calendar.WEEK_OF_YEAR, -(4 - index) + 1);
            long timestamp = calendar.getTimeInMillis();
            return DateUtils.formatWeekRangeShort(timestamp);
        }
    }

    String formatMonth(float value) {
        int index = (int) (value / 2);
        if (entries.size() > 0 && index < entries.size()) {
            WeightEntry weightEntry = (WeightEntry) entries.get(index);
            long timestamp = weightEntry.weight.getTimestamp();
            return DateUtils.formatMonth(timestamp);
        } else {
            Calendar calendar = Calendar.getInstance();
            // Offset -(12 - index) + 1 months: index 11 is this month and index 0 is eleven months
            // back.
            calendar.add(Calendar.MONTH, -(12 - index) + 1);
            long timestamp = calendar.getTimeInMillis();
            return DateUtils.formatMonth(timestamp);
        }
    }

    String formatMonthYear(float value) {
        int index = (int) (value / 2);
        if (entries.size() > 0 && index < entries.size()) {
            WeightEntry weightEntry = (WeightEntry) entries.get(index);
            long timestamp = weightEntry.weight.getTimestamp();
            return DateUtils.formatYearEnglish(timestamp);
        } else {
            Calendar calendar = Calendar.getInstance();
            // Same month offsets as formatMonth, printed as the year of the resulting date.
            calendar.add(Calendar.MONTH, -(12 - index) + 1);
            long timestamp = calendar.getTimeInMillis();
            return DateUtils.formatYearEnglish(timestamp);
        }
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }
}
