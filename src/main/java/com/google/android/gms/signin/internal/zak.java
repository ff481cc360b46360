/*
 * Parcelable response holding a version code, a ConnectionResult and a ResolveAccountResponse,
 * written as fields 1 to 3 and read back by OooO0OO_2. The package-private three-argument
 * constructor restores parcelled values, while the public int constructor builds a fixed default.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zak extends AbstractSafeParcelable
{

    // Version code, written as field 1.
    private final int OooO00o;
    // Connection result, written as field 2.
    private final ConnectionResult OooO0O0;
    // Account response, written as field 3.
    private final ResolveAccountResponse OooO0OO;
    public static final Parcelable.Creator<zak> CREATOR = new OooO0OO_2();

    zak(int versionCode, ConnectionResult connectionResult, ResolveAccountResponse accountResponse)
    {
        this.OooO00o = versionCode;
        this.OooO0O0 = connectionResult;
        this.OooO0OO = accountResponse;
    }

    /**
     * Chains through the private constructor to the full one, giving version 1,
     * ConnectionResult(8, null) and a null account response.
     */
    public zak(int i)
    {
        this(new ConnectionResult(8, null), null);
    }

    private zak(ConnectionResult connectionResult, ResolveAccountResponse accountResponse)
    {
        this(1, connectionResult, null);
    }

    public final ConnectionResult OooOO0o()
    {
        return OooO0O0;
    }

    /**
     * Null when the object came from the public constructor or when field 3 was absent from the
     * parcel.
     */
    public final ResolveAccountResponse OooOOO()
    {
        return OooO0OO;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, OooO00o);
        SafeParcelWriter.writeParcelable(parcel, 2, OooO0O0, i, false);
        SafeParcelWriter.writeParcelable(parcel, 3, OooO0OO, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }
}
