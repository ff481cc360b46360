/*
 * Creates platform total-calories-burned record builders through one static call, taking metadata,
 * a start and end instant, and an energy amount.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.TotalCaloriesBurnedRecord;
import android.health.connect.datatypes.units.Energy;

import java.time.Instant;

/**
 * Factory for {@link TotalCaloriesBurnedRecord.Builder}.
 */
public abstract class od {

    public static TotalCaloriesBurnedRecord.Builder OooO00o(
            Metadata metadata, Instant startTime, Instant endTime, Energy energy) {
        // Each call makes a new builder, so fields set on one result never affect another.
        return new TotalCaloriesBurnedRecord.Builder(metadata, startTime, endTime, energy);
    }
}
