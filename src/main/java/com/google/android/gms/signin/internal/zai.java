/*
 * Parcelable request wrapping a ResolveAccountRequest with a version code, written as fields 1 and
 * 2 and read back by OooO0O0_2.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zai extends AbstractSafeParcelable
{

    // Version code, written as field 1.
    private final int OooO00o;
    // Account request, written as field 2.
    private final ResolveAccountRequest OooO0O0;
    public static final Parcelable.Creator<zai> CREATOR = new OooO0O0_2();

    /**
     * Package-private constructor the creator uses to restore whatever version the parcel held.
     */
    zai(int versionCode, ResolveAccountRequest request)
    {
        this.OooO00o = versionCode;
        this.OooO0O0 = request;
    }

    /**
     * Public callers always get version 1.
     */
    public zai(ResolveAccountRequest request)
    {
        this(1, request);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, OooO00o);
        // A null request writes no field 2.
        SafeParcelWriter.writeParcelable(parcel, 2, OooO0O0, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }
}
