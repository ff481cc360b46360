/*
 * Exposes a static factory returning a new platform PowerRecord.Builder from metadata, a start and
 * an end instant, and a raw, untyped List of samples passed on unchanged.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.PowerRecord;

import java.time.Instant;
import java.util.List;

public abstract class ud {
    public static PowerRecord.Builder OooO00o(Metadata metadata, Instant startTime, Instant endTime, List samples) {
        return new PowerRecord.Builder(metadata, startTime, endTime, samples);
    }
}
