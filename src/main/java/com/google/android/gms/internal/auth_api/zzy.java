/*
 * Holds one Credential and writes it into a parcel as field 1; CredentialResultCreator rebuilds
 * the object, so both sides must agree on that field id.
 */
package com.google.android.gms.internal.auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import auth.api.credentials2.CredentialResultCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzy extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzy> CREATOR = new CredentialResultCreator();
    private final Credential OooO00o;

    public zzy(Credential credential) {
        this.OooO00o = credential;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader back-fills the object's length at the position beginObjectHeader
        // returned, which lets a reader skip the whole object, so the two calls must stay paired
        // around the field writes.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.OooO00o, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
