/*
 * Rebuilds a BleDevice from a SafeParcelable parcel. It reads ids 1 to 4 into address, name,
 * supported profiles and data types, then passes them to the BleDevice constructor.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads {@link BleDevice} instances from a parcel: ids 1 to 4 as BleDevice.writeToParcel writes them.
 */
public final class OooO0o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String address = null;
        String name = null;
        List<String> supportedProfiles = null;
        // Like the other locals, stays null when its id is missing, and the constructor receives
        // whatever was found.
        List dataTypes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    address = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    supportedProfiles = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 4:
                    // Each element is rebuilt through DataType.CREATOR, which throws if an element
                    // has no name.
                    dataTypes = SafeParcelReader.createTypedList(parcel, header, DataType.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped using the length in their header, so the remaining
                    // ids still load.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BleDevice(address, name, supportedProfiles, dataTypes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BleDevice[size];
    }
}
