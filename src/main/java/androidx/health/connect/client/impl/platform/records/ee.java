/*
 * Makes a builder for one exercise-route location point from a timestamp and latitude and
 * longitude doubles, all forwarded unchanged to the platform.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.ExerciseRoute;

import java.time.Instant;

/**
 * Factory for android.health.connect.datatypes.ExerciseRoute.Location.Builder
 */
public abstract class ee {
    public static ExerciseRoute.Location.Builder OooO00o(Instant time, double latitude, double longitude) {
        return new ExerciseRoute.Location.Builder(time, latitude, longitude);
    }
}
