// Stand-in for CalendarView (com.haibin:calendarview, huanghaibin-dev/CalendarView), which Maven Central does not serve:
// one day, with its scheme (mark) text and colour.
package com.haibin.calendarview;

import java.io.Serializable;

public final class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private boolean isCurrentMonth;
    private boolean isCurrentDay;
    private int week;
    private String scheme;
    private int schemeColor;

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    /** 1 to 12. */
    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    public boolean isCurrentMonth() { return isCurrentMonth; }

    public void setCurrentMonth(boolean currentMonth) { this.isCurrentMonth = currentMonth; }

    public boolean isCurrentDay() { return isCurrentDay; }

    public void setCurrentDay(boolean currentDay) { isCurrentDay = currentDay; }

    /** 0 = Sunday .. 6 = Saturday. */
    public int getWeek() { return week; }

    public void setWeek(int week) { this.week = week; }

    public String getScheme() { return scheme; }

    public void setScheme(String scheme) { this.scheme = scheme; }

    public int getSchemeColor() { return schemeColor; }

    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }

    public boolean hasScheme() {
        return scheme != null && scheme.length() > 0;
    }

    public boolean isWeekend() {
        return week == 0 || week == 6;
    }

    public boolean isAvailable() {
        return year > 0 && month > 0 && day > 0 && day <= 31 && month <= 12 && year >= 1900 && year <= 2099;
    }

    /** Midnight of this day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    public boolean isSameMonth(Calendar calendar) {
        return year == calendar.year && month == calendar.month;
    }

    @Override
    public int compareTo(Calendar calendar) {
        if (calendar == null) return 1;
        return toString().compareTo(calendar.toString());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** yyyyMMdd, the key of the scheme map. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        java.util.Calendar j = java.util.Calendar.getInstance();
        c.isCurrentDay = j.get(java.util.Calendar.YEAR) == year && j.get(java.util.Calendar.MONTH) + 1 == month
                && j.get(java.util.Calendar.DAY_OF_MONTH) == day;
        j.clear();
        j.set(year, month - 1, day);
        c.week = j.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        return c;
    }
}
