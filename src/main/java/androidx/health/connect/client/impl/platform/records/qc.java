/*
 * Creates platform exercise-segment builders from a start instant, an end instant and an integer
 * segment type.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.ExerciseSegment;

import java.time.Instant;

/**
 * Factory for {@link ExerciseSegment.Builder}.
 */
public abstract class qc {

    public static ExerciseSegment.Builder OooO00o(
            Instant startTime, Instant endTime, int segmentType) {
        // The segment type int is passed on as given, with no range check here.
        return new ExerciseSegment.Builder(startTime, endTime, segmentType);
    }
}
