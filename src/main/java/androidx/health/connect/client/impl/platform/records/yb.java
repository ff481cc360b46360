/*
 * Exposes a static factory returning a new platform HydrationRecord.Builder over a start-to-end
 * interval, forwarding the metadata, both instants and the Volume value, with no checks in this
 * method.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.HydrationRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Volume;

import java.time.Instant;

public abstract class yb {
    public static HydrationRecord.Builder OooO00o(Metadata metadata, Instant startTime, Instant endTime, Volume volume) {
        return new HydrationRecord.Builder(metadata, startTime, endTime, volume);
    }
}
