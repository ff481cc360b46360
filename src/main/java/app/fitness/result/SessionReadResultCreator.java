/*
 * Rebuilds a SessionReadResult from a SafeParcelable-layout Parcel. It reads a typed list of
 * Session (field 1), a typed list of zzad (field 2) and a Status (field 3). Each is decoded
 * through its CREATOR while the loop walks tagged fields up to the object's end and skips other
 * IDs. The two lists are read independently, and nothing here checks that their lengths or
 * contents match.
 */
package app.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.zzad;
import com.google.android.gms.fitness.result.SessionReadResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionReadResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList sessions = null;
        // Holds zzad elements, each decoded by zzad.CREATOR; null if field 2 is absent.
        ArrayList dataSets = null;
        Status status = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    sessions = SafeParcelReader.createTypedList(parcel, header, Session.CREATOR);
                    break;
                case 2:
                    dataSets = SafeParcelReader.createTypedList(parcel, header, zzad.CREATOR);
                    break;
                case 3:
                    status = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Aborts the read if the position is not exactly end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SessionReadResult(sessions, dataSets, status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionReadResult[size];
    }
}
