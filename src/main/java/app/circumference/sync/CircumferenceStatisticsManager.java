/*
 * Keeps sixteen prebuilt statistics objects, one for each pairing of four time spans (day, week,
 * month, year) with four time-of-day filters (all day, morning, afternoon, evening), plus the
 * history list they were built from. loadStatistics rebuilds all of them on a background scheduler
 * from CircumferenceManager's history and tells a listener before and after. The four getters
 * choose an object by span and filter and return its list for a given statistics type. Until a
 * rebuild finishes, the getters return the objects from the last build, or the ones the
 * constructor made without history.
 */
package app.circumference.sync;

import android.util.Log;

import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsFilerType;
import com.drarebex.circumference.db.model.SCircumference;
import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsTimeType;
import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsType;

import java.util.ArrayList;
import java.util.List;

import app.circumference.CircumferenceManager;
import app.circumference.StateListener;

import statistics.CircumferenceStatistics;

import rx.Observable;
import rx.Subscriber;

import scheduling.RxSchedulers;

public class CircumferenceStatisticsManager {

    /**
     * Fields are grouped by filter: this block holds the all-day objects for the four spans, and
     * the three blocks below repeat the spans for morning, afternoon and evening.
     */
    private CircumferenceStatistics dayAll;
    private CircumferenceStatistics weekAll;
    private CircumferenceStatistics monthAll;
    private CircumferenceStatistics yearAll;

    private CircumferenceStatistics dayMorning;
    private CircumferenceStatistics weekMorning;
    private CircumferenceStatistics monthMorning;
    private CircumferenceStatistics yearMorning;

    private CircumferenceStatistics dayAfternoon;
    private CircumferenceStatistics weekAfternoon;
    private CircumferenceStatistics monthAfternoon;
    private CircumferenceStatistics yearAfternoon;

    private CircumferenceStatistics dayEvening;
    private CircumferenceStatistics weekEvening;
    private CircumferenceStatistics monthEvening;
    private CircumferenceStatistics yearEvening;

    /**
     * Records from the last rebuild, returned by getStatistics. It is cleared and refilled in
     * place, so getStatistics always hands out this same list instance.
     */
    private List statisticsList = new ArrayList();

    /**
     * Guards against overlapping rebuilds. It is set under the lock in loadStatistics and cleared
     * from the subscriber on the worker thread, which is why it is volatile.
     */
    private volatile boolean started = false;

    private StateListener listener;

    /**
     * Builds every object without history, so the getters have something to return before the
     * first rebuild.
     */
    public CircumferenceStatisticsManager() {
        dayAll = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.DAY, SCircumferenceStatisticsFilerType.AllDay);
        weekAll = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.WEEK, SCircumferenceStatisticsFilerType.AllDay);
        monthAll = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.MONTH, SCircumferenceStatisticsFilerType.AllDay);
        yearAll = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.YEAR, SCircumferenceStatisticsFilerType.AllDay);

        dayMorning = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.DAY, SCircumferenceStatisticsFilerType.Morning);
        weekMorning = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.WEEK, SCircumferenceStatisticsFilerType.Morning);
        monthMorning = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.MONTH, SCircumferenceStatisticsFilerType.Morning);
        yearMorning = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.YEAR, SCircumferenceStatisticsFilerType.Morning);

        dayAfternoon = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.DAY, SCircumferenceStatisticsFilerType.Afternoon);
        weekAfternoon = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.WEEK, SCircumferenceStatisticsFilerType.Afternoon);
        monthAfternoon = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.MONTH, SCircumferenceStatisticsFilerType.Afternoon);
        yearAfternoon = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.YEAR, SCircumferenceStatisticsFilerType.Afternoon);

        dayEvening = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.DAY, SCircumferenceStatisticsFilerType.Evening);
        weekEvening = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.WEEK, SCircumferenceStatisticsFilerType.Evening);
        monthEvening = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.MONTH, SCircumferenceStatisticsFilerType.Evening);
        yearEvening = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.YEAR, SCircumferenceStatisticsFilerType.Evening);
    }

    /**
     * Runs inside the map step on the computation scheduler. The Boolean argument is ignored, and
     * TRUE is returned only to give map a value.
     */
    private Boolean refreshStatistics(Boolean result) {
        Log.e("TAG", "SCircumferenceStatisticsManager: " + listener);
        if (listener != null) {
            // onUserChanged fires on the worker thread before the history is read.
            listener.onUserChanged();
        }
        List history = CircumferenceManager.getInstance().getHistory(true);
        Log.e("TAG", "SCircumferenceStatisticsManager: " + history.size());
        statisticsList.clear();
        statisticsList.addAll(history);

        // Each field gets a new object rather than an update, so a getter running during a rebuild
        // sees either the old or the new object for that field; the sixteen fields are swapped one
        // at a time.
        dayAll = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.DAY, SCircumferenceStatisticsFilerType.AllDay, history);
        weekAll = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.WEEK, SCircumferenceStatisticsFilerType.AllDay, history);
        monthAll = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.MONTH, SCircumferenceStatisticsFilerType.AllDay, history);
        yearAll = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.YEAR, SCircumferenceStatisticsFilerType.AllDay, history);

        dayMorning = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.DAY, SCircumferenceStatisticsFilerType.Morning, history);
        weekMorning = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.WEEK, SCircumferenceStatisticsFilerType.Morning, history);
        monthMorning = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.MONTH, SCircumferenceStatisticsFilerType.Morning, history);
        yearMorning = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.YEAR, SCircumferenceStatisticsFilerType.Morning, history);

        dayAfternoon = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.DAY, SCircumferenceStatisticsFilerType.Afternoon, history);
        weekAfternoon = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.WEEK, SCircumferenceStatisticsFilerType.Afternoon, history);
        monthAfternoon = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.MONTH, SCircumferenceStatisticsFilerType.Afternoon, history);
        yearAfternoon = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.YEAR, SCircumferenceStatisticsFilerType.Afternoon, history);

        dayEvening = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.DAY, SCircumferenceStatisticsFilerType.Evening, history);
        weekEvening = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.WEEK, SCircumferenceStatisticsFilerType.Evening, history);
        monthEvening = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.MONTH, SCircumferenceStatisticsFilerType.Evening, history);
        yearEvening = new CircumferenceStatistics(SCircumferenceStatisticsTimeType.YEAR, SCircumferenceStatisticsFilerType.Evening, history);
        return Boolean.TRUE;
    }

    public List<SCircumference> getStatistics() {
        return statisticsList;
    }


    /**
     * The default label shares the AllDay branch, so any filter outside the four named cases gets
     * the all-day object. A null filterType throws NullPointerException when the switch reads it.
     */
    public List getDayStatistics(SCircumferenceStatisticsType statisticsType, SCircumferenceStatisticsFilerType filerType) {
        switch (filerType) {
            default:
            case AllDay: {
                return dayAll.listFor(statisticsType);
            }
            case Morning: {
                return dayMorning.listFor(statisticsType);
            }
            case Afternoon: {
                return dayAfternoon.listFor(statisticsType);
            }
            case Evening: {
                return dayEvening.listFor(statisticsType);
            }
        }
    }

    /**
     * Same filter dispatch as getDayStatistics, over the week-span objects.
     */
    public List getWeekStatistics(SCircumferenceStatisticsType statisticsType, SCircumferenceStatisticsFilerType filerType) {
        switch (filerType) {
            default:
            case AllDay: {
                return weekAll.listFor(statisticsType);
            }
            case Morning: {
                return weekMorning.listFor(statisticsType);
            }
            case Afternoon: {
                return weekAfternoon.listFor(statisticsType);
            }
            case Evening: {
                return weekEvening.listFor(statisticsType);
            }
        }
    }

    /**
     * Same filter dispatch as getDayStatistics, over the month-span objects.
     */
    public List getMonthStatistics(SCircumferenceStatisticsType statisticsType, SCircumferenceStatisticsFilerType filerType) {
        switch (filerType) {
            default:
            case AllDay: {
                return monthAll.listFor(statisticsType);
            }
            case Morning: {
                return monthMorning.listFor(statisticsType);
            }
            case Afternoon: {
                return monthAfternoon.listFor(statisticsType);
            }
            case Evening: {
                return monthEvening.listFor(statisticsType);
            }
        }
    }

    /**
     * Same filter dispatch as getDayStatistics, over the year-span objects.
     */
    public List getYearStatistics(SCircumferenceStatisticsType statisticsType, SCircumferenceStatisticsFilerType filerType) {
        switch (filerType) {
            default:
            case AllDay: {
                return yearAll.listFor(statisticsType);
            }
            case Morning: {
                return yearMorning.listFor(statisticsType);
            }
            case Afternoon: {
                return yearAfternoon.listFor(statisticsType);
            }
            case Evening: {
                return yearEvening.listFor(statisticsType);
            }
        }
    }


    /**
     * Returns at once while a rebuild is running, so calls made during it are dropped, not queued.
     * Callers learn that new data is ready only through the listener.
     */
    public synchronized void loadStatistics() {
        if (started) {
            return;
        }
        started = true;
        // just emits one TRUE. subscribeOn moves the subscription, and with it refreshStatistics,
        // onto the computation scheduler. With no observeOn, the subscriber methods below run on
        // that thread too.
        Observable.just(Boolean.TRUE).map(value -> refreshStatistics((Boolean) value))
                .subscribeOn(RxSchedulers.getComputationScheduler()).subscribe(new Subscriber<Object>() {

            public void onResult(Boolean result) {
            }

            @Override
            public void onCompleted() {
                // onDataCleared fires after a successful rebuild, when all sixteen objects hold
                // the new history.
                if (listener != null) {
                    listener.onDataCleared();
                }
                // started is reset only here and in onError, so one rebuild must end before
                // another can start.
                started = false;
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                started = false;
            }

            @Override
            public void onNext(Object value) {
                onResult((Boolean) value);
            }
        });
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }
}
