/*
 * Rebuilds a CredentialRequest from a safe-parcel stream. It reads field headers until the end
 * recorded in the object header and stores each value in a local chosen by its id. It then passes
 * the version first and ids 1 to 8 in order to the constructor. Ids 3 and 4 are nested
 * CredentialPickerConfig objects decoded through that class's CREATOR, so their own headers are
 * read inside this loop.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads each field by its id; unknown ids are skipped.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each local starts as null, zero or false, which is the value the constructor receives
        // for any id the parcel lacks.
        String[] strings = null;
        String firstString = null;
        String secondString = null;
        CredentialPickerConfig credentialPickerConfig = null;
        CredentialPickerConfig secondCredentialPickerConfig = null;
        int versionCode = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // A repeated id overwrites the earlier value, since each case only assigns.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 1:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    strings = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 3:
                    // The nested reader consumes only this field's bytes, so the loop resumes at
                    // the next header.
                    credentialPickerConfig = (CredentialPickerConfig) SafeParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                    break;
                case 4:
                    secondCredentialPickerConfig = (CredentialPickerConfig) SafeParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading ended past the recorded end instead of exactly on it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order is version, then ids 1 through 8. Keep new ids in step with the
        // constructor's parameters.
        return new CredentialRequest(versionCode, firstFlag, strings, credentialPickerConfig, secondCredentialPickerConfig, secondFlag, firstString, secondString, thirdFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CredentialRequest[i];
    }
}
