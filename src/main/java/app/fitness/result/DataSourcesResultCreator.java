/*
 * Rebuilds a DataSourcesResult from a SafeParcelable-layout Parcel. Field 1 is a typed list of
 * DataSource and field 2 a Status. Fields are read in whatever order they appear until the
 * object's end, and unknown IDs are skipped. Both values start null and stay so when missing.
 */
package app.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.result.DataSourcesResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataSourcesResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Null when field 1 is absent; an empty list only when the sender wrote one.
        ArrayList sources = null;
        Status status = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    sources = SafeParcelReader.createTypedList(parcel, header, DataSource.CREATOR);
                    break;
                case 2:
                    status = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Aborts the read if the loop overran or stopped short of end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DataSourcesResult(sources, status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataSourcesResult[size];
    }
}
