/*
 * Exposes a static factory returning a new platform SleepSessionRecord.Builder built from the
 * metadata and the session's start and end instants, with nothing else set.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.SleepSessionRecord;

import java.time.Instant;

public abstract class xd {
    public static SleepSessionRecord.Builder OooO00o(Metadata metadata, Instant startTime, Instant endTime) {
        return new SleepSessionRecord.Builder(metadata, startTime, endTime);
    }
}
