/*
 * Creates a platform respiratory-rate record builder from metadata, a single instant and a rate
 * value, forwarding all three arguments unchanged in order.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.RespiratoryRateRecord;

import java.time.Instant;

/**
 * Factory for android.health.connect.datatypes.RespiratoryRateRecord.Builder
 */
public abstract class dd {
    public static RespiratoryRateRecord.Builder OooO00o(Metadata metadata, Instant time, double rate) {
        return new RespiratoryRateRecord.Builder(metadata, time, rate);
    }
}
