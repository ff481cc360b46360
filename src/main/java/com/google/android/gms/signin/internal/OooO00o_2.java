package com.google.android.gms.signin.internal;

import android.content.Intent;
import android.os.Parcel;

import parcel.ParcelReader;

public final class OooO00o_2
    implements android.os.Parcelable.Creator
{

    public OooO00o_2()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Defaults apply when a field is absent: status 0, which zab treats as success, version 0
        // and no intent.
        int statusCode = 0;
        int i = ParcelReader.readObjectEnd(parcel);
        int versionCode = 0;
        Intent resolutionIntent = null;
        // Ids 1 to 3 must match zab.writeToParcel. Unknown ids are skipped, so extra fields do not
        // break reading.
        while(parcel.dataPosition() < i)
        {
            int l = ParcelReader.readFieldHeader(parcel);
            switch(ParcelReader.getFieldId(l))
            {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, l);
                    break;

                case 2:
                    statusCode = ParcelReader.readInt(parcel, l);
                    break;

                case 3:
                    resolutionIntent = (Intent)ParcelReader.createParcelable(parcel, l, Intent.CREATOR);
                    break;

                default:
                    ParcelReader.skipUnknownField(parcel, l);
                    break;
            }
        }
        // Fails unless reading stopped exactly at the object's end offset.
        ParcelReader.ensureObjectEnd(parcel, i);
        return new zab(versionCode, statusCode, resolutionIntent);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new zab[size];
    }
}
