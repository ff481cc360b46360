/*
 * Rebuilds a GoalsResult from a SafeParcelable-layout Parcel. Field 1 supplies the Status and
 * field 2 a typed list of Goal. The loop reads tagged fields up to the object's end, skipping
 * others, and both values default to null when absent.
 */
package app.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Goal;
import com.google.android.gms.fitness.result.GoalsResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoalsResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        // Raw ArrayList holding Goal instances; null when field 2 is missing.
        ArrayList goals = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    status = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 2:
                    goals = SafeParcelReader.createTypedList(parcel, header, Goal.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Aborts the read if the position is not exactly end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GoalsResult(status, goals);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoalsResult[size];
    }
}
