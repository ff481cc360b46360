package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import o000.OooO00o_2;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = OooO00o_2.Oooo0OO(parcel);
        // email and userId start as empty strings, not null. A parcel without id 4 or 8 therefore
        // never hands null to the SignInAccount constructor.
        String str = "";
        GoogleSignInAccount googleSignInAccount = null;
        String str2 = str;
        // Read each field by its id until the end of the object
        while (parcel.dataPosition() < end) {
            int header = OooO00o_2.OooOoo0(parcel);
            int fieldId = OooO00o_2.OooOo0o(header);
            // Ids 4, 7 and 8 are the ones SignInAccount.writeToParcel writes. Any other id is not
            // kept.
            if (fieldId != 4) {
                if (fieldId != 7) {
                    if (fieldId != 8) {
                        OooO00o_2.Oooo0O0(parcel, header);
                    } else {
                        str2 = OooO00o_2.OooOOo0(parcel, header);
                    }
                } else {
                    googleSignInAccount = (GoogleSignInAccount) OooO00o_2.OooOOOo(parcel, header, GoogleSignInAccount.CREATOR);
                }
            } else {
                str = OooO00o_2.OooOOo0(parcel, header);
            }
        }
        OooO00o_2.OooOo0O(parcel, end);
        return new SignInAccount(str, googleSignInAccount, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInAccount[i];
    }
}
