/*
 * Holds a success flag, a message and two codes for safe-parcel transport, and o00Oo0_2 rebuilds
 * it. The constructor maps each incoming code through a lookup, so only known values are kept and
 * unknown ones fall to 0.
 */
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzq extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzq> CREATOR = new o00Oo0_2();
    
    private final boolean OooO00o;
    private final String OooO0O0;
    private final int OooO0OO;
    private final int OooO0Oo;

    zzq(boolean success, String message, int statusCode, int errorCode) {
        this.OooO00o = success;
        this.OooO0O0 = message;
        // Example: code 3 matches index 3, so the lookup returns 4, and 4 minus 1 stores 3. Codes
        // 0 to 5 come through unchanged. Any other value, such as 9, makes the lookup return 1 and
        // stores 0.
        this.OooO0OO = oo000o_2.OooO00o(statusCode) - 1;
        // The same lookup-minus-one pattern is applied through OooOO0O_2.
        this.OooO0Oo = OooOO0O_2.OooO00o(errorCode) - 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int end = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, OooO00o);
        SafeParcelWriter.writeString(parcel, 2, OooO0O0, false);
        SafeParcelWriter.writeInt(parcel, 3, OooO0OO);
        SafeParcelWriter.writeInt(parcel, 4, OooO0Oo);
        SafeParcelWriter.finishObjectHeader(parcel, end);
    }
}
