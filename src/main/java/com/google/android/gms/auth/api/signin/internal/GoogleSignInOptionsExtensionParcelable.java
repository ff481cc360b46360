/*
 * A parcelable holding a version code, an int type and a Bundle, written in safe-parcel form as
 * fields 1, 2 and 3, matching what GoogleSignInOptionsExtensionParcelableCreator reads.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class GoogleSignInOptionsExtensionParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleSignInOptionsExtensionParcelable> CREATOR = new GoogleSignInOptionsExtensionParcelableCreator();
    private final int versionCode;
    private int type;
    private Bundle bundle;

     /**
      * Package-private, so code outside this package gets instances only through the creator
      * reading a Parcel.
      */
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
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, getType());
        // Passing false writes nothing for a null bundle, so the reader leaves it null.
        SafeParcelWriter.writeBundle(parcel, 3, this.bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
