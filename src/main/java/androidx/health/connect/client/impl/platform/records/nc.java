/*
 * Wraps the platform BloodPressureRecord.Builder constructor, keeping its six arguments in the
 * same order; because the two ints and the two Pressure values share types, swapping either pair
 * still compiles.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.BloodPressureRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Pressure;

import java.time.Instant;

public abstract class nc {
    public static BloodPressureRecord.Builder OooO00o(Metadata metadata, Instant time, int measurementLocation, Pressure systolic,
            Pressure diastolic, int bodyPosition) {
        return new BloodPressureRecord.Builder(metadata, time, measurementLocation, systolic, diastolic, bodyPosition);
    }
}
