/*
 * Rebuilds zai objects from a parcel. It reads the object header for the end position, then reads
 * fields until there, taking field 1 as the version code and field 2 as a ResolveAccountRequest.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.ResolveAccountRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0O0_2
    implements android.os.Parcelable.Creator
{

    public OooO0O0_2()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ResolveAccountRequest resolveaccountrequest = null;
        while(parcel.dataPosition() < i) 
        {
            int k = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(k))
            {
            // Unknown field ids are skipped, so parcels with extra fields still decode; placing
            // the default label before the cases does not change which case matches.
            default:
                SafeParcelReader.skipUnknownField(parcel, k);
                break;

            case 1:
                versionCode = SafeParcelReader.readInt(parcel, k);
                break;

            case 2:
                resolveaccountrequest = (ResolveAccountRequest)SafeParcelReader.createParcelable(parcel, k, ResolveAccountRequest.CREATOR);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // Missing fields leave version 0 and a null request.
        return new zai(versionCode, resolveaccountrequest);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new zai[size];
    }
}
