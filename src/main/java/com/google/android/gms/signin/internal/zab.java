/*
 * Result carrying a version code, a status code and an optional resolution Intent. They are
 * parcelled as fields 1 to 3 and read back by OooO00o_2. getStatus maps the stored code to one of
 * two Status constants.
 */
package com.google.android.gms.signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zab extends AbstractSafeParcelable
    implements Result
{

    // Version code, written as field 1.
    private final int OooO00o;
    // Status code, written as field 2; 0 means success.
    private int OooO0O0;
    // Resolution intent, written as field 3.
    private Intent OooO0OO;
    public static final Parcelable.Creator<zab> CREATOR = new OooO00o_2();

    zab(int versionCode, int statusCode, Intent resolutionIntent)
    {
        this.OooO00o = versionCode;
        this.OooO0O0 = statusCode;
        this.OooO0OO = resolutionIntent;
    }

    @Override
    public final Status getStatus()
    {
        // Only 0 maps to Status.OooO0o; any other code, for example 8, gives Status.OooOO0.
        if(OooO0O0 == 0)
            return Status.OooO0o;
        else
            return Status.OooOO0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, OooO00o);
        SafeParcelWriter.writeInt(parcel, 2, OooO0O0);
        // Because the last argument is false, a null intent writes no field 3, and the reader then
        // leaves it null.
        SafeParcelWriter.writeParcelable(parcel, 3, OooO0OO, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }
}
