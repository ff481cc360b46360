/*
 * Wraps the platform RestingHeartRateRecord.Builder constructor; the long rate value is passed
 * through as is, with no bounds check here.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.RestingHeartRateRecord;

import java.time.Instant;

public abstract class md {
    public static RestingHeartRateRecord.Builder OooO00o(Metadata metadata, Instant time, long beatsPerMinute) {
        return new RestingHeartRateRecord.Builder(metadata, time, beatsPerMinute);
    }
}
