/*
 * Holds a url, an int method, a long, a byte array and a Bundle, carried between processes as a
 * safe parcel. OooO00o_2 reads back what writeToParcel writes. Every field is final except the
 * Bundle, and toString shows only the url and method.
 */
package com.google.android.gms.auth.api.proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class ProxyRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProxyRequest> CREATOR;
    public static final int OooOO0;
    public static final int OooO0oO;
    public static final int OooOO0O;
    public static final int OooOO0o;
    public static final int OooOOO;
    public static final int OooO0oo;
    public static final int OooO;
    public static final int OooOOO0;
    /**
     * OooOOOO is a compile-time constant, while the others are assigned 0 to 7 in the static
     * block, so OooOOO and OooOOOO both hold 7.
     */
    public static final int OooOOOO = 7;
    private final int OooO00o;
    public final byte[] OooO0o0;
    public final long OooO0Oo;
    // Shown as the url by toString.
    public final String OooO0O0;
    private Bundle OooO0o;
    // Shown as the method by toString.
    public final int OooO0OO;

    static {
        CREATOR = new OooO00o_2();
        OooO0oO = 0;
        OooO0oo = 1;
        OooO = 2;
        OooOO0 = 3;
        OooOO0O = 4;
        OooOO0o = 5;
        OooOOO0 = 6;
        OooOOO = 7;
    }

    /**
     * The byte array and Bundle references are stored as passed, without copying.
     */
    ProxyRequest(int versionCode, String url, int method, long longValue, byte[] bytes, Bundle bundle) {
        this.OooO00o = versionCode;
        this.OooO0O0 = url;
        this.OooO0OO = method;
        this.OooO0Oo = longValue;
        this.OooO0o0 = bytes;
        this.OooO0o = bundle;
    }

    @Override
    public String toString() {
        String string = this.OooO0O0;
        int method = this.OooO0OO;
        // String.valueOf turns a null url into "null", giving a length of 4. The 42 covers 31
        // literal characters plus up to 11 for the int, so a 10-character url gives a capacity of
        // 52.
        int urlLength = String.valueOf(string).length();
        return new StringBuilder(42 + urlLength).append("ProxyRequest[ url: ").append(string).append(", method: ").append(method).append(" ]").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader fills in the size at the returned start position. The ids written
        // must match the reader's cases, but the writing order need not.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.OooO0O0, false);
        SafeParcelWriter.writeInt(parcel, 2, this.OooO0OO);
        SafeParcelWriter.writeLong(parcel, 3, this.OooO0Oo);
        SafeParcelWriter.writeByteArray(parcel, 4, this.OooO0o0, false);
        SafeParcelWriter.writeBundle(parcel, 5, this.OooO0o, false);
        SafeParcelWriter.writeInt(parcel, 1000, this.OooO00o);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
