/*
 * Builds a platform SleepSessionRecord.Stage directly, rather than a builder, from the two
 * instants and the int stage type.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.SleepSessionRecord;

import java.time.Instant;

public abstract class nb {
    public static SleepSessionRecord.Stage OooO00o(Instant startTime, Instant endTime, int stageType) {
        return new SleepSessionRecord.Stage(startTime, endTime, stageType);
    }
}
