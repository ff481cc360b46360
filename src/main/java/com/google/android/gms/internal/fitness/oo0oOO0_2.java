/*
 * Rebuilds zzeq objects from a parcel in the layout zzeq.writeToParcel produces. createFromParcel
 * reads the object header to find where the object ends. It then reads field headers until that
 * position and keeps only field 1, as a list of DataType.
 */
package com.google.android.gms.internal.fitness;

import android.os.Parcel;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class oo0oOO0_2
    implements android.os.Parcelable.Creator
{

    public oo0oOO0_2()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arraylist = null;
        while(parcel.dataPosition() < i)
        {
            int l = SafeParcelReader.readHeader(parcel);
            if(SafeParcelReader.getFieldId(l) == 1)
            {
                arraylist = SafeParcelReader.createTypedList(parcel, l, DataType.CREATOR);
            }
            else
            {
                // Unknown field ids are skipped by size, so parcels carrying extra fields still
                // decode.
                SafeParcelReader.skipUnknownField(parcel, l);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, i);
        // If field 1 never appeared, the list is still null and zzeq receives null.
        return new zzeq(arraylist);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new zzeq[size];
    }
}
