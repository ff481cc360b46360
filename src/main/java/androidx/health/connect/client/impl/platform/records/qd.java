/*
 * Creates platform elevation-gained record builders from metadata, a start and end instant, and a
 * length, all forwarded in that order.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.ElevationGainedRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Length;

import java.time.Instant;

/**
 * Factory for {@link ElevationGainedRecord.Builder}.
 */
public abstract class qd {
    public static ElevationGainedRecord.Builder OooO00o(
            Metadata metadata, Instant startTime, Instant endTime, Length length) {
        // The constructor receives the same four arguments unchanged, and each call yields a fresh
        // builder.
        return new ElevationGainedRecord.Builder(metadata, startTime, endTime, length);
    }
}
