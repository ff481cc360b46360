/*
 * Wraps construction of a platform aggregate-records request builder behind one static call,
 * passing the time-range filter straight through unchanged.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.AggregateRecordsRequest;
import android.health.connect.TimeRangeFilter;

/**
 * Factory for android.health.connect.AggregateRecordsRequest.Builder
 */
public abstract class ci {
    public static AggregateRecordsRequest.Builder OooO00o(TimeRangeFilter filter) {
        return new AggregateRecordsRequest.Builder(filter);
    }
}
