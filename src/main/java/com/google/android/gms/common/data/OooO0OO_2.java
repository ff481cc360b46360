/*
 * Parcelable creator that rebuilds a DataHolder from a SafeParcel. It reads column names (field
 * 1), a CursorWindow array (2), an int (3), a Bundle (4) and an int under id 1000, skipping any
 * other id. Absent fields stay null or 0.
 */
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0OO_2 implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        CursorWindow[] windows = null;
        int i = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String[] columns = null;
        Bundle bundle = null;
        int i2 = 0;
        // Fields are read by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    columns = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 2:
                    windows = (CursorWindow[]) SafeParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
                    break;
                case 3:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from the id order: field 1000 comes first, followed by fields
        // 1, 2, 3 and 4.
        DataHolder dataHolder = new DataHolder(i, columns, windows, i2, bundle);
        // Every holder built from a parcel has OooOOOO called once before it is returned.
        dataHolder.OooOOOO();
        return dataHolder;
    }
}
