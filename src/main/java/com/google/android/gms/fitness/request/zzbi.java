/*
 * Parcelable holder for a BLE scan callback and an optional status callback, both carried across
 * processes as binders. The package-private constructor turns incoming binders back into
 * interfaces, and writeToParcel turns them into binders again as fields 1 and 2.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public final class zzbi extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbi> CREATOR = new o000oOoO_2();
    private final IBleScanCallback OooO00o;
    private final StatusCallback OooO0O0;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header position lets finishObjectHeader fill in the object's length
        // afterwards, so every field write must sit between these two calls.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIBinder(parcel, 1, this.OooO00o.asBinder(), false);
        StatusCallback statusCallback = this.OooO0O0;
        // A missing status callback becomes a null binder, and with the false flag the writer then
        // leaves field 2 out rather than writing a null entry.
        SafeParcelWriter.writeIBinder(parcel, 2, statusCallback == null ? null : statusCallback.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Rebuilds the request from raw binders; the second is converted with StatusCallbackStub.asInterface.
     */
    zzbi(IBinder iBinder, IBinder iBinder2) {
        IBleScanCallback iBleScanCallback;
        // A null binder leaves the scan callback null instead of building a proxy around nothing.
        if (iBinder == null) {
            iBleScanCallback = null;
        } else {
            // Use the in-process implementation if there is one, otherwise wrap the binder in a proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.request.IBleScanCallback");
            iBleScanCallback = queryLocalInterface instanceof IBleScanCallback ? (IBleScanCallback) queryLocalInterface : new OooO0OO_2(iBinder);
        }
        this.OooO00o = iBleScanCallback;
        this.OooO0O0 = StatusCallbackStub.asInterface(iBinder2);
    }
}
