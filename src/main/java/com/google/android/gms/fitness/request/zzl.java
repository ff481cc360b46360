/*
 * Parcelable request holding a DataSet, an optional status callback and a boolean flag. Two
 * constructors fill the same three fields, one from a binder and a public one from a ready
 * StatusCallback. Equality, hashing and toString look only at the DataSet, so requests that differ
 * in callback or flag compare equal.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzl extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzl> CREATOR = new o0ooOOo_2();
    private final DataSet OooO00o;
    private final StatusCallback OooO0O0;
    private final boolean OooO0OO;

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof zzl)) {
                return false;
            }
            if (!ObjectUtils.equal(this.OooO00o, ((zzl) obj).OooO00o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the DataSet to stay consistent with equals, since equal requests must share
        // a hash code.
        return ObjectUtils.hash(this.OooO00o);
    }

    @Override
    public final String toString() {
        return ObjectUtils.toStringHelper(this).add("dataSet", this.OooO00o).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.OooO00o, i, false);
        StatusCallback statusCallback = this.OooO0O0;
        // A null callback gives a null binder, and field 2 is then omitted because of the false
        // flag.
        SafeParcelWriter.writeIBinder(parcel, 2, statusCallback == null ? null : statusCallback.asBinder(), false);
        // Ids run 1, 2 and then 4; id 3 is never written here.
        SafeParcelWriter.writeBoolean(parcel, 4, this.OooO0OO);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Binder form: the callback is built through StatusCallbackStub.asInterface.
     */
    zzl(DataSet dataSet, IBinder iBinder, boolean z) {
        this.OooO00o = dataSet;
        this.OooO0O0 = StatusCallbackStub.asInterface(iBinder);
        this.OooO0OO = z;
    }

    /**
     * Public form for callers that already hold a StatusCallback; it stores all three values with
     * no conversion or checks.
     */
    public zzl(DataSet dataSet, StatusCallback statusCallback, boolean z) {
        this.OooO00o = dataSet;
        this.OooO0O0 = statusCallback;
        this.OooO0OO = z;
    }
}
