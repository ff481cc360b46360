/*
 * Rebuilds a SessionStopResult from a SafeParcelable-layout Parcel, with the Status in field 2 and
 * a typed list of Session in field 3. The loop reads tagged fields until the object's end and
 * skips any other ID, so either value stays null when the sender omits it.
 */
package app.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.result.SessionStopResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionStopResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        ArrayList stoppedSessions = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            // ID 1 has no case, so it is skipped with any other unlisted ID.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    status = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 3:
                    stoppedSessions = SafeParcelReader.createTypedList(parcel, header, Session.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Aborts the read unless the position equals end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SessionStopResult(status, stoppedSessions);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionStopResult[size];
    }
}
