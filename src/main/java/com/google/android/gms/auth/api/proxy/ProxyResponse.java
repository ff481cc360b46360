/*
 * Holds two ints, a PendingIntent, a Bundle and a byte array. writeToParcel writes them to a safe
 * parcel and OooO0O0_2 reads them back under the same ids.
 */
package com.google.android.gms.auth.api.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class ProxyResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProxyResponse> CREATOR;
    private final int OooO00o;
    public final PendingIntent OooO0OO;
    public final int OooO0O0;
    public final int OooO0Oo;
    public final byte[] OooO0o;
    private final Bundle OooO0o0;

    static {
        CREATOR = new OooO0O0_2();
    }

    /**
     * Arguments arrive in id order but are assigned in a different order, and each reference is
     * kept as passed.
     */
    ProxyResponse(int versionCode, int firstCode, PendingIntent pendingIntent, int secondCode, Bundle bundle, byte[] bytes) {
        this.OooO00o = versionCode;
        this.OooO0O0 = firstCode;
        this.OooO0Oo = secondCode;
        this.OooO0o0 = bundle;
        this.OooO0o = bytes;
        this.OooO0OO = pendingIntent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.OooO0O0);
        // The PendingIntent is written as a nested parcelable with the caller's flags. A false
        // last argument makes a null value omit the field, so the reader keeps null.
        SafeParcelWriter.writeParcelable(parcel, 2, this.OooO0OO, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.OooO0Oo);
        SafeParcelWriter.writeBundle(parcel, 4, this.OooO0o0, false);
        SafeParcelWriter.writeByteArray(parcel, 5, this.OooO0o, false);
        SafeParcelWriter.writeInt(parcel, 1000, this.OooO00o);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
