/*
 * Wraps a raw list of route locations into a platform exercise route with a single constructor
 * call.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.ExerciseRoute;

import java.util.List;

/**
 * Factory for android.health.connect.datatypes.ExerciseRoute
 */
public abstract class fe {
    public static ExerciseRoute OooO00o(List locations) {
        return new ExerciseRoute(locations);
    }
}
