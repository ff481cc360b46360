/*
 * Parcelable request holding a callback of type o0OOO0o_2, an optional DataType and a boolean
 * flag; toString prints it as DailyTotalRequest with the data type's name. The constructor
 * receives the callback as a binder and converts it with o0OO00O_2.OooO0O0, and writeToParcel
 * writes it back out as a binder.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.fitness.o0OO00O_2;
import com.google.android.gms.internal.fitness.o0OOO0o_2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzh extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzh> CREATOR = new oo000o_2();
    private final o0OOO0o_2 OooO00o;
    private DataType OooO0O0;
    private final boolean OooO0OO;

    @Override
    public final String toString() {
        DataType dataType = this.OooO0O0;
        // A null DataType prints as the text null instead of throwing on getName.
        return String.format("DailyTotalRequest{%s}", new Object[]{dataType == null ? "null" : dataType.getName()});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIBinder(parcel, 1, this.OooO00o.asBinder(), false);
        // A null DataType is omitted from the parcel because of the false flag.
        SafeParcelWriter.writeParcelable(parcel, 2, this.OooO0O0, i, false);
        // The flag is written under id 4 and id 3 is never written; readers find fields by id, so
        // the gap does not shift the flag.
        SafeParcelWriter.writeBoolean(parcel, 4, this.OooO0OO);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    zzh(IBinder iBinder, DataType dataType, boolean z) {
        this.OooO00o = o0OO00O_2.OooO0O0(iBinder);
        this.OooO0O0 = dataType;
        this.OooO0OO = z;
    }
}
