/*
 * Builds a platform active-calories-burned builder for a start to end interval with an Energy
 * amount, forwarding every argument unchanged.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.ActiveCaloriesBurnedRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Energy;

import java.time.Instant;

/**
 * Factory for android.health.connect.datatypes.ActiveCaloriesBurnedRecord.Builder
 */
public abstract class hc {
    /**
     * Each call returns a fresh Builder, and the caller still has to call build() on it to obtain
     * the record.
     */
    public static ActiveCaloriesBurnedRecord.Builder OooO00o(Metadata metadata, Instant startTime, Instant endTime, Energy energy) {
        return new ActiveCaloriesBurnedRecord.Builder(metadata, startTime, endTime, energy);
    }
}
