/*
 * Produces a platform basal-body-temperature builder for one instant; the measurement location
 * arrives as a plain int code and the temperature as a unit-bearing object, both forwarded without
 * validation or mapping.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.BasalBodyTemperatureRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Temperature;

import java.time.Instant;

/**
 * Factory for android.health.connect.datatypes.BasalBodyTemperatureRecord.Builder
 */
public abstract class fd {
    public static BasalBodyTemperatureRecord.Builder OooO00o(Metadata metadata, Instant time, int measurementLocation, Temperature temperature) {
        return new BasalBodyTemperatureRecord.Builder(metadata, time, measurementLocation, temperature);
    }
}
