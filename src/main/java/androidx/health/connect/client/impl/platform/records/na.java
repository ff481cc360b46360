/*
 * Wraps the platform WeightRecord.Builder constructor, forwarding the metadata, the instant and
 * the Mass value unchanged, with no conversion done here.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.WeightRecord;
import android.health.connect.datatypes.units.Mass;

import java.time.Instant;

public abstract class na {
    public static WeightRecord.Builder OooO00o(Metadata metadata, Instant time, Mass weight) {
        return new WeightRecord.Builder(metadata, time, weight);
    }
}
