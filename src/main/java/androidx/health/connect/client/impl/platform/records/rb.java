/*
 * Creates platform sexual-activity record builders from metadata, one instant and an integer
 * protection-used value.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.SexualActivityRecord;

import java.time.Instant;

/**
 * Factory for {@link SexualActivityRecord.Builder}.
 */
public abstract class rb {

    public static SexualActivityRecord.Builder OooO00o(
            Metadata metadata, Instant time, int protectionUsed) {
        // The protection-used int is forwarded unchanged, with no range check here, and each call
        // returns a new builder.
        return new SexualActivityRecord.Builder(metadata, time, protectionUsed);
    }
}
