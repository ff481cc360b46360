/*
 * Wraps the platform CervicalMucusRecord.Builder constructor; sensation and appearance are plain
 * ints forwarded in that order, with no range check here.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.CervicalMucusRecord;
import android.health.connect.datatypes.Metadata;

import java.time.Instant;

public abstract class lc {
    public static CervicalMucusRecord.Builder OooO00o(Metadata metadata, Instant time, int sensation, int appearance) {
        return new CervicalMucusRecord.Builder(metadata, time, sensation, appearance);
    }
}
