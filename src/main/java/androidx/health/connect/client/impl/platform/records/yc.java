/*
 * Exposes a static factory returning a new platform WheelchairPushesRecord.Builder over a
 * start-to-end interval, with the push count passed as a long.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.WheelchairPushesRecord;

import java.time.Instant;

public abstract class yc {
    public static WheelchairPushesRecord.Builder OooO00o(Metadata metadata, Instant startTime, Instant endTime, long count) {
        return new WheelchairPushesRecord.Builder(metadata, startTime, endTime, count);
    }
}
