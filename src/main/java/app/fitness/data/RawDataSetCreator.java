/*
 * Rebuilds a RawDataSet from a SafeParcelable-layout Parcel. Field 1 is an int index, field 3 a
 * typed list of RawDataPoint and field 4 a boolean flag. The loop reads tagged fields until the
 * object's end, skipping unknown IDs, then passes the three values to the constructor.
 */
package app.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.RawDataPoint;
import com.google.android.gms.fitness.data.RawDataSet;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RawDataSetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A missing field 1 leaves the index at 0, and a missing field 4 leaves isCompressed
        // false.
        int dataSourceIndex = 0;
        // Stays null, not empty, when field 3 is absent from the parcel.
        ArrayList dataPoints = null;
        boolean isCompressed = false;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    dataSourceIndex = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    dataPoints = SafeParcelReader.createTypedList(parcel, header, RawDataPoint.CREATOR);
                    break;
                case 4:
                    isCompressed = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RawDataSet(dataSourceIndex, dataPoints, isCompressed);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RawDataSet[size];
    }
}
