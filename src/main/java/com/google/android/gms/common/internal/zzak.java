/*
 * Wraps one int and writes it as safe-parcel field 1 inside an object header. The o000oOoO_2
 * instance in CREATOR is the reader for these parcels, so it must use the same field id.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public final class zzak extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzak> CREATOR = new o000oOoO_2();
    final int OooO00o;

    zzak(int i) {
        this.OooO00o = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int value = this.OooO00o;
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, value);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
