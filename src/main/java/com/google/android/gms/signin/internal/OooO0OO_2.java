/*
 * Rebuilds zak objects from a parcel, mirroring zak.writeToParcel. After reading the end position
 * from the object header, it reads each field header. Field 1 is the version code, field 2 a
 * ConnectionResult and field 3 a ResolveAccountResponse.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0OO_2
    implements android.os.Parcelable.Creator
{

    public OooO0OO_2()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ConnectionResult connectionResult = null;
        ResolveAccountResponse resolveAccountResponse = null;
        while(parcel.dataPosition() < i)
        {
            // Each header packs the field id with the field's size, and the readers use that size
            // to consume exactly one field.
            int l = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(l))
            {
            default:
                // Unknown ids are stepped over by their size rather than failing the whole read.
                SafeParcelReader.skipUnknownField(parcel, l);
                break;

            case 1:
                versionCode = SafeParcelReader.readInt(parcel, l);
                break;

            case 2:
                connectionResult = (ConnectionResult)SafeParcelReader.createParcelable(parcel, l, ConnectionResult.CREATOR);
                break;

            case 3:
                resolveAccountResponse = (ResolveAccountResponse)SafeParcelReader.createParcelable(parcel, l, ResolveAccountResponse.CREATOR);
                break;
            }
        }

        // Fields that never appeared stay 0 or null in the new zak.
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new zak(versionCode, connectionResult, resolveAccountResponse);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new zak[size];
    }
}
