/*
 * Gives a static shortcut to the platform HeartRateVariabilityRmssdRecord.Builder constructor; the
 * double value is forwarded as is, with no unit conversion, rounding or range check here.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.HeartRateVariabilityRmssdRecord;
import android.health.connect.datatypes.Metadata;

import java.time.Instant;

public abstract class jd {
    public static HeartRateVariabilityRmssdRecord.Builder OooO00o(Metadata metadata, Instant time, double heartRateVariabilityMillis) {
        return new HeartRateVariabilityRmssdRecord.Builder(metadata, time, heartRateVariabilityMillis);
    }
}
