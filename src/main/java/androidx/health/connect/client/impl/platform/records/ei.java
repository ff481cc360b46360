/*
 * Starts a filtered read-request builder for the given record class; the raw Class argument is
 * passed through without any check.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.ReadRecordsRequestUsingFilters;

/**
 * Factory for android.health.connect.ReadRecordsRequestUsingFilters.Builder
 */
public abstract class ei {
    public static ReadRecordsRequestUsingFilters.Builder OooO00o(Class recordClass) {
        return new ReadRecordsRequestUsingFilters.Builder(recordClass);
    }
}
