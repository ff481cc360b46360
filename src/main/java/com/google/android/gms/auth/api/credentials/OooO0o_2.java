package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for CredentialRequest. Ids 3 and 4 each hold a CredentialPickerConfig read through that
 * class's CREATOR.
 */
public final class OooO0o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads each field by its id; unknown ids are skipped.
        int end = o000.OooO00o_2.Oooo0OO(parcel);
        // Fields absent from the parcel stay null, zero or false. If an id repeats, the later
        // value wins.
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
            int header = o000.OooO00o_2.OooOoo0(parcel);
            switch (o000.OooO00o_2.OooOo0o(header)) {
                case 1000:
                    versionCode = o000.OooO00o_2.OooOooO(parcel, header);
                    break;
                case 1:
                    firstFlag = o000.OooO00o_2.OooOo(parcel, header);
                    break;
                case 2:
                    strings = o000.OooO00o_2.OooOOo(parcel, header);
                    break;
                case 3:
                    credentialPickerConfig = (CredentialPickerConfig) o000.OooO00o_2.OooOOOo(parcel, header, CredentialPickerConfig.CREATOR);
                    break;
                case 4:
                    secondCredentialPickerConfig = (CredentialPickerConfig) o000.OooO00o_2.OooOOOo(parcel, header, CredentialPickerConfig.CREATOR);
                    break;
                case 5:
                    secondFlag = o000.OooO00o_2.OooOo(parcel, header);
                    break;
                case 6:
                    firstString = o000.OooO00o_2.OooOOo0(parcel, header);
                    break;
                case 7:
                    secondString = o000.OooO00o_2.OooOOo0(parcel, header);
                    break;
                case 8:
                    thirdFlag = o000.OooO00o_2.OooOo(parcel, header);
                    break;
                default:
                    o000.OooO00o_2.Oooo0O0(parcel, header);
                    break;
            }
        }
        o000.OooO00o_2.OooOo0O(parcel, end);
        // The constructor takes versionCode (id 1000) first, then ids 1 through 8 in order, so
        // this argument list must follow the ids.
        return new CredentialRequest(versionCode, firstFlag, strings, credentialPickerConfig, secondCredentialPickerConfig, secondFlag, firstString, secondString, thirdFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CredentialRequest[i];
    }
}
