/*
 * Exposes a static factory returning a new platform OvulationTestRecord.Builder, with the int
 * result code forwarded unchanged along with the metadata and the instant.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.OvulationTestRecord;

import java.time.Instant;

public abstract class wb {
    public static OvulationTestRecord.Builder OooO00o(Metadata metadata, Instant time, int result) {
        return new OvulationTestRecord.Builder(metadata, time, result);
    }
}
