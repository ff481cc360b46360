/*
 * Reads a SignInAccount back from a safe-parcel Parcel. Field 4 is the email, 7 the nested
 * GoogleSignInAccount and 8 the user id, and any other id is skipped by its size.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Email and user id default to the empty string rather than null, so a parcel missing
        // field 4 or 8 still reaches the constructor with a non-null string.
        String str = "";
        GoogleSignInAccount googleSignInAccount = null;
        String str2 = str;
        // Read each field by its id until the end of the object
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 4) {
                if (fieldId != 7) {
                    if (fieldId != 8) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        str2 = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    // The nested account is read with the creator that GoogleSignInAccount exposes
                    // as CREATOR.
                    googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                }
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInAccount(str, googleSignInAccount, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInAccount[i];
    }
}
