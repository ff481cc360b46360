/*
 * Parcelable holder of a RootTelemetryConfiguration, two flags, an int and two int arrays, read
 * through accessors and written as safe-parcel fields 1 to 6.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.client.ConnectionTelemetryConfigCreator;

public class ConnectionTelemetryConfiguration extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR = new ConnectionTelemetryConfigCreator();
    private final RootTelemetryConfiguration OooO00o;
    private final boolean OooO0O0;
    private final boolean OooO0OO;
    private final int[] OooO0Oo;
    private final int OooO0o0;
    private final int[] OooO0o;

    /**
     * The arrays are stored by reference, not copied, so later changes made by the caller show
     * through the accessors and the parcel.
     */
    public ConnectionTelemetryConfiguration(RootTelemetryConfiguration rootConfig, boolean metricsEnabled, boolean tracingEnabled, int[] sampledIds, int samplingRate, int[] unsampledIds) {
        this.OooO00o = rootConfig;
        this.OooO0O0 = metricsEnabled;
        this.OooO0OO = tracingEnabled;
        this.OooO0Oo = sampledIds;
        this.OooO0o0 = samplingRate;
        this.OooO0o = unsampledIds;
    }

    /**
     * Returns the int written as field 5.
     */
    public int OooOO0o() {
        return this.OooO0o0;
    }

    /**
     * Returns the stored array itself, written as field 4; OooOOOO returns the one written as
     * field 6.
     */
    public int[] OooOOO() {
        return this.OooO0Oo;
    }

    public int[] OooOOOO() {
        return this.OooO0o;
    }

    /**
     * Flag written as field 2; OooOOoo returns the one written as field 3.
     */
    public boolean OooOOo() {
        return this.OooO0O0;
    }

    public boolean OooOOoo() {
        return this.OooO0OO;
    }

    /**
     * The root configuration, field 1, and the only value that writeToParcel reads from the field
     * directly rather than through an accessor.
     */
    public final RootTelemetryConfiguration OooOo00() {
        return this.OooO00o;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.OooO00o, i, false);
        SafeParcelWriter.writeBoolean(parcel, 2, OooOOo());
        SafeParcelWriter.writeBoolean(parcel, 3, OooOOoo());
        SafeParcelWriter.writeIntArray(parcel, 4, OooOOO(), false);
        SafeParcelWriter.writeInt(parcel, 5, OooOO0o());
        SafeParcelWriter.writeIntArray(parcel, 6, OooOOOO(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
