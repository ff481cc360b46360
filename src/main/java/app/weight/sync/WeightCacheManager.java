/*
 * Holds sixteen WeightStatsCache objects, one for each pairing of four spans (day, week, month,
 * year) with four day-part filters (all day, morning, afternoon, evening), and answers lookups
 * from them. scheduleReload rebuilds every cache on the RxJava computation scheduler from
 * WeightManager's weight list, and the listener hears onStart and onFinish around the rebuild. At
 * most one reload runs at a time, and requests made during a reload collapse into one follow-up
 * run. find* methods return the group of weights matching a given value for a span, and list*
 * methods return a span's series. Both pick the cache by filter, with AllDay as the default.
 */
package app.weight.sync;

import com.drarebex.weight.data.cache.SWeightCacheFilerType;
import com.drarebex.weight.data.cache.SWeightCacheTimeType;
import com.drarebex.weight.data.cache.SWeightCacheType;
import com.drarebex.weight.db.model.SWeight;

import java.util.ArrayList;
import java.util.List;

import app.weight.SyncListener;
import app.weight.WeightManager;
import app.weight.summary.WeightStatsCache;
import rx.Observable;
import scheduling.RxSchedulers;

public class WeightCacheManager {
    /**
     * The constructor fills all sixteen fields with caches built without a weight list, so they
     * are non-null before the first reload.
     */
    private WeightStatsCache dayAll, weekAll, monthAll, yearAll;
    private WeightStatsCache dayMorning, weekMorning, monthMorning, yearMorning;
    private WeightStatsCache dayAfternoon, weekAfternoon, monthAfternoon, yearAfternoon;
    private WeightStatsCache dayEvening, weekEvening, monthEvening, yearEvening;

    /**
     * Holds a copy of the list from getAllWeights(true). It is volatile because it is written on
     * the computation thread and read by callers on other threads.
     */
    private volatile List cachedUsers = new ArrayList<>();
    /**
     * running and pendingReload are only changed while holding this object's monitor, in
     * scheduleReload and onCompleted.
     */
    private boolean running;
    private SyncListener listener;
    private boolean pendingReload;

    public WeightCacheManager() {
        dayAll = new WeightStatsCache(SWeightCacheTimeType.DAY, SWeightCacheFilerType.AllDay);
        weekAll = new WeightStatsCache(SWeightCacheTimeType.WEEK, SWeightCacheFilerType.AllDay);
        monthAll = new WeightStatsCache(SWeightCacheTimeType.MONTH, SWeightCacheFilerType.AllDay);
        yearAll = new WeightStatsCache(SWeightCacheTimeType.YEAR, SWeightCacheFilerType.AllDay);
        dayMorning = new WeightStatsCache(SWeightCacheTimeType.DAY, SWeightCacheFilerType.Morning);
        weekMorning = new WeightStatsCache(SWeightCacheTimeType.WEEK, SWeightCacheFilerType.Morning);
        monthMorning = new WeightStatsCache(SWeightCacheTimeType.MONTH, SWeightCacheFilerType.Morning);
        yearMorning = new WeightStatsCache(SWeightCacheTimeType.YEAR, SWeightCacheFilerType.Morning);
        dayAfternoon = new WeightStatsCache(SWeightCacheTimeType.DAY, SWeightCacheFilerType.Afternoon);
        weekAfternoon = new WeightStatsCache(SWeightCacheTimeType.WEEK, SWeightCacheFilerType.Afternoon);
        monthAfternoon = new WeightStatsCache(SWeightCacheTimeType.MONTH, SWeightCacheFilerType.Afternoon);
        yearAfternoon = new WeightStatsCache(SWeightCacheTimeType.YEAR, SWeightCacheFilerType.Afternoon);
        dayEvening = new WeightStatsCache(SWeightCacheTimeType.DAY, SWeightCacheFilerType.Evening);
        weekEvening = new WeightStatsCache(SWeightCacheTimeType.WEEK, SWeightCacheFilerType.Evening);
        monthEvening = new WeightStatsCache(SWeightCacheTimeType.MONTH, SWeightCacheFilerType.Evening);
        yearEvening = new WeightStatsCache(SWeightCacheTimeType.YEAR, SWeightCacheFilerType.Evening);
        running = false;
        pendingReload = false;
    }

    /**
     * Runs on the computation thread, so listener.onStart is also called there. The input is
     * ignored, and the method always returns TRUE.
     */
    private Boolean reloadCaches(Boolean input) {
        if (listener != null) {
            listener.onStart();
        }
        List all = WeightManager.getInstance().getAllWeights(true);
        // Each field is replaced with a new cache built from the same list, not updated in place.
        cachedUsers = new ArrayList<>(all);
        dayAll = new WeightStatsCache(SWeightCacheTimeType.DAY, SWeightCacheFilerType.AllDay, all);
        weekAll = new WeightStatsCache(SWeightCacheTimeType.WEEK, SWeightCacheFilerType.AllDay, all);
        monthAll = new WeightStatsCache(SWeightCacheTimeType.MONTH, SWeightCacheFilerType.AllDay, all);
        yearAll = new WeightStatsCache(SWeightCacheTimeType.YEAR, SWeightCacheFilerType.AllDay, all);
        dayMorning = new WeightStatsCache(SWeightCacheTimeType.DAY, SWeightCacheFilerType.Morning, all);
        weekMorning = new WeightStatsCache(SWeightCacheTimeType.WEEK, SWeightCacheFilerType.Morning, all);
        monthMorning = new WeightStatsCache(SWeightCacheTimeType.MONTH, SWeightCacheFilerType.Morning, all);
        yearMorning = new WeightStatsCache(SWeightCacheTimeType.YEAR, SWeightCacheFilerType.Morning, all);
        dayAfternoon = new WeightStatsCache(SWeightCacheTimeType.DAY, SWeightCacheFilerType.Afternoon, all);
        weekAfternoon = new WeightStatsCache(SWeightCacheTimeType.WEEK, SWeightCacheFilerType.Afternoon, all);
        monthAfternoon = new WeightStatsCache(SWeightCacheTimeType.MONTH, SWeightCacheFilerType.Afternoon, all);
        yearAfternoon = new WeightStatsCache(SWeightCacheTimeType.YEAR, SWeightCacheFilerType.Afternoon, all);
        dayEvening = new WeightStatsCache(SWeightCacheTimeType.DAY, SWeightCacheFilerType.Evening, all);
        weekEvening = new WeightStatsCache(SWeightCacheTimeType.WEEK, SWeightCacheFilerType.Evening, all);
        monthEvening = new WeightStatsCache(SWeightCacheTimeType.MONTH, SWeightCacheFilerType.Evening, all);
        yearEvening = new WeightStatsCache(SWeightCacheTimeType.YEAR, SWeightCacheFilerType.Evening, all);
        return Boolean.TRUE;
    }

    public List<SWeight> findWeekRecords(SWeight value, SWeightCacheType sensorFlag, SWeightCacheFilerType filterType) {
        // Switching on a null filterType throws a NullPointerException, and the same holds for
        // every find* and list* method.
        switch (filterType) {
            case Morning:
                return weekMorning.getGroupWeights(value, sensorFlag);
            case Afternoon:
                return weekAfternoon.getGroupWeights(value, sensorFlag);
            case Evening:
                return weekEvening.getGroupWeights(value, sensorFlag);
            case AllDay:
            default:
                return weekAll.getGroupWeights(value, sensorFlag);
        }
    }

    /**
     * Returns the day-span series for the chosen filter. Any filter other than the three day parts
     * uses the all-day cache.
     */
    public List listDayRecords(SWeightCacheType sensorFlag, SWeightCacheFilerType filterType) {
        switch (filterType) {
            case Morning:
                return dayMorning.getSeries(sensorFlag);
            case Afternoon:
                return dayAfternoon.getSeries(sensorFlag);
            case Evening:
                return dayEvening.getSeries(sensorFlag);
            case AllDay:
            default:
                return dayAll.getSeries(sensorFlag);
        }
    }

    /**
     * Same as findWeekRecords but uses the day caches, so the grouping depends on the day span.
     */
    public List<SWeight> findDayRecords(SWeight value, SWeightCacheType sensorFlag, SWeightCacheFilerType filterType) {
        switch (filterType) {
            case Morning:
                return dayMorning.getGroupWeights(value, sensorFlag);
            case Afternoon:
                return dayAfternoon.getGroupWeights(value, sensorFlag);
            case Evening:
                return dayEvening.getGroupWeights(value, sensorFlag);
            case AllDay:
            default:
                return dayAll.getGroupWeights(value, sensorFlag);
        }
    }

    /**
     * Uses the month caches and follows the same filter rules as the other find* methods.
     */
    public List<SWeight> findMonthRecords(SWeight value, SWeightCacheType sensorFlag, SWeightCacheFilerType filterType) {
        switch (filterType) {
            case Morning:
                return monthMorning.getGroupWeights(value, sensorFlag);
            case Afternoon:
                return monthAfternoon.getGroupWeights(value, sensorFlag);
            case Evening:
                return monthEvening.getGroupWeights(value, sensorFlag);
            case AllDay:
            default:
                return monthAll.getGroupWeights(value, sensorFlag);
        }
    }

    /**
     * Returns the month-span series for the chosen filter.
     */
    public List listMonthRecords(SWeightCacheType sensorFlag, SWeightCacheFilerType filterType) {
        switch (filterType) {
            case Morning:
                return monthMorning.getSeries(sensorFlag);
            case Afternoon:
                return monthAfternoon.getSeries(sensorFlag);
            case Evening:
                return monthEvening.getSeries(sensorFlag);
            case AllDay:
            default:
                return monthAll.getSeries(sensorFlag);
        }
    }

    /**
     * Returns the week-span series for the chosen filter.
     */
    public List listWeekRecords(SWeightCacheType sensorFlag, SWeightCacheFilerType filterType) {
        switch (filterType) {
            case Morning:
                return weekMorning.getSeries(sensorFlag);
            case Afternoon:
                return weekAfternoon.getSeries(sensorFlag);
            case Evening:
                return weekEvening.getSeries(sensorFlag);
            case AllDay:
            default:
                return weekAll.getSeries(sensorFlag);
        }
    }

    /**
     * This returns the live field, not a copy. Each reload replaces it with a new list.
     */
    public List getCachedUsers() {
        return cachedUsers;
    }

    /**
     * Uses the year caches and follows the same filter rules as the other find* methods.
     */
    public List<SWeight> findYearRecords(SWeight value, SWeightCacheType sensorFlag, SWeightCacheFilerType filterType) {
        switch (filterType) {
            case Morning:
                return yearMorning.getGroupWeights(value, sensorFlag);
            case Afternoon:
                return yearAfternoon.getGroupWeights(value, sensorFlag);
            case Evening:
                return yearEvening.getGroupWeights(value, sensorFlag);
            case AllDay:
            default:
                return yearAll.getGroupWeights(value, sensorFlag);
        }
    }

    /**
     * Returns the year-span series for the chosen filter.
     */
    public List listYearRecords(SWeightCacheType sensorFlag, SWeightCacheFilerType filterType) {
        switch (filterType) {
            case Morning:
                return yearMorning.getSeries(sensorFlag);
            case Afternoon:
                return yearAfternoon.getSeries(sensorFlag);
            case Evening:
                return yearEvening.getSeries(sensorFlag);
            case AllDay:
            default:
                return yearAll.getSeries(sensorFlag);
        }
    }

    /**
     * For example, call A sets running to true. Calls B and C arrive during A's reload and only
     * set pendingReload. When A ends, one more reload runs for both.
     */
    public synchronized void scheduleReload() {
        // A request made while a reload runs is replayed once it ends.
        if (running) {
            pendingReload = true;
            return;
        }
        // The flag is cleared before starting, so only requests made during this run cause a
        // replay.
        pendingReload = false;
        running = true;
        // subscribeOn moves the map step, and therefore reloadCaches, onto the computation
        // scheduler.
        Observable.just(Boolean.TRUE)
                .map(input -> reloadCaches((Boolean) input))
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .subscribe(new rx.Subscriber() {
                    // The Boolean result is discarded.
                    public void handleResult(Boolean value) {

                    }

                    @Override
                    public void onCompleted() {
                        // onFinish runs outside the monitor, on the reload thread.
                        if (listener != null) {
                            listener.onFinish();
                        }
                        synchronized (WeightCacheManager.this) {
                            running = false;
                            if (pendingReload) {
                                // Java monitors are re-entrant, so calling the synchronized
                                // scheduleReload while holding the same lock is allowed.
                                scheduleReload();
                            }
                        }
                    }

                    // On failure the stack trace is printed and the load ends as on completion: the
                    // listener hears onFinish and a pending request is replayed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        onCompleted();
                    }

                    @Override
                    public void onNext(Object result) {
                        // Casts the single emitted value and passes it on, where it is discarded.
                        handleResult((Boolean) result);
                    }
                });
    }

    /**
     * The listener is read on the reload thread at start and finish. A null listener means no
     * notifications.
     */
    public void setListener(SyncListener listener) {
        this.listener = listener;
    }
}
