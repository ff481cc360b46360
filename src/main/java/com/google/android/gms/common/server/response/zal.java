/*
 * Pairs a string key with a FastJsonResponse.Field and an int, and writes them to a parcel as
 * fields 1 to 3, which OooO0O0_2 reads back as its CREATOR. zam holds lists of these, and zaj
 * turns each one into a single inner map entry.
 */
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zal extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zal> CREATOR = new OooO0O0_2();
    final FastJsonResponse.Field OooO0OO;
    final String OooO0O0;
    private final int OooO00o;

    zal(int i, String str, FastJsonResponse.Field field2) {
        this.OooO00o = i;
        this.OooO0O0 = str;
        this.OooO0OO = field2;
    }

    /**
     * Entries built from a live map always get the int 1, as zam's map constructor does.
     */
    zal(String str, FastJsonResponse.Field field2) {
        this.OooO00o = 1;
        this.OooO0O0 = str;
        this.OooO0OO = field2;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
        SafeParcelWriter.writeString(parcel, 2, this.OooO0O0, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.OooO0OO, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
