/*
 * Exposes a static factory returning a new platform FloorsClimbedRecord.Builder over a
 * start-to-end interval, with the floor count passed as a double rather than an integer.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.FloorsClimbedRecord;
import android.health.connect.datatypes.Metadata;

import java.time.Instant;

public abstract class ya {
    public static FloorsClimbedRecord.Builder OooO00o(Metadata metadata, Instant startTime, Instant endTime, double floors) {
        return new FloorsClimbedRecord.Builder(metadata, startTime, endTime, floors);
    }
}
