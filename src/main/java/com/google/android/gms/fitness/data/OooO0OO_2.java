/*
 * Rebuilds a Value from a safe-parcel object. Fields are read in whatever order they appear until
 * the object's end offset, each id filling one local, and all eight locals go to the Value
 * constructor. This reader fills every field that is present without consulting the format, so
 * which of the float, string, bundle, array or byte slots hold data depends only on what the
 * writer wrote.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Bundle;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads {@link Value} instances from a parcel: ids 1 to 8 as Value.writeToParcel writes them.
 */
public final class OooO0OO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Unwritten fields keep these defaults: a missing id 2 leaves the value unset, and missing
        // payload fields stay null or 0.
        int format = 0;
        boolean set = false;
        float floatValue = 0.0f;
        String stringValue = null;
        Bundle mapBundle = null;
        int[] intArray = null;
        float[] floatArray = null;
        byte[] bytes = null;
        // A repeated id is not rejected; its later occurrence overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    format = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    set = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    floatValue = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    mapBundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 6:
                    intArray = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 7:
                    floatArray = SafeParcelReader.createFloatArray(parcel, header);
                    break;
                case 8:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                default:
                    // Ids above 8 fall through here and are skipped by their recorded size.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the last field overran the end offset rather than returning a partly read
        // value.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Value(format, set, floatValue, stringValue, mapBundle, intArray, floatArray, bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Value[size];
    }
}
