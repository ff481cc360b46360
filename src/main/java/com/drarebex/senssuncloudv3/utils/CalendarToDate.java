/*
 * Turns a Date into short display text: a relative label (today, yesterday, this week, last week)
 * when the date is near the current moment, otherwise a month-day string whose pattern depends on
 * MyApp.isZh. It also gives the first and last instant of a timestamp's month, reports the default
 * time zone, and renders epoch milliseconds in a fixed GMT+8 zone. The methods are static and keep
 * no state. Each one that compares with the present reads the time through Calendar.getInstance()
 * on every call, so results follow the device clock, default zone and language at that moment.
 */
package com.drarebex.senssuncloudv3.utils;

import android.content.Context;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.util.Calendar.DateDistance;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarToDate {


    /**
     * 将Calendar日期转换成为，今天，昨天，日期格式
     */
    public static String ToDateTime(Context mContext, Date mDate) {
        // The label comes from the first element of the array that DateDistance.getDistanceTimes
        // returns for the date and now. A value of 0 selects the today string and 1 selects the
        // yesterday string. Any other value, negative ones included, falls through to a yyyy/MM/dd
        // date.
        String ScanDate = "";
        Date date = Calendar.getInstance().getTime();
        long distanceH = DateDistance.getDistanceTimes(mDate, date)[0];

        if (distanceH == 0) {
            ScanDate = mContext.getString(R.string.today);
        } else if (distanceH == 1) {
            ScanDate = mContext.getString(R.string.yesterday);
        } else {
            //早于昨天的仍然显示日期  yyyy/MM/dd
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            ScanDate = dateFormat.format(mDate);
        }

        return ScanDate;
    }

    public static String ToDateTimeAndLastWeek(Context mContext, Date mDate, boolean format24H) {
        String ScanDate = "";

        SimpleDateFormat mSimpleDateFormat = null;
        Calendar now = Calendar.getInstance();

        // Integer division by 1000 and multiplying back drops the millisecond part, so
        // 12:00:00.789 becomes 12:00:00.000 and the boundaries set below land on whole seconds.
        now.setTimeInMillis( now.getTimeInMillis() / 1000 * 1000);//seconds accuracy

        //本周第一天
        now.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        long FirstTime = now.getTimeInMillis(); //本周第一天

        //本周最后一天
        now.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        now.add(Calendar.DAY_OF_WEEK, 6);
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 59);
        long LastTime = now.getTimeInMillis(); //本周最后一天

        //上周第一天
        now.add(Calendar.WEEK_OF_MONTH, -1);
        now.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);

        Calendar targetDateCal = Calendar.getInstance();
        targetDateCal.setTime(mDate);

        // Subtracting one DAY_OF_MONTH rolls across month and year ends, so on the first of a
        // month this is the last day of the previous month, at the current time of day.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        //今天
        if(targetDateCal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)&&
                targetDateCal.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)&&
                targetDateCal.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)){
            // The match needs the same year, month and day as now and ignores the time of day; the
            // label is followed by the 24-hour HH:mm time.
            mSimpleDateFormat = new SimpleDateFormat("HH:mm");
            ScanDate = mContext.getString(R.string.today) + " " + mSimpleDateFormat.format(mDate);
        }else if(targetDateCal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)&&
                targetDateCal.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)&&
                targetDateCal.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH)){//昨天
            mSimpleDateFormat = new SimpleDateFormat("HH:mm");
            ScanDate = mContext.getString(R.string.yesterday) + " " + mSimpleDateFormat.format(mDate);
        } else{
            // Any other date, past or future, shows month, day and 24-hour time with no year, so
            // dates a year apart render the same.
            if(MyApp.isZh(mContext))
                mSimpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
            else
                mSimpleDateFormat = new SimpleDateFormat("MM.dd HH:mm");
            ScanDate = mSimpleDateFormat.format(mDate);
        }

        return ScanDate;
    }


    public static String ToDateAndLastWeek(Context mContext, Date mDate) {

        Calendar now = Calendar.getInstance();

        now.setTimeInMillis( now.getTimeInMillis() / 1000 * 1000);//seconds accuracy

        //以周一为首日
        now.setFirstDayOfWeek(Calendar.MONDAY);

        //本周第一天
        now.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Because Monday is set as the first day of the week, DAY_OF_WEEK MONDAY resolves to the
        // Monday that starts this week, and clearing the time makes FirstTime that Monday's
        // 00:00:00.
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        long FirstTime = now.getTimeInMillis(); //本周第一天

        //本周最后一天
        now.setFirstDayOfWeek(Calendar.MONDAY);
        // Under the Monday-first week, SUNDAY is the week's last day, and 23:59:59 makes LastTime
        // its final whole second.
        now.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 59);
        long LastTime = now.getTimeInMillis(); //本周最后一天

        //上周日
        now.add(Calendar.WEEK_OF_MONTH, -1);
        now.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);

        Calendar targetDateCal = Calendar.getInstance();
        targetDateCal.setTime(mDate);



        String ScanDate = "";

        SimpleDateFormat mSimpleDateFormat = null;

        // Both bounds are inclusive, and any date between them gets the this-week string whatever
        // its weekday.
        if (targetDateCal.getTimeInMillis() >= FirstTime && targetDateCal.getTimeInMillis() <= LastTime) {
            //本周
        	ScanDate = mContext.getString(R.string.this_week);

        } else {
            // 7 * 3600 * 1000 * 24 is 604,800,000 ms, one week. This fits in an int before it is
            // widened for the long subtraction. Shifting both bounds by it gives the previous
            // Monday-to-Sunday range.
            if (targetDateCal.getTimeInMillis() >= FirstTime - (7 * 3600 * 1000 * 24) && targetDateCal.getTimeInMillis() <= LastTime - (7 * 3600 * 1000 * 24)) {
                //上周
            	 ScanDate = mContext.getString(R.string.last_week);

            } else {
                //过去的
                if(MyApp.isZh(mContext))
                    mSimpleDateFormat = new SimpleDateFormat("MM月dd日");
                else
                    mSimpleDateFormat = new SimpleDateFormat("MM.dd");
                // Older dates, and any after this week, show month and day without a year, in the
                // 月日 pattern for Chinese and MM.dd otherwise.
                ScanDate = mSimpleDateFormat.format(mDate);

            }

        }

        return ScanDate;
    }

    public static String toDayAndHour(Context mContext, Date mDate) {
        String ScanDate = "";

        ScanDate = new SimpleDateFormat("MM.dd HH:mm").format(mDate);
        return ScanDate;

    }

    public static String ToDate(Context mContext, Date mDate) {
        String ScanDate = "";

        Calendar.getInstance().setTime(mDate);

        // Only the language picks the pattern; there is no year and no relative label.
        if(MyApp.isZh(mContext))
            ScanDate = new SimpleDateFormat("MM月dd日").format(mDate);
        else
            ScanDate = new SimpleDateFormat("MM.dd").format(mDate);

        return ScanDate;

    }

    public static String ToDay(Context mContext, Date mDate) {
        String ScanDate = "";


        Calendar cal = Calendar.getInstance();
        cal.setTime(mDate);


        String week = "";
        // The switch covers all seven DAY_OF_WEEK values, so week always receives a weekday
        // string.
        switch (cal.get(Calendar.DAY_OF_WEEK)){
            case Calendar.SUNDAY:
                week = mContext.getString(R.string.week_sun);
                break;
            case Calendar.MONDAY:
                week = mContext.getString(R.string.week_mon);
                break;
            case Calendar.TUESDAY:
                week = mContext.getString(R.string.week_tue);
                break;
            case Calendar.WEDNESDAY:
                week = mContext.getString(R.string.week_wed);
                break;
            case Calendar.THURSDAY:
                week = mContext.getString(R.string.week_thu);
                break;
            case Calendar.FRIDAY:
                week = mContext.getString(R.string.week_fri);
                break;
            case Calendar.SATURDAY:
                week = mContext.getString(R.string.week_sat);
                break;

        }

       // A date with today's year, month and day replaces the weekday with the today string; every
       // other date keeps only the weekday name, even from another week.
       if(cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)&&
               cal.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)&&
               cal.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
           week = mContext.getString(R.string.today) ;


           // Hour and minute are zero-padded to two digits, so 9:05 on a Monday gives the Monday
           // string followed by " 09:05".
           ScanDate = week + " " +
                    String.format("%02d",cal.get(Calendar.HOUR_OF_DAY)) +
                    ":" + String.format("%02d",cal.get(Calendar.MINUTE));


        return ScanDate;

    }



    /**
     * 获取当月第一天时间戳
     */
    public static long getFirstDayOfMonth(long timestamp){
        long firstDayOfMonthTime = 0;

        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Sets day 1 at 00:00:00 in the default time zone; MILLISECOND is not reset, so the
        // input's sub-second part carries into the result.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        firstDayOfMonthTime = calendar.getTimeInMillis();

        return firstDayOfMonthTime;
    }


    /**
     * 获取当月最后一天时间戳
     */
    public static long getLastDayOfMonth(long timestamp){
        long lastDayOfMonthTime = 0;

        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum(DATE) is the month's real length, 28 to 31, so February in a leap year
        // ends on the 29th. The time becomes 23:59:59, with the input's milliseconds kept.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        lastDayOfMonthTime = calendar.getTimeInMillis();

        return lastDayOfMonthTime;
    }

    public static String getZone(){
        TimeZone timeZone = TimeZone.getDefault();
        // The false argument asks for the standard-time name even during daylight saving; the zone
        // ID follows it.
        String showString = "TimeZone   " + timeZone.getDisplayName(false, TimeZone.SHORT)+" Timezon id :: " +timeZone.getID();
        return showString;
    }

    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Short standard-time name, with daylight saving ignored.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }


    public static boolean isChina(Context context){


        // Returns true only when the upper-cased short zone name is exactly "GMT+08:00" and
        // MyApp.isZh holds; a zone whose short name takes another form fails the first test.
        if("GMT+08:00".equals(getCurrentTimeZone().toUpperCase())
                && MyApp.isZh(context)){


            return true;
        }else{
            return false;
        }


    }


    public static String utcToDataFormat(long utcTime){
        // The zone is fixed at GMT+8 whatever the device zone, so utcTime 0 renders as 08:00 on
        // the epoch day in the MyApp.default1DFTIME pattern.
        SimpleDateFormat format =   new SimpleDateFormat(MyApp.default1DFTIME);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date result = new Date(utcTime);
        return format.format(result);
    }

    public static String utcToDataFormatDF(long utcTime){
        // Uses the same fixed GMT+8 conversion with the MyApp.default1DF pattern.
        SimpleDateFormat format =   new SimpleDateFormat(MyApp.default1DF);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date result = new Date(utcTime);
        return format.format(result);
    }
}
