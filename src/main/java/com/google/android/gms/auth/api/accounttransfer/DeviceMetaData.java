/*
 * Holds four values that are written to and read from a Parcel as a safe-parcelable object: a
 * version int, two booleans and a long. OooO_2, held in CREATOR, rebuilds instances through the
 * package-private constructor. writeToParcel emits the same field ids 1 to 4, so the writer and
 * the reader must stay in step.
 */
package com.google.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DeviceMetaData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DeviceMetaData> CREATOR = new OooO_2();
    private final int OooO00o;

    /**
     * This field is not final, but it is private and assigned only in the constructor, so it keeps
     * the value it was built with.
     */
    private boolean OooO0O0;

    private long OooO0OO;
    private final boolean OooO0Oo;

    DeviceMetaData(int versionCode, boolean accessible, long timestamp, boolean secure) {
        this.OooO00o = versionCode;
        this.OooO0O0 = accessible;
        this.OooO0OO = timestamp;
        this.OooO0Oo = secure;
    }

    public long OooOO0o() {
        return OooO0OO;
    }

    public boolean OooOOO() {
        return OooO0Oo;
    }

    public boolean OooOOOO() {
        return OooO0O0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.OooO00o);
        SafeParcelWriter.writeBoolean(dest, 2, OooOOOO());
        SafeParcelWriter.writeLong(dest, 3, OooOO0o());
        SafeParcelWriter.writeBoolean(dest, 4, OooOOO());
        SafeParcelWriter.finishObjectHeader(dest, size);
    }
}
