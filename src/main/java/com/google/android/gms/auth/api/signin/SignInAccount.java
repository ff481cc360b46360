package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.client.o0000O0_2;
import o000.OooO0O0_2;

/**
 * Parcelable holding an email, a GoogleSignInAccount and a user id. It is written with ids 4, 7
 * and 8, which SignInAccountCreator reads back.
 */
public class SignInAccount extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator<SignInAccount> CREATOR = new SignInAccountCreator();

    private String email;

    private GoogleSignInAccount account;

    private String userId;

    SignInAccount(String str, GoogleSignInAccount googleSignInAccount, String str2) {
        // account is stored as given and may be null. SignInHubActivity checks getAccount() for
        // null before using it.
        this.account = googleSignInAccount;
        this.email = o0000O0_2.OooO0oO(str, "8.3 and 8.4 SDKs require non-null email");
        this.userId = o0000O0_2.OooO0oO(str2, "8.3 and 8.4 SDKs require non-null userId");
    }

    public final GoogleSignInAccount getAccount() {
        return this.account;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int headerStart = OooO0O0_2.OooO00o(parcel);
        // Changing any id here needs the same change in SignInAccountCreator, or the field is
        // dropped on read.
        OooO0O0_2.OooOo0(parcel, 4, this.email, false);
        OooO0O0_2.OooOo00(parcel, 7, this.account, i, false);
        OooO0O0_2.OooOo0(parcel, 8, this.userId, false);
        OooO0O0_2.OooO0O0(parcel, headerStart);
    }
}
