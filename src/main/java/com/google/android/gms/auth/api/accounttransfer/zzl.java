/*
 * Holds a status int, a list of zzr entries, an attempt count and a zzo, along with the set of
 * field ids that were present. The set drives both directions. writeToParcel emits only the ids in
 * it, and OooO0Oo reports a field as set only when its id is in it. As a result, a round trip
 * through OooO00o_2 keeps absent fields absent. OooO0O0 answers for ids 1, 2 and 4.
 */
package com.google.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.internal.auth.zzaz;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class zzl extends zzaz {
    public static final Parcelable.Creator<zzl> CREATOR = new OooO00o_2();
    /**
     * Shared by all instances and filled once in the static block. Only ids 2 and 4 are listed,
     * under the names used as keys.
     */
    private static final HashMap OooO0o = new HashMap();
    private final Set OooO00o;
    private final int OooO0O0;
    private ArrayList OooO0OO;
    private int OooO0Oo;
    private zzo OooO0o0;

    static {
        OooO0o.put("authenticatorData", FastJsonResponse.Field.OooOOOO("authenticatorData", 2, zzr.class));
        OooO0o.put("progress", FastJsonResponse.Field.OooOOO("progress", 4, zzo.class));
    }


    zzl(Set statusFields, int status, ArrayList authenticatorData,
            int attempts, zzo progress) {
        this.OooO00o = statusFields;
        this.OooO0O0 = status;
        this.OooO0OO = authenticatorData;
        this.OooO0Oo = attempts;
        this.OooO0o0 = progress;
    }

    @Override
    public final Map OooO00o() {
        return OooO0o;
    }

    @Override
    protected final Object OooO0O0(FastJsonResponse.Field field) {
        int id = field.OooOo0O();
        if (id == 1) {
            return Integer.valueOf(this.OooO0O0);
        }
        if (id == 2) {
            return this.OooO0OO;
        }
        if (id == 4) {
            return this.OooO0o0;
        }
        int fieldId = field.OooOo0O();
        // Any other id, including 3, ends here.
        throw new IllegalStateException(new StringBuilder(37).append("Unknown SafeParcelable id=").append(fieldId).toString());
    }

    @Override
    protected final boolean OooO0Oo(FastJsonResponse.Field field) {
        return this.OooO00o.contains(Integer.valueOf(field.OooOo0O()));
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(dest);
        Set set = this.OooO00o;
        // Example: when built with the set {1, 4}, only the status int and progress are written.
        // authenticatorData and attempts are left out even if non-null, and the reader then
        // recreates the same set.
        if (set.contains(1)) {
            SafeParcelWriter.writeInt(dest, 1, this.OooO0O0);
        }
        if (set.contains(2)) {
            SafeParcelWriter.writeTypedList(dest, 2, this.OooO0OO, true);
        }
        if (set.contains(3)) {
            SafeParcelWriter.writeInt(dest, 3, this.OooO0Oo);
        }
        if (set.contains(4)) {
            SafeParcelWriter.writeParcelable(dest, 4, this.OooO0o0, flags, true);
        }
        SafeParcelWriter.finishObjectHeader(dest, size);
    }
}
