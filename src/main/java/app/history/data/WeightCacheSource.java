/*
 * Contract for a cached weight history series: its readiness, cache filter type, count, index
 * bounds and size, plus clearing and adding a WeightEntry under a given HistoryWeightType.
 */
package app.history.data;

import com.cynorel.movinglife.ui.home.history.constant.HistoryWeightType;
import com.cynorel.movinglife.ui.home.history.weight.WeightEntry;
import com.drarebex.weight.data.cache.SWeightCacheFilerType;

public interface WeightCacheSource {


    boolean isReady();

    SWeightCacheFilerType getCacheType();

    int getCount();

    void clear();

    int getFirstIndex();

    int getLastIndex();

    int getSize();

    /**
     * The type argument tells which metric the entry is stored under.
     */
    void addEntry(WeightEntry weightEntry, HistoryWeightType type);

}
