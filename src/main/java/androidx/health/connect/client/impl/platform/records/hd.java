/*
 * Creates a platform blood-glucose builder for one instant; besides the metadata and a
 * BloodGlucose level it takes three int codes.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.BloodGlucoseRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.BloodGlucose;

import java.time.Instant;

/**
 * Factory for android.health.connect.datatypes.BloodGlucoseRecord.Builder
 */
public abstract class hd {
    /**
     * The three ints are passed positionally, so their order must match the platform constructor's
     * parameters; nothing here range-checks them, so swapped codes go through without an error
     * from this method.
     */
    public static BloodGlucoseRecord.Builder OooO00o(Metadata metadata, Instant time, int zoneOffsetSeconds, BloodGlucose glucose, int specimenSource, int mealType) {
        return new BloodGlucoseRecord.Builder(metadata, time, zoneOffsetSeconds, glucose, specimenSource, mealType);
    }
}
