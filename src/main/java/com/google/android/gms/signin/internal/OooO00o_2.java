/*
 * Rebuilds zab objects from a parcel. createFromParcel reads the object header to learn where the
 * object ends, then loops over field headers until that point. Field 1 is the version code, field
 * 2 the status code and field 3 an Intent; any other id is skipped.
 */
package com.google.android.gms.signin.internal;

import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO00o_2
    implements android.os.Parcelable.Creator
{

    public OooO00o_2()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Fields missing from the parcel keep these defaults: 0 for both ints and null for the
        // intent.
        int statusCode = 0;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Intent resolutionIntent = null;
        while(parcel.dataPosition() < i)
        {
            int l = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(l))
            {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, l);
                    break;

                case 2:
                    statusCode = SafeParcelReader.readInt(parcel, l);
                    break;

                case 3:
                    resolutionIntent = (Intent)SafeParcelReader.createParcelable(parcel, l, Intent.CREATOR);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, l);
                    break;
            }
        }
        // Checks that the loop stopped exactly at the end position taken from the object header.
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new zab(versionCode, statusCode, resolutionIntent);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new zab[size];
    }
}
