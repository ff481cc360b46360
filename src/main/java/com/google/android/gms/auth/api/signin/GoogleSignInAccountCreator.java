/*
 * Rebuilds a GoogleSignInAccount from a safe-parcel Parcel. createFromParcel reads the object
 * header to learn where the object ends. It then reads field headers one at a time and uses each
 * field id to pick the local that receives the value. Ids it does not know are skipped by their
 * recorded size. Fields never seen keep their defaults (null, 0 or 0L), and the locals are passed
 * to the constructor in field-id order, 1 through 12.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the Parcel position just past this object, so the loop stops there even if more
        // data follows for other objects.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Uri uri = null;
        ArrayList arrayList = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        long j = 0;
        int i = 0;
        // Read each field by its id until the end of the object
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    uri = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    str5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    j = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    str6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    arrayList = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    str7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    str8 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping rather than failing lets a writer add new field ids without
                    // breaking this reader.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Rejects the parcel if reading did not stop exactly at end, for example when a field's
        // recorded size overran the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested size for Parcel array reads; every slot starts null.
        return new GoogleSignInAccount[i];
    }
}
