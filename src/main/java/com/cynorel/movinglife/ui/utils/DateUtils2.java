/*
 * Calendar helpers that read year, month and day from epoch milliseconds, compute day boundaries
 * in the device's default time zone, and format a timestamp relative to today. formatRelativeTime
 * checks for today first and yesterday second, and hands every other date to
 * DateUtils.formatDateTime. The other methods do not depend on each other, and each one builds a
 * fresh Calendar.
 */
package com.cynorel.movinglife.ui.utils;

import android.util.Log;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class DateUtils2 {

    public static String formatRelativeTime(BaseActivity baseActivity, Date data, boolean isNewStyle) {
        // Sunday of this week, 00:00:00 (the computed week bounds are not used)
        Calendar weekTime = Calendar.getInstance();
        weekTime.setTimeInMillis(Calendar.getInstance().getTimeInMillis() / 1000L * 1000L);
        weekTime.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        weekTime.set(Calendar.HOUR_OF_DAY, 0);
        weekTime.set(Calendar.MINUTE, 0);
        weekTime.set(Calendar.SECOND, 0);
        weekTime.getTimeInMillis();

        // Six days later, 23:59:59
        weekTime.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        weekTime.add(Calendar.DAY_OF_WEEK, 6);
        weekTime.set(Calendar.HOUR_OF_DAY, 23);
        weekTime.set(Calendar.MINUTE, 59);
        weekTime.set(Calendar.SECOND, 59);
        weekTime.getTimeInMillis();

        // Sunday of the previous week, 00:00:00
        weekTime.add(Calendar.WEEK_OF_MONTH, -1);
        weekTime.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        weekTime.set(Calendar.HOUR_OF_DAY, 0);
        weekTime.set(Calendar.MINUTE, 0);
        weekTime.set(Calendar.SECOND, 0);

        String dateStr = null;

        Calendar convert = Calendar.getInstance();
        convert.setTime(data);
        // Subtracting one from DAY_OF_MONTH rolls back across month and year boundaries, so on the
        // 1st of a month this lands on the last day of the previous month.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The match is on calendar fields, not elapsed time, so 00:05 today and 23:55 yesterday
        // fall into different branches even though they are ten minutes apart.
        if (convert.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) && convert.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) && convert.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            // HH:mm is a 24-hour clock, so a time of 21:07 gives the today label, a space, then
            // 21:07.
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");

            StringBuilder sbTime = new StringBuilder();
            sbTime.append(baseActivity.getResourceText(R.string.time_today));
            sbTime.append(" ");
            sbTime.append(dateFormat.format(data));
            dateStr = sbTime.toString();
        } else if (convert.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && convert.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH) && convert.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH)) {
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");

            StringBuilder sbTime = new StringBuilder();
            sbTime.append(baseActivity.getResourceText(R.string.time_yesterday));
            sbTime.append(" ");
            sbTime.append(dateFormat.format(data));
            dateStr = sbTime.toString();
        } else {
            dateStr = DateUtils.formatDateTime(data.getTime());
        }
        return dateStr;
    }


    public static int getYear(long dateTime) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(new Date(dateTime));

        return cal.get(Calendar.YEAR);

    }


    public static int getMonthOfYear(long dateTime) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(new Date(dateTime));

        // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1.
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(long dateTime) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(new Date(dateTime));

        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Only hour, minute and second are reset, so the input's milliseconds carry over into the
     * result.
     */
    public static long getStartOfDay(long millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millisecond));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getEndOfDay(long millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millisecond));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTimeInMillis();
    }

    /**
     * month is 1-based here. Calendar is lenient by default, so a day past the month's end rolls
     * forward: month 2, day 30 resolves to a day in March. The millisecond field is taken from the
     * current time.
     */
    public static long getDayEndMillis(int year, int month, int day) {
        Log.e("TAG", "getLastSecond: " + year + "," + month + "," + day);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTimeInMillis();
    }

    public static int getMaxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 before the month stops an overflow. Without it, on the 31st, asking for
        // month 2 would resolve to early March, and the method would report 31 instead of 28 or
        // 29.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
