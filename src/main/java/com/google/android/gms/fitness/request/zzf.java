/*
 * Parcelable request holding a string, a BleDevice and an optional status callback; toString
 * prints it as ClaimBleDeviceRequest with the string and the device. Instances come from the
 * package-private constructor and are written as fields 1 to 3.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzf extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzf> CREATOR = new o00Ooo_2();
    private final String OooO00o;
    private final BleDevice OooO0O0;
    /**
     * Kept as an interface and turned back into a binder only when the request is written to a
     * parcel.
     */
    private final StatusCallback OooO0OO;

    @Override
    public final String toString() {
        return String.format("ClaimBleDeviceRequest{%s %s}", this.OooO00o, this.OooO0O0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Fields are written in id order 1, 2, 3; with the false flags any null value is left out
        // instead of being written as null.
        SafeParcelWriter.writeString(parcel, 1, this.OooO00o, false);
        // The parcel flags i are passed through so the BleDevice writes itself under the same
        // flags.
        SafeParcelWriter.writeParcelable(parcel, 2, this.OooO0O0, i, false);
        StatusCallback statusCallback = this.OooO0OO;
        SafeParcelWriter.writeIBinder(parcel, 3, statusCallback == null ? null : statusCallback.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Only the binder is converted, through StatusCallbackStub.asInterface; the string and device are stored as
     * given.
     */
    zzf(String str, BleDevice bleDevice, IBinder iBinder) {
        this.OooO00o = str;
        this.OooO0O0 = bleDevice;
        this.OooO0OO = StatusCallbackStub.asInterface(iBinder);
    }
}
