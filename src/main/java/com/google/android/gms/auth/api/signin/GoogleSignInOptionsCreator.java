/*
 * Rebuilds a GoogleSignInOptions from a safe-parcel Parcel by reading tagged fields up to the
 * object's end position and handing them to the constructor. Each field header carries an id that
 * picks the local to fill: 1 is an int, 2 a Scope list and 3 an Account. Ids 4 to 6 are booleans,
 * 7, 8 and 10 are strings, and 9 is a list of GoogleSignInOptionsExtensionParcelable. Absent
 * fields stay null, false or 0, and unknown ids are skipped.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends; every
        // read below must stay before it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Account account = null;
        String str = null;
        String str2 = null;
        ArrayList<GoogleSignInOptionsExtensionParcelable> arrayList = null;
        ArrayList arrayList2 = null;
        String str3 = null;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        int i = 0;
        // Read each field by its id until the end of the object
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    arrayList2 = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    z2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    z3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    // Each list element is rebuilt with
                    // GoogleSignInOptionsExtensionParcelable.CREATOR, which is
                    // GoogleSignInOptionsExtensionParcelableCreator.
                    arrayList = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Rejects the parcel if the last field read did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed in field-id order, 1 to 10, so a new field must be read here and
        // placed at the matching constructor position.
        return new GoogleSignInOptions(i, arrayList2, account, z, z2, z3, str, str2, arrayList, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInOptions[i];
    }
}
