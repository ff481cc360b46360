/*
 * Groups weight records into calendar periods and averages each body measurement per period. The
 * constructor runs loadWeights, which passes every record through accumulate. Records outside the
 * filter period are dropped, and each measurement above zero is appended to that measurement's
 * map, in the bucket for the record's period key. Once all records are in, buildSeries turns each
 * bucket into one SWeightCache that carries the bucket's first-added record and its averages, and
 * appends it to the list getSeries returns for that measurement. getGroupWeights later recomputes
 * a record's period key to return the records that share its bucket.
 */
package app.weight.summary;

import com.drarebex.weight.data.cache.SWeightCache;
import com.drarebex.weight.data.cache.SWeightCacheFilerType;
import com.drarebex.weight.data.cache.SWeightCacheTimeType;
import com.drarebex.weight.data.cache.SWeightCacheType;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.utils.SWeightUnitTransform;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.cache.filter.CacheTimeFilter;

/**
 * 按时间桶聚合体重数据的缓存引擎。
 *
 * <p>输入：原始 {@link SWeight} 记录，按 {@link SWeightCacheFilerType} 过滤。<br>
 * 输出：按 {@link SWeightCacheTimeType}（小时/日/周/月/年）聚合的统计序列。
 *
 * <p>每种 {@link SWeightCacheType} 维护独立的时间桶映射（如 bmiBuckets），
 * 加载时一次性计算全部指标的平均值。
 */
public class WeightStatsCache {

    /**
     * Chooses how periodKey splits timestamps into hour, day, week, month or year buckets; it is
     * only set in the constructor.
     */
    private SWeightCacheTimeType timeType;

    /**
     * Passed to CacheTimeFilter.isInPeriod to decide which records accumulate keeps.
     */
    private SWeightCacheFilerType filterType;

    /**
     * Output series, one list per measurement: each holds one statistics record per bucket, in
     * bucket order, and is filled by buildSeries during construction.
     */
    private List weightList = new ArrayList();

    private List bmiList = new ArrayList();

    private List fatRateList = new ArrayList();

    private List muscleRateList = new ArrayList();

    private List waterRateList = new ArrayList();

    private List boneList = new ArrayList();

    private List boneMuscleList = new ArrayList();

    private List proteinList = new ArrayList();

    private List subFatList = new ArrayList();

    private List visceralFatList = new ArrayList();

    private List leanBodyMassList = new ArrayList();

    private List bmrList = new ArrayList();

    private List amrList = new ArrayList();

    private List bodyAgeList = new ArrayList();

    private List ciList = new ArrayList();

    private List muscleStorageLevelList = new ArrayList();

    /**
     * Period buckets per measurement, keyed by periodKey strings; the LinkedHashMap keeps the
     * order in which each period was first seen, and that becomes the order of the matching
     * series.
     */
    private Map weightBuckets = new LinkedHashMap();

    private Map bmiBuckets = new LinkedHashMap();

    private Map fatRateBuckets = new LinkedHashMap();

    private Map muscleRateBuckets = new LinkedHashMap();

    private Map waterRateBuckets = new LinkedHashMap();

    private Map boneBuckets = new LinkedHashMap();

    private Map boneMuscleBuckets = new LinkedHashMap();

    private Map proteinBuckets = new LinkedHashMap();

    private Map subFatBuckets = new LinkedHashMap();

    private Map visceralFatBuckets = new LinkedHashMap();

    private Map leanBodyMassBuckets = new LinkedHashMap();

    private Map bmrBuckets = new LinkedHashMap();

    private Map amrBuckets = new LinkedHashMap();

    private Map bodyAgeBuckets = new LinkedHashMap();

    private Map ciBuckets = new LinkedHashMap();

    private Map muscleStorageLevelBuckets = new LinkedHashMap();

    public WeightStatsCache(SWeightCacheTimeType type, SWeightCacheFilerType filter) {
        // With no records, loadWeights returns at once and every series stays empty.
        this(type, filter, null);
    }

    public WeightStatsCache(SWeightCacheTimeType type, SWeightCacheFilerType filter, List records) {
        super();
        this.timeType = type;
        this.filterType = filter;
        // Loading runs here, after both fields are set, because periodKey reads timeType and
        // accumulate reads filterType.
        this.loadWeights(records);
    }

    /**
     * Key is year:month:day:hour with a zero-based month and a 24-hour hour, so records in the
     * same clock hour of the default time zone share a bucket.
     */
    private String hourKey(Calendar cal) {
        return cal.get(Calendar.YEAR) + ":" + cal.get(Calendar.MONTH) + ":"
                + cal.get(Calendar.DAY_OF_MONTH) + ":" + cal.get(Calendar.HOUR_OF_DAY);
    }

    private void addToBucket(Map buckets, SWeight record, float value) {
        // Zero or negative values count as missing and never create or join a bucket; accumulate
        // forces unwanted error readings to zero so they are dropped here.
        if (value <= 0) {
            return;
        }
        String key = periodKey(record.getTimestamp());
        PeriodBucket bucket = (PeriodBucket) buckets.get(key);
        if (bucket == null) {
            bucket = new PeriodBucket();
            // The bucket's timestamp comes from the first record that lands in it, not from the
            // start of the period.
            bucket.timestamp = record.getTimestamp();
            buckets.put(key, bucket);
        }
        bucket.addValue(value);
        // Each record's division is folded in for every measurement, although only the WEIGHT
        // statistics read it.
        bucket.addDivision(record.getDivision());
        bucket.addWeight(record);
    }

    /**
     * Appends to the series rather than replacing it, so it must run once per type; loadWeights
     * does exactly that.
     */
    private void buildSeries(SWeightCacheType type) {
        Map buckets = this.bucketsFor(type);
        Iterator entries = buckets.values().iterator();
        while (entries.hasNext()) {
            PeriodBucket bucket = (PeriodBucket) entries.next();
            this.getSeries(type).add(bucket.toStatistics(type));
        }
    }

    private void loadWeights(List records) {
        // Null or empty input leaves all buckets and series empty.
        if (records == null || records.isEmpty()) {
            return;
        }
        Iterator it = records.iterator();
        while (it.hasNext()) {
            SWeight record = (SWeight) it.next();
            this.accumulate(record);
        }

        // Series are built only after every record is bucketed, since each average needs its whole
        // bucket.
        SWeightCacheType[] types = SWeightCacheType.values();
        for (SWeightCacheType type : types) {
            this.buildSeries(type);
        }
    }

    /**
     * Uses the default Calendar, so keys follow the default time zone; a time type that matches no
     * case gives the empty key, which puts every kept record into one bucket.
     */
    private String periodKey(long timestamp) {
        Date d = new Date(timestamp);
        Calendar c = Calendar.getInstance();
        c.setTime(d);

        String key = "";
        switch (this.timeType) {
            case HOUR:
                key = this.hourKey(c);
                break;
            case DAY:
                key = this.dayKey(c);
                break;
            case WEEK:
                key = this.weekKey(c);
                break;
            case MONTH:
                key = this.monthKey(c);
                break;
            case YEAR:
                key = this.yearKey(c);
                break;
            default:
                key = "";
        }

        return key;
    }

    /**
     * Month is zero-based, so a March record gets a key like year:2:day.
     */
    private String dayKey(Calendar cal) {
        return cal.get(Calendar.YEAR) + ":" + cal.get(Calendar.MONTH) + ":" + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Maps a measurement type to its bucket map; accumulate, buildSeries and getGroupWeights all
     * go through it, and a type not listed yields null.
     */
    private Map bucketsFor(SWeightCacheType type) {
        Map buckets = null;
        switch (type) {
            case WEIGHT:
                buckets = this.weightBuckets;
                break;

            case BMI:
                buckets = this.bmiBuckets;
                break;

			case FAT_RATE:
				buckets = this.fatRateBuckets;
				break;

			case MUSCLE_RATE:
				buckets = this.muscleRateBuckets;
				break;

			case BONE:
				buckets = this.boneBuckets;
				break;

			case SUB_FAT:
				buckets = this.subFatBuckets;
				break;

			case WATER_RATE:
				buckets = this.waterRateBuckets;
				break;

			case BMR:
				buckets = this.bmrBuckets;
				break;

			case BONE_MUSCLE:
				buckets = this.boneMuscleBuckets;
				break;

			case PROTEIN:
				buckets = this.proteinBuckets;
				break;

			case BODY_AGE:
				buckets = this.bodyAgeBuckets;
				break;

			case VISCERAL_FAT:
				buckets = this.visceralFatBuckets;
				break;

			case LEAN_BODY_MASS:
				buckets = this.leanBodyMassBuckets;
				break;

			case AMR:
				buckets = this.amrBuckets;
				break;

			case CI:
				buckets = this.ciBuckets;
				break;

			case MUSCLE_STORAGE_LEVEL:
				buckets = this.muscleStorageLevelBuckets;
				break;
        }
        return buckets;
    }

    /**
     * All records in the same calendar month share the key year:month, with the month counted from
     * 0.
     */
    private String monthKey(Calendar cal) {
        return cal.get(Calendar.YEAR) + ":" + cal.get(Calendar.MONTH);
    }

    private String weekKey(Calendar cal) {
        // Works on a copy so the caller's calendar is not moved.
        Calendar firstDayCal = Calendar.getInstance();
        firstDayCal.setTime(cal.getTime());
        firstDayCal.setFirstDayOfWeek(Calendar.SUNDAY);
        // When the source calendar's week starts on Sunday, this sets day 1 + 6, Saturday, so the
        // key uses the year and week number of that week's Saturday; a week that spans two years
        // is keyed by the year its Saturday falls in.
        firstDayCal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() + 6);

        return firstDayCal.get(Calendar.YEAR) + ":" + firstDayCal.get(Calendar.WEEK_OF_YEAR);
    }

    private String yearKey(Calendar cal) {
        // Every record from one calendar year shares this key.
        return "" + cal.get(Calendar.YEAR);
    }

    private void accumulate(SWeight record) {
        // A record outside the filter period adds nothing to any measurement.
        if (!CacheTimeFilter.isInPeriod(record.getTimestamp(), this.filterType)) {
            return;
        }

        SWeightCacheType[] types = SWeightCacheType.values();
        float value = 0;
        // Each record is offered once to every measurement's buckets, so one record can appear in
        // many maps.
        for (SWeightCacheType type : types) {
            switch (type) {
                case WEIGHT:
                    value = record.getWeight();
                    break;
                case BMI:
                    value = record.getBmi();
                    break;
                case FAT_RATE:
                    value = record.getFat();
                    break;
                case MUSCLE_RATE:
                    value = record.getMuscle();
                    break;
                case WATER_RATE:
                    value = record.getMoisture();
                    break;
                case BONE:
                    value = record.getBone();
                    break;
                case BONE_MUSCLE:
                    value = record.getBoneMuscle();
                    break;
                case PROTEIN:
                    value = record.getProtein();
                    break;
                case AMR:
                    value = record.getAmr();
                    break;
                case BMR:
                    value = record.getBmr();
                    break;
                case BODY_AGE:
                    value = record.getBodyAge();
                    break;
                case SUB_FAT:
                    value = record.getSubFatWeight();
                    break;
                case VISCERAL_FAT:
                    value = record.getVisceralFat();
                    break;
                case LEAN_BODY_MASS:
                    value = record.getLeanBodyMass();
                    break;
                case CI:
                    value = record.getCi();
                    break;
                case MUSCLE_STORAGE_LEVEL: {
                    value = record.getMuscleStorageLevel();
                    break;
                }
                default:
                    break;
            }

            // 如果数据错误，并且数据不是体重和BMI值错误，则属于错误类数据不做加入数据处理
            if (record.isError() && type != SWeightCacheType.WEIGHT && type != SWeightCacheType.BMI) {
                // For example, an error record with weight 60 and fat 20 still adds 60 to the
                // weight bucket, but its fat becomes 0 and addToBucket skips it.
                value = 0;
            }

            Map buckets = this.bucketsFor(type);
            this.addToBucket(buckets, record, value);
        }

    }

    /**
     * Returns the list that the constructor filled, not a copy, so a caller that edits it changes
     * this cache's series.
     */
    public List getSeries(SWeightCacheType type) {
        List list = null;
        switch (type) {
            case WEIGHT:
                list = weightList;
                break;
                
            case BMI:
                list = bmiList;
                break;
                
			case FAT_RATE:
				list = this.fatRateList;
				break;
				
			case MUSCLE_RATE:
				list = this.muscleRateList;
				break;
				
			case BONE:
				list = this.boneList;
				break;
				
			case SUB_FAT:
				list = this.subFatList;
				break;
				
			case WATER_RATE:
				list = this.waterRateList;
				break;
				
			case BMR:
				list = this.bmrList;
				break;
				
			case BONE_MUSCLE:
				list = this.boneMuscleList;
				break;
				
			case PROTEIN:
				list = this.proteinList;
				break;
				
			case BODY_AGE:
				list = this.bodyAgeList;
				break;
				
			case VISCERAL_FAT:
				list = this.visceralFatList;
				break;
				
			case LEAN_BODY_MASS:
				list = this.leanBodyMassList;
				break;
				
			case AMR:
				list = this.amrList;
				break;
				
			case CI:
				list = this.ciList;
				break;
				
			case MUSCLE_STORAGE_LEVEL:
				list = this.muscleStorageLevelList;
				break;
        }
        return list;
    }

    /**
     * Finds the bucket that holds the given record's period under the current time type, so its
     * timestamp must fall in a loaded period to return anything.
     */
    public List getGroupWeights(SWeight weight, SWeightCacheType type) {
        String key = this.periodKey(weight.getTimestamp());
        Map buckets = this.bucketsFor(type);
        PeriodBucket bucket = (PeriodBucket) buckets.get(key);
        // A period with no bucket gives an empty list rather than null.
        bucket = bucket == null ? new PeriodBucket() : bucket;
        return bucket.weights;
    }

    /**
     * One period's values for one measurement, plus the records that supplied them and their
     * merged division.
     */
    private class PeriodBucket {
        private long timestamp;
        private List values = new ArrayList();
        private List weights = new ArrayList();

        /**
         * -1 means no division has been merged yet.
         */
        private int division = -1;

        private void addValue(float value) {
            this.values.add(Float.valueOf(value));
        }

        private void addWeight(SWeight weight) {
            weights.add(weight);
        }

        /**
         * Returns the first record added, so which record counts as latest depends on the order of
         * the input list; every bucket built into a series holds at least one record, because
         * addToBucket only creates a bucket along with a value.
         */
        private SWeight getLatestWeight() {
            SWeight weight = (SWeight) weights.get(0);
            return weight;
        }

        private int mergeDivision(int oldDivision, int newDivision) {
            // The first division is taken as is, even when it is the WEIGHT_DIVISION_200 code.
            if (this.division == -1) {
                return newDivision;
            } else {
                int factorDivision = SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_200.code;

                // The WEIGHT_DIVISION_200 code is ranked as -1, so any other division wins over
                // it; for example old 1 and new 2 give 2, while old 1 and a new 200-code give 1,
                // and two 200-codes give -1.
                oldDivision = oldDivision == factorDivision ? -1 : oldDivision;
                newDivision = newDivision == factorDivision ? -1 : newDivision;

                // 取分度值大的分度
                if (oldDivision > newDivision) {
                    return oldDivision;
                } else {
                    return newDivision;
                }
            }
        }

        /**
         * Wraps the period's first-added record and its averaged values into one series entry
         * stamped with the bucket's timestamp.
         */
        private SWeight toStatistics(SWeightCacheType type) {
            SWeight record = new SWeightCache();
            record.setTimestamp(this.timestamp);
            SWeight lastest = this.getLatestWeight();
            record.setStatisticsLastest(lastest);

            SWeight cacheStatistics = toCache(type);
            record.setStatisticsAverage(cacheStatistics);

            return record;
        }

        /**
         * 根据各种不同的类型计算统计值
         * 
         * @param cacheType 数据统计的类型
         * @return 返回某个时间段的统计对象
         */
        private SWeight toCache(SWeightCacheType cacheType) {
            SWeightCache weightCache = new SWeightCache();
            weightCache.setTimestamp(this.timestamp);
            switch (cacheType) {
                case WEIGHT:
                    weightCache.setDivision(this.getDivision());
                    // Weight keeps the unrounded average and is the only case that carries the
                    // merged division.
                    weightCache.setWeight(average());
                    break;

                case BMI:
                    // Rounds to one decimal: an average of 21.46 becomes 214.6, rounds to 215, and
                    // gives 21.5.
                    weightCache.setBmi(Math.round(average() * 10) / 10f);
                    break;

				case FAT_RATE:
					weightCache.setFat(Math.round(average() * 10) / 10f);
					break;

				case MUSCLE_RATE:
					weightCache.setMuscle(Math.round(average() * 10) / 10f);
					break;

				case BONE:
					weightCache.setBone(Math.round(average() * 10) / 10f);
					break;

				case SUB_FAT:
					weightCache.setSubFatWeight(Math.round(average() * 10) / 10f);
					break;

				case WATER_RATE:
					weightCache.setMoisture(Math.round(average() * 10) / 10f);
					break;

				case BMR:
					// BMR, body age, visceral fat and AMR are rounded to whole numbers instead.
					weightCache.setBmr(Math.round(average()));
					break;

				case BONE_MUSCLE:
					weightCache.setBoneMuscle(Math.round(average() * 10) / 10f);
					break;

				case PROTEIN:
					weightCache.setProtein(Math.round(average() * 10) / 10f);
					break;

				case BODY_AGE:
					weightCache.setBodyAge(Math.round(average()));
					break;

				case VISCERAL_FAT:
					weightCache.setVisceralFat(Math.round(average()));
					break;

				case LEAN_BODY_MASS:
					weightCache.setLeanBodyMass(Math.round(average() * 10) / 10f);
					break;

				case AMR:
					weightCache.setAmr(Math.round(average()));
					break;

                case CI:
                    weightCache.setCi(Math.round(average() * 10) / 10f);
                    break;
                case MUSCLE_STORAGE_LEVEL: {
                    weightCache.setMuscleStorageLevel(Math.round(average() * 10) / 10f);
                    break;
                }
            }
            return weightCache;
        }

        /**
         * 获取某个值的平均值
         */
        public float average() {
            // An empty value list gives 0; for 60.0, 61.5 and 62.25 the sum is 183.75 and the
            // result is 61.25.
            float total = 0;
            if (!values.isEmpty()) {
                Iterator itr = values.iterator();
                while (itr.hasNext()) {
                    Float value = (Float) itr.next();
                    total += value;
                }
                // Only the sum is rounded to two decimals before dividing, so the mean itself can
                // carry more digits.
                total = Math.round(total * 100) / 100f;
                total = total / this.values.size();
            }
            return total;
        }

        public int getDivision() {
            return this.division;
        }

        /**
         * Called once per record added, so the stored division is the merge of every record's
         * division in insertion order.
         */
        public void addDivision(int newDivision) {
            this.division = mergeDivision(this.division, newDivision);
        }

    }
}
