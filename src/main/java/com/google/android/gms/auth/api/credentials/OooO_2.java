package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for HintRequest. Ids here are specific to this type: id 1 is a CredentialPickerConfig,
 * while in CredentialRequest id 1 is a flag.
 */
public final class OooO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads each field by its id; unknown ids are skipped.
        int end = o000.OooO00o_2.Oooo0OO(parcel);
        // Fields absent from the parcel stay null, zero or false. If an id repeats, the later
        // value wins.
        String firstString = null;
        String secondString = null;
        String[] strings = null;
        CredentialPickerConfig credentialPickerConfig = null;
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
                    credentialPickerConfig = (CredentialPickerConfig) o000.OooO00o_2.OooOOOo(parcel, header, CredentialPickerConfig.CREATOR);
                    break;
                case 2:
                    firstFlag = o000.OooO00o_2.OooOo(parcel, header);
                    break;
                case 3:
                    secondFlag = o000.OooO00o_2.OooOo(parcel, header);
                    break;
                case 4:
                    strings = o000.OooO00o_2.OooOOo(parcel, header);
                    break;
                case 5:
                    thirdFlag = o000.OooO00o_2.OooOo(parcel, header);
                    break;
                case 6:
                    firstString = o000.OooO00o_2.OooOOo0(parcel, header);
                    break;
                case 7:
                    secondString = o000.OooO00o_2.OooOOo0(parcel, header);
                    break;
                default:
                    o000.OooO00o_2.Oooo0O0(parcel, header);
                    break;
            }
        }
        o000.OooO00o_2.OooOo0O(parcel, end);
        // The constructor takes versionCode (id 1000) first, then ids 1 through 7 in order.
        return new HintRequest(versionCode, credentialPickerConfig, firstFlag, secondFlag, strings, thirdFlag, firstString, secondString);
    }

    @Override
    public final Object[] newArray(int i) {
        return new HintRequest[i];
    }
}
