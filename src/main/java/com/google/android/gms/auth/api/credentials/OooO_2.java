/*
 * Rebuilds a HintRequest from a safe-parcel stream. It reads field headers up to the end given by
 * the object header, routes each value by id into a local, checks the end, and calls the
 * constructor with the version followed by ids 1 to 7 in order.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads each field by its id; unknown ids are skipped.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        String[] strings = null;
        CredentialPickerConfig credentialPickerConfig = null;
        // Null, zero and false defaults stand for any id the parcel omits.
        int versionCode = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The ids map differently from the CredentialRequest reader: 2, 3 and 5 are booleans,
            // 4 is the string array, and 6 and 7 are strings.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 1:
                    // Id 1 is a nested CredentialPickerConfig decoded by its own CREATOR, which
                    // reads only this field's bytes.
                    credentialPickerConfig = (CredentialPickerConfig) SafeParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    strings = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 5:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the last field overran the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the version with ids 1 to 7 in id order.
        return new HintRequest(versionCode, credentialPickerConfig, firstFlag, secondFlag, strings, thirdFlag, firstString, secondString);
    }

    @Override
    public final Object[] newArray(int i) {
        return new HintRequest[i];
    }
}
