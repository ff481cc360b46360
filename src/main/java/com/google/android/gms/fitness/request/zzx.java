/*
 * Parcelable request holding a PendingIntent and an optional status callback, read back through
 * DataUpdateListenerUnregistrationRequestCreator. The public constructor takes the callback as a
 * binder, and writeToParcel writes the intent as field 1 and the callback binder as field 2.
 * Equality and hashing rest on the PendingIntent alone.
 */
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import app.client.ObjectUtils;
import fitness.DataUpdateListenerUnregistrationRequestCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzx extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzx> CREATOR = new DataUpdateListenerUnregistrationRequestCreator();
    private final PendingIntent OooO00o;
    private final StatusCallback OooO0O0;

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof zzx)) {
                return false;
            }
            if (!ObjectUtils.equal(this.OooO00o, ((zzx) obj).OooO00o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the PendingIntent, matching equals.
        return ObjectUtils.hash(this.OooO00o);
    }

    @Override
    public final String toString() {
        // Returns a constant, so no field values appear in the output.
        return "DataUpdateListenerUnregistrationRequest";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The parcel flags i go to the PendingIntent's own writer; with false, a null intent
        // leaves field 1 out.
        SafeParcelWriter.writeParcelable(parcel, 1, this.OooO00o, i, false);
        StatusCallback statusCallback = this.OooO0O0;
        // A null callback becomes a null binder, and field 2 is then omitted.
        SafeParcelWriter.writeIBinder(parcel, 2, statusCallback == null ? null : statusCallback.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Public, unlike most of these request classes; it takes a raw binder and converts it with
     * StatusCallbackStub.asInterface.
     */
    public zzx(PendingIntent pendingIntent, IBinder iBinder) {
        this.OooO00o = pendingIntent;
        this.OooO0O0 = StatusCallbackStub.asInterface(iBinder);
    }
}
