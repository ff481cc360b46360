/*
 * Creates single speed samples, each pairing one velocity with the instant at which it applies.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.SpeedRecord;
import android.health.connect.datatypes.units.Velocity;

import java.time.Instant;

/**
 * Factory for {@link SpeedRecord.SpeedRecordSample}.
 */
public abstract class ra {

    public static SpeedRecord.SpeedRecordSample OooO00o(Velocity velocity, Instant time) {
        // The velocity comes first and the instant second, matching the sample constructor's
        // argument order.
        return new SpeedRecord.SpeedRecordSample(velocity, time);
    }
}
