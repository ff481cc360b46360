/*
 * Exposes a static factory returning a new platform BodyTemperatureRecord.Builder, with the int
 * measurement location forwarded as-is between the instant and the Temperature, and no range check
 * in this method.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.BodyTemperatureRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Temperature;

import java.time.Instant;

public abstract class va {
    public static BodyTemperatureRecord.Builder OooO00o(Metadata metadata, Instant time, int measurementLocation, Temperature temperature) {
        return new BodyTemperatureRecord.Builder(metadata, time, measurementLocation, temperature);
    }
}
