/*
 * Parcelable request holding a Subscription, a boolean flag and an optional status callback.
 * Values come in through the package-private constructor, with the callback as a raw binder, and
 * go out through writeToParcel as fields 1 to 3.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzbk extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbk> CREATOR = new o0OoOo0_2();
    private Subscription OooO00o;
    private final boolean OooO0O0;
    private final StatusCallback OooO0OO;

    /**
     * The subscription and flag are kept as given; only the binder goes through StatusCallbackStub.asInterface.
     */
    zzbk(Subscription subscription, boolean z, IBinder iBinder) {
        this.OooO00o = subscription;
        this.OooO0O0 = z;
        this.OooO0OO = StatusCallbackStub.asInterface(iBinder);
    }

    @Override
    public final String toString() {
        // Only the subscription is printed; the flag and the callback are left out.
        return ObjectUtils.toStringHelper(this).add("subscription", this.OooO00o).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The parcel flags i are passed on so the Subscription writes itself under the same flags;
        // with false, a null subscription leaves field 1 out.
        SafeParcelWriter.writeParcelable(parcel, 1, this.OooO00o, i, false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.OooO0O0);
        StatusCallback statusCallback = this.OooO0OO;
        // A null callback yields a null binder, which the false flag then drops from the parcel.
        SafeParcelWriter.writeIBinder(parcel, 3, statusCallback == null ? null : statusCallback.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
