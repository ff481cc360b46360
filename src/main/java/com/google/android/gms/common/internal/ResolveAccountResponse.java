/*
 * Safe-parcel response carrying a version, a raw IBinder, a ConnectionResult and two flags.
 * writeToParcel emits them as fields 1 to 5, and OooOo00_2 reads them back. The binder becomes an
 * OooOO0_2 only on demand through OooOO0o, and equals compares just the ConnectionResult and that
 * converted accessor.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.client.ObjectUtils;

public class ResolveAccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new OooOo00_2();
    private ConnectionResult OooO0OO;
    private IBinder OooO0O0;
    private boolean OooO0o0;
    private boolean OooO0Oo;
    private final int OooO00o;

    ResolveAccountResponse(int i, IBinder iBinder, ConnectionResult connectionResult2, boolean z, boolean z2) {
        this.OooO00o = i;
        this.OooO0O0 = iBinder;
        this.OooO0OO = connectionResult2;
        this.OooO0Oo = z;
        this.OooO0o0 = z2;
    }

    public OooOO0_2 OooOO0o() {
        // Each call repeats the stub conversion. A null binder gives null, a same-process binder
        // gives its local object, and any other binder gets a new proxy.
        return OooOO0_2.OooO00o_2.OooO0O0(this.OooO0O0);
    }

    public ConnectionResult OooOOO() {
        return this.OooO0OO;
    }

    public boolean OooOOOO() {
        return this.OooO0Oo;
    }

    public boolean OooOOo() {
        return this.OooO0o0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolveAccountResponse)) {
            return false;
        }
        ResolveAccountResponse resolveAccountResponse = (ResolveAccountResponse) obj;
        // The version and both booleans take no part, so two responses that differ only in those
        // values compare equal.
        return ObjectUtils.equal(this.OooO0OO, resolveAccountResponse.OooO0OO) && ObjectUtils.equal(OooOO0o(), resolveAccountResponse.OooOO0o());
    }

    @Override // com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
    public void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
        // With false, a null binder is left out of the parcel and reads back as null.
        SafeParcelWriter.writeIBinder(parcel, 2, this.OooO0O0, false);
        SafeParcelWriter.writeParcelable(parcel, 3, OooOOO(), i, false);
        SafeParcelWriter.writeBoolean(parcel, 4, OooOOOO());
        SafeParcelWriter.writeBoolean(parcel, 5, OooOOo());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
