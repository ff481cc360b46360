/*
 * Parcelable request naming exactly one of a DataType or a DataSource, plus an optional status
 * callback. The public constructor enforces the either-or rule and the binder constructor
 * delegates to it, so an instance built through either constructor has exactly one of the two set.
 * equals and hashCode compare only the type and the source, so two requests that differ only in
 * their callback are equal.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzbo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbo> CREATOR = new o00Oo0_2();
    private final DataType OooO00o;
    private final DataSource OooO0O0;
    private final StatusCallback OooO0OO;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof zzbo)) {
                return false;
            }
            zzbo other = (zzbo) obj;
            if (!(ObjectUtils.equal(this.OooO0O0, other.OooO0O0) && ObjectUtils.equal(this.OooO00o, other.OooO00o))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal requests share a hash code.
        return ObjectUtils.hash(this.OooO0O0, this.OooO00o);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // With the false flags, the null one of type and source is omitted, so a parcel carries
        // only one of fields 1 and 2.
        SafeParcelWriter.writeParcelable(parcel, 1, this.OooO00o, i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.OooO0O0, i, false);
        StatusCallback statusCallback = this.OooO0OO;
        SafeParcelWriter.writeIBinder(parcel, 3, statusCallback == null ? null : statusCallback.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    zzbo(DataType dataType, DataSource dataSource, IBinder iBinder) {
        // Routing through the public constructor applies the same precondition to instances built
        // from a parcel.
        this(dataType, dataSource, StatusCallbackStub.asInterface(iBinder));
    }

    public zzbo(DataType dataType, DataSource dataSource, StatusCallback statusCallback) {
        boolean z = dataType == null;
        boolean z2 = dataSource == null;
        // z != z2 holds only when exactly one is null: a type with a null source gives false !=
        // true and passes, while both set or both null gives equal flags and checkArgument throws
        // IllegalArgumentException.
        Preconditions.checkArgument(z != z2, "Must specify exactly one of dataType and dataSource.");
        this.OooO00o = dataType;
        this.OooO0O0 = dataSource;
        this.OooO0OO = statusCallback;
    }
}
