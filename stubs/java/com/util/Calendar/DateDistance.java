// Stand-in for the maker's in-house utility library (com.util.Calendar.DateDistance), which no registry serves:
// the distance between two dates as {days, hours, minutes, seconds}.
package com.util.Calendar;

import java.util.Date;

public final class DateDistance {

    private DateDistance() {
    }

    /** The distance split into whole days and the hours, minutes and seconds left over. */
    public static long[] getDistanceTimes(Date one, Date two) {
        return getDistanceTimes(one, two, false);
    }

    /** With total, each element is the whole distance in its own unit (total minutes at index 2, ...). */
    public static long[] getDistanceTimes(Date one, Date two, boolean total) {
        long diff = Math.abs(two.getTime() - one.getTime()) / 1000;
        if (total) {
            return new long[]{diff / 86400, diff / 3600, diff / 60, diff};
        }
        return new long[]{diff / 86400, diff % 86400 / 3600, diff % 3600 / 60, diff % 60};
    }
}
