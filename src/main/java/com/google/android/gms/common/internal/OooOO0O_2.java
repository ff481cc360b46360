/*
 * Rebuilds an AuthAccountRequest from a parcel in the safe-parcel layout. The object header gives
 * the offset where this object ends. Each field header is then read and dispatched on its field id
 * until that offset is reached. Any field not present keeps its starting value: 0 for the int,
 * null for the rest.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooOO0O_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position just past this object's payload, and the loop stops
        // there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        Integer num = null;
        Integer num2 = null;
        Account account = null;
        IBinder iBinder = null;
        Scope[] scopeArr = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    scopeArr = (Scope[]) SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 4:
                    // Fields 4 and 5 are read as boxed Integers, so a value the writer left out
                    // stays null rather than becoming 0.
                    num = SafeParcelReader.readIntegerObject(parcel, header);
                    break;
                case 5:
                    num2 = SafeParcelReader.readIntegerObject(parcel, header);
                    break;
                case 6:
                    account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                default:
                    // An unrecognised id is skipped using the size in its header, so extra fields
                    // do not stop the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the cursor sits exactly at end, which rejects a parcel whose declared
        // length disagrees with its fields.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthAccountRequest(i, iBinder, scopeArr, num, num2, account);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AuthAccountRequest[i];
    }
}
