/*
 * Exposes a static factory that builds a platform StepsCadenceRecordSample from a cadence rate and
 * its instant, in that order.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.StepsCadenceRecord;

import java.time.Instant;

public abstract class ta {
    public static StepsCadenceRecord.StepsCadenceRecordSample OooO00o(double rate, Instant time) {
        return new StepsCadenceRecord.StepsCadenceRecordSample(rate, time);
    }
}
