/*
 * Creates a platform steps-record builder over a start to end interval with a long step count,
 * forwarding the metadata and all values to the constructor unchanged.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.StepsRecord;

import java.time.Instant;

/**
 * Factory for android.health.connect.datatypes.StepsRecord.Builder
 */
public abstract class fc {
    public static StepsRecord.Builder OooO00o(Metadata metadata, Instant startTime, Instant endTime, long count) {
        return new StepsRecord.Builder(metadata, startTime, endTime, count);
    }
}
