/*
 * Rebuilds a BleDevicesResult from a SafeParcelable-layout Parcel. Field 1 holds a typed list of
 * BleDevice and field 2 a Status, both decoded by their own CREATORs. The loop reads tagged fields
 * until the object's end and skips any other ID, so either value may be null if the sender left it
 * out.
 */
package app.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.result.BleDevicesResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BleDevicesResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Raw ArrayList as returned by createTypedList; its elements are BleDevice instances.
        ArrayList devices = null;
        Status status = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    devices = SafeParcelReader.createTypedList(parcel, header, BleDevice.CREATOR);
                    break;
                case 2:
                    status = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Aborts the read if the position did not land exactly on end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BleDevicesResult(devices, status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BleDevicesResult[size];
    }
}
