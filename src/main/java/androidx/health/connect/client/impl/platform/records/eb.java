/*
 * Returns a new platform menstruation-period builder for an interval given by start and end
 * instants plus metadata; no argument is checked or converted before the constructor call.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.MenstruationPeriodRecord;
import android.health.connect.datatypes.Metadata;

import java.time.Instant;

/**
 * Factory for android.health.connect.datatypes.MenstruationPeriodRecord.Builder
 */
public abstract class eb {
    public static MenstruationPeriodRecord.Builder OooO00o(Metadata metadata, Instant startTime, Instant endTime) {
        return new MenstruationPeriodRecord.Builder(metadata, startTime, endTime);
    }
}
