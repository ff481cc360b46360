/*
 * Holds a Bundle, a Feature array, an int and a ConnectionTelemetryConfiguration, and writes them
 * as safe-parcel ids 1 to 4. o0OOO0o_2, its CREATOR, reads those ids back and passes them to the
 * constructor in the same order.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzk extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzk> CREATOR = new o0OOO0o_2();
    Bundle OooO00o;
    Feature[] OooO0O0;
    int OooO0OO;
    ConnectionTelemetryConfiguration OooO0Oo;

    zzk(Bundle bundle, Feature[] features, int flags, ConnectionTelemetryConfiguration telemetryConfig) {
        this.OooO00o = bundle;
        this.OooO0O0 = features;
        this.OooO0OO = flags;
        this.OooO0Oo = telemetryConfig;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Feature[] features = this.OooO0O0;
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, this.OooO00o, false);
        // i, the Parcelable write flags, is passed on to each Feature and to the telemetry object.
        SafeParcelWriter.writeTypedArray(parcel, 2, features, i, false);
        SafeParcelWriter.writeInt(parcel, 3, this.OooO0OO);
        SafeParcelWriter.writeParcelable(parcel, 4, this.OooO0Oo, i, false);
        // Fills in the length recorded at beginObjectHeader. The three references are written with
        // writeNull false, so a null one is left out and the reader keeps null; the int at id 3 is
        // always written.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
