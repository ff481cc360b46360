/*
 * Exposes a static factory returning a new platform StepsCadenceRecord.Builder from metadata,
 * start and end instants, and a raw List of samples forwarded as given, with no checks in this
 * method.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.StepsCadenceRecord;

import java.time.Instant;
import java.util.List;

public abstract class vd {
    public static StepsCadenceRecord.Builder OooO00o(Metadata metadata, Instant startTime, Instant endTime, List samples) {
        return new StepsCadenceRecord.Builder(metadata, startTime, endTime, samples);
    }
}
