/*
 * Wraps one Credential as a SafeParcelable that writes it as field 1; reading it back is left to
 * CredentialStatusCreator, which has to expect the same field number.
 */
package com.google.android.gms.internal.auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import auth.api.credentials2.CredentialStatusCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzs extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzs> CREATOR = new CredentialStatusCreator();
    private final Credential OooO00o;

    public zzs(Credential credential) {
        this.OooO00o = credential;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null credential writes nothing at all, so field 1 is simply
        // absent from the parcel rather than marked null.
        SafeParcelWriter.writeParcelable(parcel, 1, this.OooO00o, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
