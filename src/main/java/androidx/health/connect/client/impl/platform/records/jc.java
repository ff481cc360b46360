/*
 * Gives a static shortcut to the platform OxygenSaturationRecord.Builder constructor; the
 * metadata, the instant and the Percentage pass straight through, with no checks or conversion
 * here.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.OxygenSaturationRecord;
import android.health.connect.datatypes.units.Percentage;

import java.time.Instant;

public abstract class jc {
    public static OxygenSaturationRecord.Builder OooO00o(Metadata metadata, Instant time, Percentage percentage) {
        return new OxygenSaturationRecord.Builder(metadata, time, percentage);
    }
}
