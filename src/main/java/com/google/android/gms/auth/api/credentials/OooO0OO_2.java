/*
 * Rebuilds a CredentialPickerConfig from a safe-parcel stream. The object header gives the end
 * position, each field header carries an id, and the id decides which local is filled before all
 * of them are passed to the constructor.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0OO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads each field by its id; unknown ids are skipped.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        int intValue = 0;
        // Ids 1 to 3 are booleans. Id 4 reaches the final else and is read as an int, and 1000 is
        // the version. A field absent from the parcel keeps its zero or false default.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstFlag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 2) {
                secondFlag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 3) {
                thirdFlag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 4) {
                switch (fieldId) {
                    case 1000:
                        versionCode = SafeParcelReader.readInt(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            } else {
                intValue = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if the last field read ran past the end that the object header recorded.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CredentialPickerConfig(versionCode, firstFlag, secondFlag, thirdFlag, intValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CredentialPickerConfig[i];
    }
}
