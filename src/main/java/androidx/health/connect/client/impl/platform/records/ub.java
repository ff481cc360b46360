/*
 * Exposes a static factory that builds a platform HeartRateSample from a beats-per-minute long and
 * the sample's instant.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.HeartRateRecord;

import java.time.Instant;

public abstract class ub {
    public static HeartRateRecord.HeartRateSample OooO00o(long beatsPerMinute, Instant time) {
        return new HeartRateRecord.HeartRateSample(beatsPerMinute, time);
    }
}
