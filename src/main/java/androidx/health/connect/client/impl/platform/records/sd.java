/*
 * Exposes a static factory returning a new platform BoneMassRecord.Builder, passing metadata, the
 * measurement instant and the Mass value through in constructor order.
 */
package androidx.health.connect.client.impl.platform.records;

import android.health.connect.datatypes.BoneMassRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Mass;

import java.time.Instant;

public abstract class sd {
    public static BoneMassRecord.Builder OooO00o(Metadata metadata, Instant time, Mass mass) {
        return new BoneMassRecord.Builder(metadata, time, mass);
    }
}
