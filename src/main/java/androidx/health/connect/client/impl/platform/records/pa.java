/*
 * Builds platform body-water-mass record builders from metadata, one instant and a mass through a
 * single static call.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.BodyWaterMassRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Mass;

import java.time.Instant;

/**
 * Factory for {@link BodyWaterMassRecord.Builder}.
 */
public abstract class pa {

    public static BodyWaterMassRecord.Builder OooO00o(Metadata metadata, Instant time, Mass mass) {
        // Arguments reach the constructor unchanged, and each call returns a new builder.
        return new BodyWaterMassRecord.Builder(metadata, time, mass);
    }
}
