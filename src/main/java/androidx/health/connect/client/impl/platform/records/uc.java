/*
 * Exposes a static factory returning a new platform HeightRecord.Builder, passing metadata, the
 * measurement instant and the Length value straight to its constructor.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.HeightRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Length;

import java.time.Instant;

public abstract class uc {
    public static HeightRecord.Builder OooO00o(Metadata metadata, Instant time, Length height) {
        return new HeightRecord.Builder(metadata, time, height);
    }
}
