package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import o000.OooO0O0_2;

/**
 * Parcelable with a version code, a type and a Bundle. It is written as ids 1, 2 and 3 and read
 * back by GoogleSignInOptionsExtensionParcelableCreator.
 */
public class GoogleSignInOptionsExtensionParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleSignInOptionsExtensionParcelable> CREATOR = new GoogleSignInOptionsExtensionParcelableCreator();
    private final int versionCode;
    private int type;
    private Bundle bundle;

     GoogleSignInOptionsExtensionParcelable(int i, int i2, Bundle bundle2) {
        this.versionCode = i;
        this.type = i2;
        this.bundle = bundle2;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int headerStart = OooO0O0_2.OooO00o(parcel);
        OooO0O0_2.OooOO0O(parcel, 1, this.versionCode);
        // Writes through getType() rather than the field, so a subclass overriding getType changes
        // what gets parcelled.
        OooO0O0_2.OooOO0O(parcel, 2, getType());
        OooO0O0_2.OooO0o0(parcel, 3, this.bundle, false);
        OooO0O0_2.OooO0O0(parcel, headerStart);
    }
}
