/*
 * Rebuilds a DataTypeResult from a SafeParcelable-layout Parcel, taking a Status from field 1 and
 * a DataType from field 3. Each is a nested parcelable decoded by its CREATOR. The loop stops at
 * the object's end, and any other ID is skipped.
 */
package app.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataTypeResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataTypeResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        DataType dataType = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            // ID 2 has no case, so it is skipped like any unlisted ID.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    status = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 3:
                    dataType = (DataType) SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Aborts the read unless the position equals end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DataTypeResult(status, dataType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataTypeResult[size];
    }
}
