/*
 * Contract for a cached circumference statistics series: its readiness, filter type, count, first
 * and last index, and size, plus clearing.
 */
package app.history.data;

import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsFilerType;

public interface CircumferenceCacheSource {



    boolean isReady();

    SCircumferenceStatisticsFilerType getStatisticsType();

    int getCount();

    void clear();

    int getFirstIndex();

    int getLastIndex();

    int getSize();
}
