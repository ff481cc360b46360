/*
 * Groups circumference records into time buckets per body measurement and turns each bucket into
 * one summary record. Construction runs calculate: accumulate drops records outside the
 * time-of-day filter, then for each measurement type adds the positive value to the bucket keyed
 * by bucketKey in that type's LinkedHashMap. buildAverages then appends each bucket's summary to
 * the type's list, which callers read through listFor. All work happens once in the constructor,
 * and summaries follow the order in which their buckets were first created.
 */
package statistics;

import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsFilerType;
import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsTimeType;
import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsType;
import com.drarebex.circumference.db.model.SCircumference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timefilter.DateFilter;

public class CircumferenceStatistics {

    /**
     * One summary list per measurement type, filled by buildAverages and returned by listFor; it
     * stays empty when no record matched.
     */
    private List neckList = new ArrayList();
    private List shoulderList = new ArrayList();
    private List leftArmList = new ArrayList();
    private List rightArmList = new ArrayList();
    private List chestList = new ArrayList();
    private List hipList = new ArrayList();
    private List leftThighList = new ArrayList();
    private List rightThighList = new ArrayList();
    private List leftCalfList = new ArrayList();
    private List rightCalfList = new ArrayList();
    private List waistList = new ArrayList();

    /**
     * Per-type buckets keyed by the bucketKey string; LinkedHashMap keeps keys in first-seen
     * order.
     */
    private Map neckMap = new LinkedHashMap();
    private Map shoulderMap = new LinkedHashMap();
    private Map leftArmMap = new LinkedHashMap();
    private Map rightArmMap = new LinkedHashMap();
    private Map chestMap = new LinkedHashMap();
    private Map hipMap = new LinkedHashMap();
    private Map leftThighMap = new LinkedHashMap();
    private Map rightThighMap = new LinkedHashMap();
    private Map leftCalfMap = new LinkedHashMap();
    private Map rightCalfMap = new LinkedHashMap();
    private Map waistMap = new LinkedHashMap();
    /**
     * timeType chooses bucket size in bucketKey; filterType chooses the time-of-day window passed
     * to DateFilter.matches.
     */
    private SCircumferenceStatisticsTimeType timeType;
    private SCircumferenceStatisticsFilerType filterType;

    /**
     * With no data every list stays empty, because calculate returns at once on null.
     */
    public CircumferenceStatistics(SCircumferenceStatisticsTimeType timeType, SCircumferenceStatisticsFilerType filterType) {
        this(timeType, filterType, null);
    }

    public CircumferenceStatistics(SCircumferenceStatisticsTimeType timeType, SCircumferenceStatisticsFilerType filterType, List<SCircumference> datas) {
        this.timeType = timeType;
        this.filterType = filterType;
        calculate(datas);
    }

    private String yearKey(Calendar cal) {
        return "" + cal.get(Calendar.YEAR);
    }

    /**
     * Values of zero or below are skipped, so an unmeasured field neither lowers the average nor
     * creates a bucket. A new bucket takes its timestamp from the first record that lands in it.
     * Example: with DAY buckets, neck values 35 at 08:00 and 36 at 20:00 on one date share the key
     * year:month:date and average 35.5.
     */
    private void addToBucket(Map map, SCircumference c, float value) {
        if (value <= 0f) return;

        String key = bucketKey(c.getTimestamp());
        Bucket2 b = (Bucket2) map.get(key);
        if (b == null) {
            b = new Bucket2();
            b.timestamp = c.getTimestamp();
            map.put(key, b);
        }
        b.addValue(value);
        b.addRecord(c);
    }

    /**
     * Appends rather than replaces, so it must run once per type and only after every record has
     * been accumulated.
     */
    private void buildAverages(SCircumferenceStatisticsType type) {
        for (Bucket2 b : (Collection<Bucket2>) mapFor(type).values()) {
            listFor(type).add(b.toSummary(type));
        }
    }

    /**
     * Accumulation must finish for all records before averages are built, because each bucket's
     * average covers every value it received.
     */
    private void calculate(List<SCircumference> list) {
        if (list == null || list.isEmpty()) return;

        for (SCircumference c : list) {
            accumulate(c);
        }

        SCircumferenceStatisticsType[] types = SCircumferenceStatisticsType.values();
        for (SCircumferenceStatisticsType t : types) {
            buildAverages(t);
        }
    }

    /**
     * Calendar.MONTH is zero-based, so March appears as 2 in the key; the key only has to be
     * distinct per date.
     */
    private String dayKey(Calendar cal) {
        return "" + cal.get(Calendar.YEAR) + ":" + cal.get(Calendar.MONTH) + ":" + cal.get(Calendar.DATE);
    }

    /**
     * Adds the 24-hour hour to the day key, so records on one date but in different hours land in
     * separate buckets.
     */
    private String hourKey(Calendar cal) {
        return "" + cal.get(Calendar.YEAR) + ":" + cal.get(Calendar.MONTH) + ":" + cal.get(Calendar.DATE) + ":" + cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Maps each of the eleven listed measurement types to its bucket map; any other type yields
     * null.
     */
    private Map mapFor(SCircumferenceStatisticsType type) {
        Map map = null;
        switch (type) {
            case NECK:
                map = neckMap;
                break;
            case SHOULDER:
                map = shoulderMap;
                break;
            case LEFT_ARM:
                map = leftArmMap;
                break;
            case RIGHT_ARM:
                map = rightArmMap;
                break;
            case CHEST:
                map = chestMap;
                break;
            case HIP:
                map = hipMap;
                break;
            case LEFT_THIGH:
                map = leftThighMap;
                break;
            case RIGHT_THIGH:
                map = rightThighMap;
                break;
            case LEFT_CALF:
                map = leftCalfMap;
                break;
            case RIGHT_CALF:
                map = rightCalfMap;
                break;
            case WAIST:
                map = waistMap;
                break;
            default:
                break;
        }
        return map;
    }

    private String monthKey(Calendar cal) {
        return "" + cal.get(Calendar.YEAR) + ":" + cal.get(Calendar.MONTH);
    }

    /**
     * Works on a copy so the caller's calendar is untouched. Moving the copy to one fixed day of
     * its week before reading YEAR and WEEK_OF_YEAR gives every day of that week the same key.
     * Example: when srcCal's first day is Sunday (1), the target day is 7, Saturday.
     */
    private String weekKey(Calendar srcCal) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(srcCal.getTime());
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.set(Calendar.DAY_OF_WEEK, srcCal.getFirstDayOfWeek() + 6);
        return "" + cal.get(Calendar.YEAR) + ":" + cal.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Calendar.getInstance uses the device's default time zone, so bucket edges follow local time.
     * A timeType outside the five cases leaves the key empty, which puts every record in one
     * bucket.
     */
    private String bucketKey(long timestamp) {
        Date d = new Date(timestamp);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);

        String key = "";
        switch (timeType) {
            case HOUR:
                key = hourKey(cal);
                break;
            case DAY:
                key = dayKey(cal);
                break;
            case WEEK:
                key = weekKey(cal);
                break;
            case MONTH:
                key = monthKey(cal);
                break;
            case YEAR:
                key = yearKey(cal);
                break;
            default:
                break;
        }

        return key;
    }

    /**
     * Each record feeds every measurement type in turn; a record failing the time-of-day filter
     * adds nothing anywhere.
     */
    private void accumulate(SCircumference circumference) {
        if (!DateFilter.matches(circumference.getTimestamp(), filterType)) return;

        SCircumferenceStatisticsType[] types = SCircumferenceStatisticsType.values();

        float floatValue = 0.0f;
        for (SCircumferenceStatisticsType t : types) {
            switch (t) {
                case NECK:
                    floatValue = circumference.getNeck();
                    break;
                case SHOULDER:
                    floatValue = circumference.getShoulder();
                    break;
                case LEFT_ARM:
                    floatValue = circumference.getLeftArm();
                    break;
                case RIGHT_ARM:
                    floatValue = circumference.getRightArm();
                    break;
                case CHEST:
                    floatValue = circumference.getChest();
                    break;
                case HIP:
                    floatValue = circumference.getHip();
                    break;
                case LEFT_THIGH:
                    floatValue = circumference.getLeftThigh();
                    break;
                case RIGHT_THIGH:
                    floatValue = circumference.getRightThigh();
                    break;
                case LEFT_CALF:
                    floatValue = circumference.getLeftCalf();
                    break;
                case RIGHT_CALF:
                    floatValue = circumference.getRightCalf();
                    break;
                case WAIST:
                    floatValue = circumference.getWaist();
                    break;
                default:
                    break;
            }
            // The same record goes into each type's map separately, so it can head buckets in
            // several maps at once.
            addToBucket(mapFor(t), circumference, floatValue);
        }
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller show in later reads.
     */
    public List listFor(SCircumferenceStatisticsType type) {
        List list = null;
        switch (type) {
            case NECK:
                list = neckList;
                break;
            case SHOULDER:
                list = shoulderList;
                break;
            case LEFT_ARM:
                list = leftArmList;
                break;
            case RIGHT_ARM:
                list = rightArmList;
                break;
            case CHEST:
                list = chestList;
                break;
            case HIP:
                list = hipList;
                break;
            case LEFT_THIGH:
                list = leftThighList;
                break;
            case RIGHT_THIGH:
                list = rightThighList;
                break;
            case LEFT_CALF:
                list = leftCalfList;
                break;
            case RIGHT_CALF:
                list = rightCalfList;
                break;
            case WAIST:
                list = waistList;
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * One time slot: the values added and the records they came from, in arrival order;
     * addToBucket grows both lists together.
     */
    private class Bucket2 {

        private long timestamp;

        private List records = new ArrayList();
        private List values = new ArrayList();

        /**
         * The summary carries the slot timestamp, the slot's first record via latest, and a second
         * record holding the rounded average in the field for type t.
         */
        private SCircumference toSummary(SCircumferenceStatisticsType t) {
            SCircumference c = new SCircumference();
            c.setTimestamp(timestamp);
            c.setStatisticsLastest(latest());
            c.setStatisticsAverage(averageFor(this, t));
            return c;
        }

        private void addValue(float floatValue) {
            values.add(floatValue);
        }

        private void addRecord(SCircumference circumference) {
            records.add(circumference);
        }

        /**
         * Builds a fresh record whose only measurement is the one for t; other fields keep their
         * defaults.
         */
        private SCircumference averageFor(Bucket2 b, SCircumferenceStatisticsType t) {
            SCircumference c = new SCircumference();
            c.setTimestamp(b.timestamp);

            float floatValue = b.average();
            // Rounds to one decimal: an average of 35.6667 gives round(356.667) = 357, so 35.7.
            floatValue = Math.round(floatValue * 10) / 10.0f;
            switch (t) {
                case NECK:
                    c.setNeck(floatValue);
                    break;
                case SHOULDER:
                    c.setShoulder(floatValue);
                    break;
                case LEFT_ARM:
                    c.setLeftArm(floatValue);
                    break;
                case RIGHT_ARM:
                    c.setRightArm(floatValue);
                    break;
                case CHEST:
                    c.setChest(floatValue);
                    break;
                case HIP:
                    c.setHip(floatValue);
                    break;
                case LEFT_THIGH:
                    c.setLeftThigh(floatValue);
                    break;
                case RIGHT_THIGH:
                    c.setRightThigh(floatValue);
                    break;
                case LEFT_CALF:
                    c.setLeftCalf(floatValue);
                    break;
                case RIGHT_CALF:
                    c.setRightCalf(floatValue);
                    break;
                case WAIST:
                    c.setWaist(floatValue);
                    break;
                default:
                    break;
            }
            return c;
        }

        /**
         * Returns the first record added; records is never empty here, because a bucket is only
         * created together with its first value.
         */
        private SCircumference latest() {
            return (SCircumference) records.get(0);
        }

        public float average() {
            float floatValue = 0;
            if (!values.isEmpty()) {
                for (Float v : (List<Float>) values) {
                    floatValue += v;
                }
                // The sum is rounded to two decimals before dividing, so the quotient can carry
                // more decimals until averageFor rounds it. Example: 35, 36, 36 sum to 107, and
                // 107 / 3 gives 35.6667.
                floatValue = Math.round(floatValue * 100) / 100.0f / values.size();
            }
            return floatValue;
        }
    }
}
