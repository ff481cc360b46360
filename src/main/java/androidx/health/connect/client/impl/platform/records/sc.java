/*
 * Exposes a static factory that returns a new platform ExerciseLap.Builder for the given start and
 * end instants.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.ExerciseLap;

import java.time.Instant;

public abstract class sc {
    public static ExerciseLap.Builder OooO00o(Instant startTime, Instant endTime) {
        return new ExerciseLap.Builder(startTime, endTime);
    }
}
