/*
 * Wraps the platform NutritionRecord.Builder constructor in one static call, handing the metadata
 * and the start and end instants through unchanged.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.NutritionRecord;

import java.time.Instant;

public abstract class jb {
    public static NutritionRecord.Builder OooO00o(Metadata metadata, Instant startTime, Instant endTime) {
        return new NutritionRecord.Builder(metadata, startTime, endTime);
    }
}
