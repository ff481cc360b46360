/*
 * Gives a static shortcut to the platform BasalMetabolicRateRecord.Builder constructor, forwarding
 * the metadata, the instant and the Power value unchanged, with no unit conversion or checks here.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.BasalMetabolicRateRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Power;

import java.time.Instant;

public abstract class lb {
    public static BasalMetabolicRateRecord.Builder OooO00o(Metadata metadata, Instant time, Power basalMetabolicRate) {
        return new BasalMetabolicRateRecord.Builder(metadata, time, basalMetabolicRate);
    }
}
