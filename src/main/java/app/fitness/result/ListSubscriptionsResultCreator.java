/*
 * Rebuilds a ListSubscriptionsResult from a SafeParcelable-layout Parcel. Field 1 is a typed list
 * of Subscription and field 2 a Status, each decoded through its CREATOR. The loop runs until the
 * object's end and skips unknown IDs, so a missing field leaves its value null.
 */
package app.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ListSubscriptionsResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Raw ArrayList of Subscription, passed to the constructor as read, or null when field 1
        // is absent.
        ArrayList subscriptions = null;
        Status status = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    subscriptions = SafeParcelReader.createTypedList(parcel, header, Subscription.CREATOR);
                    break;
                case 2:
                    status = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Aborts the read unless the loop finished exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ListSubscriptionsResult(subscriptions, status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListSubscriptionsResult[size];
    }
}
