/*
 * Rebuilds a zzo from a safe-parcel encoded Parcel. It reads tagged fields until the end offset
 * given by the object header, so fields may arrive in any order and ids it does not know are
 * skipped. A field that is absent keeps its default: null for the string and binder, false for
 * each flag. The ids 1 to 6 must match those written by zzo.writeToParcel.
 */
package com.google.android.gms.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o00O0O_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Checks the object header and returns the parcel position where this object's data ends,
        // which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String accountName = null;
        boolean allowed = false;
        boolean trusted = false;
        IBinder binder = null;
        boolean debugBuild = false;
        boolean checkedPackage = false;
        
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each header packs a field id with the field's size. The id picks the case, and the
            // full header is passed to each read so it knows how many bytes to consume.
            int field = SafeParcelReader.getFieldId(header);
            
            switch (field) {
                case 1:
                    accountName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    allowed = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    trusted = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    // The raw binder goes to the zzo constructor, which unwraps it into a Context.
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    debugBuild = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    checkedPackage = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Skipping by the header's size keeps the position aligned when a writer adds
                    // fields this reader does not know.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        
        // Fails the parse if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzo(accountName, allowed, trusted, binder, debugBuild, checkedPackage);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzo[size];
    }
}
