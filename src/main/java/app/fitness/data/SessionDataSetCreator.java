/*
 * Rebuilds a zzad that pairs a Session (field 1) with a DataSet (field 2) from a
 * SafeParcelable-layout Parcel. Each part is a nested parcelable decoded by its own CREATOR. The
 * loop stops at the object's end and skips other IDs, and either part stays null if the sender
 * omitted it.
 */
package app.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.zzad;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionDataSetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Session session = null;
        DataSet dataSet = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    session = (Session) SafeParcelReader.createParcelable(parcel, header, Session.CREATOR);
                    break;
                case 2:
                    dataSet = (DataSet) SafeParcelReader.createParcelable(parcel, header, DataSet.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Runs before construction, so a length mismatch aborts the read instead of yielding a
        // zzad built from partial data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzad(session, dataSet);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzad[size];
    }
}
