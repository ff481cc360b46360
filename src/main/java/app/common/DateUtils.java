/*
 * Static date helpers that parse and format "yyyy-MM-dd HH:mm:ss" strings pinned to the GMT+8
 * zone, count whole years between two instants, and replace the year field of a millisecond
 * timestamp. The year-difference and withYear calculations use Calendar in the device's default
 * zone, unlike the parse and format helpers.
 */
package app.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public abstract class DateUtils {
    /**
     * 时间转化
     *
     * @param time yyyy-MM-dd HH:mm:ss格式的字符串时间
     * @return 毫秒时间戳，解析失败时返回 0
     */
    public static long parseTime(String time) {
        // 转化成时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        long timeStamp = 0;
        Date date;
        try {
            date = sdf.parse(time);
            timeStamp = date.getTime();
        } catch (ParseException e) {
            // A ParseException is only printed, so the method returns 0.
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * oldSeconds is in seconds while nowMillis is in milliseconds, and an oldSeconds of 0 means no
     * date and gives 0 years.
     */
    public static int getYearsBetweenSeconds(long oldSeconds, long nowMillis) {
        if (oldSeconds == 0) {
            return 0;
        }

        Calendar oldCalendar = Calendar.getInstance();
        // Scales seconds to milliseconds, so 1000000000 becomes 1000000000000.
        oldCalendar.setTimeInMillis(oldSeconds * 1000);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(nowMillis);

        Date oldDate = oldCalendar.getTime();
        Date nowDate = nowCalendar.getTime();

        return getYearsBetween(oldDate, nowDate);
    }

    /**
     * 计算两个日期之间实际相差的年数（考虑月份和日期）
     * @param date1 较早的日期
     * @param date2 较晚的日期
     * @return 实际年数差
     */
    public static int getYearsBetween(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date2); // 以 date2 作为基准
        // A date1 later than date2 gives 0 rather than a negative count.
        if (cal1.getTime().before(date1)) {
            return 0; // 如果 date2 在 date1 之前，返回 0
        }

        // 获取 date2 的年份、月份和日期
        int year2 = cal1.get(Calendar.YEAR);
        int month2 = cal1.get(Calendar.MONTH);
        int day2 = cal1.get(Calendar.DAY_OF_MONTH);

        // 获取 date1 的年份、月份和日期
        cal1.setTime(date1);
        int year1 = cal1.get(Calendar.YEAR);
        int month1 = cal1.get(Calendar.MONTH);
        int day1 = cal1.get(Calendar.DAY_OF_MONTH);

        // Example: date1 2000-06-15 and date2 2024-06-14 give 24 here. The month is the same and
        // day 14 < 15, so the result is 23. On 2024-06-15 it stays 24.
        int yearDiff = year2 - year1;

        // 如果月份未到或者月份相同但日期未到,年份差减1
        if (month2 < month1 || (month2 == month1 && day2 < day1)) {
            yearDiff--;
        }

        return yearDiff;
    }

    /**
     * 根据指定的年份构建一个新的时间戳
     * @param originalMills 原始时间戳（毫秒）
     * @param assignedYear 指定的年份
     * @return 新的时间戳（毫秒）
     */
    public static long withYear(long originalMills, int assignedYear) {
        // 将Mills转换为一个Date对象
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a Feb 29 moved into a non-leap year rolls over to Mar
        // 1.
        calendar.setTimeInMillis(originalMills);

        // 设置新的年份
        calendar.set(Calendar.YEAR, assignedYear);

        // 返回新的时间戳（毫秒）
        return calendar.getTimeInMillis();
    }
    /**
     * Uses the same pattern and GMT+8 zone as parseTime, so parseTime(formatTime(t)) gives t
     * truncated to whole seconds.
     */
    public static String formatTime(long originalMills) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return sdf.format(new Date(originalMills));
    }
}
