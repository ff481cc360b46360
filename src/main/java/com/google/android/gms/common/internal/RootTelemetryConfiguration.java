/*
 * Holds five immutable values, three ints and two booleans, set once by the constructor and read
 * back through getters. writeToParcel writes them as safe-parcel fields 1 to 5, in the same order
 * as the constructor arguments, reading each value through its getter, and CREATOR supplies the
 * matching reader.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.client.o000O0O0_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class RootTelemetryConfiguration extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<RootTelemetryConfiguration> CREATOR = new o000O0O0_2();

    private final int OooO0o0;

    private final int OooO00o;

    private final boolean OooO0O0;

    private final boolean OooO0OO;

    private final int OooO0Oo;

    /**
     * Argument order matches the field ids written below, first argument as field 1 through last
     * as field 5, so a reader can pass the decoded values straight in by id order.
     */
    public RootTelemetryConfiguration(int version, boolean metricsEnabled, boolean tracingEnabled, int batchSize, int flushInterval) {
        this.OooO00o = version;
        this.OooO0O0 = metricsEnabled;
        this.OooO0OO = tracingEnabled;
        this.OooO0Oo = batchSize;
        this.OooO0o0 = flushInterval;
    }

    public int OooOO0o() {
        return this.OooO0Oo;
    }

    public int OooOOO() {
        return this.OooO0o0;
    }

    public boolean OooOOOO() {
        return this.OooO0O0;
    }

    public boolean OooOOo() {
        return this.OooO0OO;
    }

    public int OooOOoo() {
        return this.OooO00o;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be handed to finishObjectHeader, which back-fills the
        // total object size once all fields are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, OooOOoo());
        SafeParcelWriter.writeBoolean(dest, 2, OooOOOO());
        SafeParcelWriter.writeBoolean(dest, 3, OooOOo());
        SafeParcelWriter.writeInt(dest, 4, OooOO0o());
        SafeParcelWriter.writeInt(dest, 5, OooOOO());
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
