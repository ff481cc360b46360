/*
 * Creates a platform menstruation-flow builder for one instant, where flow is an int code; the
 * metadata, time and flow go to the constructor untouched.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.MenstruationFlowRecord;
import android.health.connect.datatypes.Metadata;

import java.time.Instant;

/**
 * Factory for android.health.connect.datatypes.MenstruationFlowRecord.Builder
 */
public abstract class gb {
    public static MenstruationFlowRecord.Builder OooO00o(Metadata metadata, Instant time, int flow) {
        return new MenstruationFlowRecord.Builder(metadata, time, flow);
    }
}
