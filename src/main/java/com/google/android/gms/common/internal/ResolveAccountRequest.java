/*
 * Safe-parcel request holding a version, an Account, an int and a GoogleSignInAccount, none of
 * which change after construction. writeToParcel writes them as fields 1 to 4, and OooOOOO_2 reads
 * them back by those same ids.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class ResolveAccountRequest extends AbstractSafeParcelable {
    /**
     * Android finds a Parcelable's creator through this public static CREATOR field when
     * unparcelling.
     */
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new OooOOOO_2();
    private final Account OooO0O0;
    private final int OooO0OO;
    private final GoogleSignInAccount OooO0Oo;
    private final int OooO00o;

    /**
     * The package-private constructor takes the version as well, so the creator keeps whatever
     * version was read from the parcel.
     */
    ResolveAccountRequest(int i, Account account2, int i2, GoogleSignInAccount googleSignInAccount) {
        this.OooO00o = i;
        this.OooO0O0 = account2;
        this.OooO0OO = i2;
        this.OooO0Oo = googleSignInAccount;
    }

    public ResolveAccountRequest(Account account2, int i, GoogleSignInAccount googleSignInAccount) {
        // Requests built through the public constructor always carry version 2.
        this(2, account2, i, googleSignInAccount);
    }

    public Account OooOO0o() {
        return this.OooO0O0;
    }

    public int OooOOO() {
        return this.OooO0OO;
    }

    public GoogleSignInAccount OooOOOO() {
        return this.OooO0Oo;
    }

    @Override // com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
    public void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader reserves a length slot that finishObjectHeader fills with the payload
        // size. validateObjectHeader later turns that size into the end offset the creator reads
        // up to.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
        // With the final argument false, a null Account is left out of the parcel, so the reader
        // keeps null for field 2.
        SafeParcelWriter.writeParcelable(parcel, 2, OooOO0o(), i, false);
        SafeParcelWriter.writeInt(parcel, 3, OooOOO());
        SafeParcelWriter.writeParcelable(parcel, 4, OooOOOO(), i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
