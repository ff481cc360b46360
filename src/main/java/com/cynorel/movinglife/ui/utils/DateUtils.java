/*
 * Turns epoch-millisecond timestamps into date text. Most methods choose between two patterns.
 * When the user's resource manager reports Chinese, they use a pattern assembled from three unit
 * strings in resources, and otherwise a fixed English one. The week-range methods find the
 * Sunday-to-Saturday week that contains a timestamp, cap its end at the present moment, and join
 * both ends with a hyphen.
 */
package com.cynorel.movinglife.ui.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.cynorel.movinglife.R;

import app.util2.UnitFormatter;
import app.user2.UserManager;

public abstract class DateUtils {
    /**
     * Fixed year-first, month-first and day-first patterns that use the default locale.
     */
    public static final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final DateFormat usDateFormat = new SimpleDateFormat("MM-dd-yyyy");
    public static final DateFormat ukDateFormat = new SimpleDateFormat("dd-MM-yyyy");

    public static String formatMonth(long date) {
        // Month number without zero padding, from 1 to 12.
        return (new SimpleDateFormat("M", Locale.ENGLISH)).format(new Date(date));
    }

    private static String getDatePattern() {
        // Built in layers: the year pattern, then M and the second unit, then d and the third
        // unit. The units are inserted unquoted, so any ASCII letters in them would be read as
        // pattern letters.
        return getYearMonthPattern() + 'd' + UnitFormatter.app.getString(R.string.access_unit3);
    }

    private static String getYearMonthPattern() {
        return getYearPattern() + 'M' + UnitFormatter.app.getString(R.string.access_unit2);
    }

    private static String getYearPattern() {
        return "yyyy" + UnitFormatter.app.getString(R.string.access_unit1);
    }

    public static String formatDate(long date) {
        SimpleDateFormat format;
        if (UserManager.getInstance().getResourceManager().isChinese()) {
            // The Chinese pattern uses the default locale. The English patterns set Locale.ENGLISH
            // so month abbreviations stay English.
            format = new SimpleDateFormat(getDatePattern());
        } else {
            format = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        }
        return format.format(new Date(date));
    }

    public static String formatDateTimeSeconds(long date) {
        SimpleDateFormat format;
        if (UserManager.getInstance().getResourceManager().isChinese()) {
            format = new SimpleDateFormat(getDatePattern() + " HH:mm:ss");
        } else {
            format = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH);
        }
        return format.format(new Date(date));
    }

    public static String formatDateTime(long date) {
        SimpleDateFormat format;
        if (UserManager.getInstance().getResourceManager().isChinese()) {
            format = new SimpleDateFormat(getDatePattern() + " HH:mm");
        } else {
            format = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
        }
        return format.format(new Date(date));
    }

    public static String formatMonthDay(long date) {
        return (new SimpleDateFormat("M/d", Locale.ENGLISH)).format(new Date(date));
    }

    public static String formatMonthYear(long date) {
        SimpleDateFormat format;
        if (UserManager.getInstance().getResourceManager().isChinese()) {
            format = new SimpleDateFormat(getYearMonthPattern());
        } else {
            format = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        }
        return format.format(new Date(date));
    }

    public static String formatWeekRange(long date) {
        // today is read before setTime replaces the calendar's time, so it holds the current
        // moment.
        Calendar now = Calendar.getInstance();
        Date today = now.getTime();
        // Set before setTime so the week is worked out with Sunday as its first day.
        now.setFirstDayOfWeek(Calendar.SUNDAY);
        now.setTime(new Date(date));
        // Moves to the Sunday of the same week and keeps the time of day.
        now.set(Calendar.DAY_OF_WEEK, now.getFirstDayOfWeek());
        String matchesDate = formatDate(now.getTime().getTime());
        int matchesYear = now.get(Calendar.YEAR);
        // SUNDAY is 1, so the first day plus 6 is SATURDAY (7), the last day of that week.
        now.set(Calendar.DAY_OF_WEEK, now.getFirstDayOfWeek() + 6);
        String nextDate;
        // A week still in progress ends at today instead of the coming Saturday.
        if (now.getTime().getTime() > today.getTime())
            nextDate = formatDate(today.getTime());
        else
            nextDate = formatDate(now.getTime().getTime());
        // The year compared is the Saturday's year, even when the end text shows today.
        if (matchesYear == now.get(Calendar.YEAR)) {
            // In the same year, the Chinese end text drops its leading year part. Its length
            // equals the year pattern's length for four-digit years: a one-character unit makes
            // the pattern five long, so the year and its unit are cut. The English start keeps
            // only its "MMM dd" text before the comma.
            if (UserManager.getInstance().getResourceManager().isChinese())
                return matchesDate + "-" + nextDate.substring(getYearPattern().length());
            else
                return matchesDate.substring(0, matchesDate.indexOf(",")) + "-" + nextDate;
        } else return matchesDate + "-" + nextDate;
    }

    public static String formatWeekRangeShort(long date) {

        Calendar now = Calendar.getInstance();
        Date today = now.getTime();
        now.setFirstDayOfWeek(Calendar.SUNDAY);
        now.setTime(new Date(date));
        now.set(Calendar.DAY_OF_WEEK, now.getFirstDayOfWeek());
        // Both ends are numeric month/day with no year, so no same-year handling is needed.
        SimpleDateFormat format = new SimpleDateFormat("M/d", Locale.ENGLISH);
        String matchesDate = format.format(now.getTime());

        now.set(Calendar.DAY_OF_WEEK, now.getFirstDayOfWeek() + 6);
        String nextDate;
        if (now.getTime().getTime() > today.getTime())
            nextDate = format.format(today);
        else
            nextDate = format.format(now.getTime());
        return matchesDate + "-" + nextDate;
    }

    public static String formatYear(long date) {
        SimpleDateFormat format;
        if (UserManager.getInstance().getResourceManager().isChinese()) {
            format = new SimpleDateFormat(getYearPattern());
        } else {
            format = new SimpleDateFormat("yyyy", Locale.ENGLISH);
        }
        return format.format(new Date(date));
    }

    /**
     * Always an English four-digit year, whatever the language setting.
     */
    public static String formatYearEnglish(long date) {
        SimpleDateFormat format;
        format = new SimpleDateFormat("yyyy", Locale.ENGLISH);
        return format.format(new Date(date));
    }
}
