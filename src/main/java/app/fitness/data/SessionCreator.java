/*
 * Rebuilds a Session from a SafeParcelable-layout Parcel. Tagged fields are read until the
 * object's end, and each is routed by ID into a local. Unlisted IDs, including 6, are skipped, and
 * the locals then go to the Session constructor. When absent, the times and activity default to 0
 * and the strings, creatorApp and modifiedTime to null.
 */
package app.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long startTime = 0L;
        long endTime = 0L;
        String name = null;
        String identifier = null;
        String description = null;
        zzc creatorApp = null;
        // Boxed, so an absent field 9 stays null and can be told apart from a time of 0.
        Long modifiedTime = null;
        int activity = 0;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // Fields 1 and 2 are taken as read; nothing here compares endTime with
                    // startTime.
                    startTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    endTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    identifier = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    activity = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    creatorApp = (zzc) SafeParcelReader.createParcelable(parcel, header, zzc.CREATOR);
                    break;
                case 9:
                    modifiedTime = SafeParcelReader.readLongObject(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes activity before creatorApp, the reverse of their field IDs, so
        // this argument order must be kept when editing.
        return new Session(startTime, endTime, name, identifier, description, activity, creatorApp, modifiedTime);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Session[size];
    }
}
