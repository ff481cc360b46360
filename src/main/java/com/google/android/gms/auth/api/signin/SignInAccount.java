/*
 * A parcelable carrying an email, a GoogleSignInAccount and a user id, written in safe-parcel form
 * as fields 4, 7 and 8, the same ids SignInAccountCreator reads back.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.client.o0000O0_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SignInAccount extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator<SignInAccount> CREATOR = new SignInAccountCreator();

    private String email;

    private GoogleSignInAccount account;

    private String userId;

    /**
     * Each string is stored as returned by o0000O0_2.OooO0oO, called with a message that names the
     * field; the account is stored as given.
     */
    SignInAccount(String str, GoogleSignInAccount googleSignInAccount, String str2) {
        this.account = googleSignInAccount;
        this.email = o0000O0_2.OooO0oO(str, "8.3 and 8.4 SDKs require non-null email");
        this.userId = o0000O0_2.OooO0oO(str2, "8.3 and 8.4 SDKs require non-null userId");
    }

    public final GoogleSignInAccount getAccount() {
        return this.account;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 4, this.email, false);
        // The flags i are passed on so the nested account is written with the same Parcel flags.
        SafeParcelWriter.writeParcelable(parcel, 7, this.account, i, false);
        SafeParcelWriter.writeString(parcel, 8, this.userId, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
