/*
 * Exposes a static factory returning a new platform DistanceRecord.Builder over a start-to-end
 * interval, forwarding the metadata, both instants and the Length distance in constructor order,
 * with no validation in this method.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.DistanceRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Length;

import java.time.Instant;

public abstract class wc {
    public static DistanceRecord.Builder OooO00o(Metadata metadata, Instant startTime, Instant endTime, Length distance) {
        return new DistanceRecord.Builder(metadata, startTime, endTime, distance);
    }
}
