/*
 * Rebuilds a zzt from a Parcel: a version int, a string, an int, a byte array, a PendingIntent and
 * a nested DeviceMetaData. Each id read is recorded in presentFields. It scans field headers up to
 * the end offset from validateObjectHeader, so ids may arrive in any order. A repeated id keeps
 * its last value, while the set records it once. Unknown ids are skipped, and missing fields stay
 * 0 or null.
 */
package com.google.android.gms.auth.api.accounttransfer;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.HashSet;

public final class OooO0o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Ids of the fields present in the parcel
        HashSet presentFields = new HashSet();
        PendingIntent pendingIntent = null;
        DeviceMetaData deviceMetaData = null;
        String stringValue = null;
        byte[] bytes = null;
        int intValue = 0;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(1);
                    break;
                case 2:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    presentFields.add(2);
                    break;
                case 3:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(3);
                    break;
                case 4:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    presentFields.add(4);
                    break;
                case 5:
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    presentFields.add(5);
                    break;
                case 6:
                    // DeviceMetaData.CREATOR is OooO_2, which reads its own object header and
                    // stops at its own end. That leaves this loop positioned just after the nested
                    // object.
                    deviceMetaData = (DeviceMetaData) SafeParcelReader.createParcelable(parcel, header, DeviceMetaData.CREATOR);
                    presentFields.add(6);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The loop exits only at or past end. Landing exactly on end returns the object, and
        // overrunning it throws ParseException carrying the end offset.
        if (parcel.dataPosition() == end) {
            return new zzt(presentFields, version, stringValue, intValue, bytes, pendingIntent, deviceMetaData);
        }
        throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzt[size];
    }
}
