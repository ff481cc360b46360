/*
 * Parcelable request carrying a string and an optional status callback; toString labels it
 * UnclaimBleDeviceRequest and shows the string.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzbm extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbm> CREATOR = new o00O0O_2();
    private final String OooO00o;
    private final StatusCallback OooO0O0;

    @Override
    public final String toString() {
        return String.format("UnclaimBleDeviceRequest{%s}", this.OooO00o);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids start at 2 here and no field 1 is written; a reader matches values by id, not
        // by position.
        SafeParcelWriter.writeString(parcel, 2, this.OooO00o, false);
        StatusCallback statusCallback = this.OooO0O0;
        // When no callback is held, the binder is null and field 3 is omitted because of the false
        // flag.
        SafeParcelWriter.writeIBinder(parcel, 3, statusCallback == null ? null : statusCallback.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Stores the string as given and converts the binder with StatusCallbackStub.asInterface.
     */
    zzbm(String str, IBinder iBinder) {
        this.OooO00o = str;
        this.OooO0O0 = StatusCallbackStub.asInterface(iBinder);
    }
}
