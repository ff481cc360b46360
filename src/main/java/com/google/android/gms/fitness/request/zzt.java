/*
 * Parcelable request holding a name string and a callback of type o00000O_2. The callback arrives
 * as a binder, is converted by o00000O0_2.OooO0O0 in the constructor and is written back as a
 * binder; equality, hashing and toString use only the name.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.o00000O0_2;
import com.google.android.gms.internal.fitness.o00000O_2;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzt extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzt> CREATOR = new oo0o0Oo_2();
    private final String OooO00o;
    private final o00000O_2 OooO0O0;

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof zzt)) {
                return false;
            }
            if (!ObjectUtils.equal(this.OooO00o, ((zzt) obj).OooO00o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing the name alone.
        return ObjectUtils.hash(this.OooO00o);
    }

    @Override
    public final String toString() {
        return ObjectUtils.toStringHelper(this).add("name", this.OooO00o).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Written as fields 1 and 3; id 2 is not used.
        SafeParcelWriter.writeString(parcel, 1, this.OooO00o, false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.OooO0O0.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    zzt(String str, IBinder iBinder) {
        this.OooO00o = str;
        this.OooO0O0 = o00000O0_2.OooO0O0(iBinder);
    }
}
