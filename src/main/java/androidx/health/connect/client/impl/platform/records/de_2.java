/*
 * Returns a platform heart-rate record builder spanning a start and end instant; the raw, untyped
 * samples list goes straight to the platform constructor without any checks here.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.HeartRateRecord;
import android.health.connect.datatypes.Metadata;

import java.time.Instant;
import java.util.List;

/**
 * Factory for android.health.connect.datatypes.HeartRateRecord.Builder
 */
public abstract class de_2 {
    public static HeartRateRecord.Builder OooO00o(Metadata metadata, Instant startTime, Instant endTime, List samples) {
        return new HeartRateRecord.Builder(metadata, startTime, endTime, samples);
    }
}
