/*
 * Turns x-axis values of the circumference history chart into date labels, choosing the format
 * from the range type set through setRangeType. Each formatter halves the axis value to get an
 * index into the list passed to setEntries, then labels the point with that entry's record
 * timestamp. Past the end of the list, it counts back from the current date instead. setEntries
 * must run before any label is requested, since every formatter reads the list size.
 */
package com.cynorel.movinglife.ui.home.history.circumference;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.cynorel.movinglife.ui.utils.DateUtils;

import java.util.Calendar;
import java.util.List;

public class CircumferenceAxisFormatter extends ValueFormatter {
    List<CircumferenceEntry> entries;
    int rangeType;

    public void setRangeType(int filterType) {
        this.rangeType = filterType;
    }

    @Override
    public String getFormattedValue(float value) {
        String result = "";

        // 1 is days, 2 months, 3 years and 4 weeks; any other value, including the default 0,
        // prints the raw float.
        switch (rangeType) {
            case 1:
                result = formatDay(value);
                break;
            case 2:
                result = formatMonth(value);
                break;
            case 3:
                result = formatYear(value);
                break;
            case 4:

                result = formatWeek(value);

                break;
            default:
                result = String.valueOf(value);
                break;
        }

        return result;
    }

    @Override
    public String getPointLabel(Entry entry) {
        return super.getPointLabel(entry);
    }

    String formatDay(float d) {
        // Points sit two x units apart, so 6.0 maps to index 3, and an odd 7.0 truncates to index
        // 3 too.
        int _d = (int) (d / 2);
        if (entries.size() > 0 && _d < entries.size()) {
            CircumferenceEntry e = entries.get(_d);
            long m = e.circumference.getTimestamp();
            return DateUtils.formatMonthDay(m);
        } else {
            // The fallback counts so that index 6 is today: for index 3 it goes back 7 - 1 - 3 = 3
            // days.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, -(7 - 1 - _d));
            long m = cal.getTimeInMillis();
            return DateUtils.formatMonthDay(m);
        }

    }

    String formatWeek(float d) {
        int _d = (int) (d / 2);
        if (entries.size() > 0 && _d < entries.size()) {
            CircumferenceEntry e = entries.get(_d);
            long m = e.circumference.getTimestamp();
            return DateUtils.formatWeekRangeShort(m);
        } else {
            Calendar cal = Calendar.getInstance();
            // The +1 shifts the result by one week: index 4 lands one week ahead and index 3 on
            // the current week.
            cal.add(Calendar.WEEK_OF_YEAR, -(5 - 1 - _d) + 1);
            long m = cal.getTimeInMillis();
            return DateUtils.formatWeekRangeShort(m);
        }
    }


    String formatMonth(float d) {
        int _d = (int) (d / 2);
        if (entries.size() > 0 && _d < entries.size()) {
            CircumferenceEntry e = entries.get(_d);
            long m = e.circumference.getTimestamp();
            return DateUtils.formatMonth(m);
        } else {
            Calendar cal = Calendar.getInstance();
            // Index 11 lands on the current month and index 12 on the next one.
            cal.add(Calendar.MONTH, -(13 - 1 - _d) + 1);
            long m = cal.getTimeInMillis();
            return DateUtils.formatMonth(m);
        }

    }

    String formatYear(float d) {
        int _d = (int) (d / 2);
        if (entries.size() > 0 && _d < entries.size()) {
            CircumferenceEntry e = entries.get(_d);
            long m = e.circumference.getTimestamp();
            return DateUtils.formatYearEnglish(m);
        } else {
            Calendar cal = Calendar.getInstance();
            // Uses the same month arithmetic as formatMonth, but the result is shown as a year.
            cal.add(Calendar.MONTH, -(13 - 1 - _d) + 1);
            long m = cal.getTimeInMillis();
            return DateUtils.formatYearEnglish(m);
        }
    }


    public void setEntries(List<CircumferenceEntry> entries) {
        this.entries = entries;
    }

}
