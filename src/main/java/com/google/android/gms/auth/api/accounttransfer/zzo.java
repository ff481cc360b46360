/*
 * Holds a version and five string lists stored under ids 2 to 6, named registered, in_progress,
 * success, failed and escrowed in the static map. writeToParcel emits every id each time, and
 * OooO0O0_2 reads them back into the constructor in the same order. There is no presence set.
 * OooO0Oo answers true for every field, and OooO0O0 maps ids 1 to 6 to their values.
 */
package com.google.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.internal.auth.zzaz;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;
import java.util.Map;

public class zzo extends zzaz {
    public static final Parcelable.Creator<zzo> CREATOR = new OooO0O0_2();
    /**
     * One map shared by all instances and filled once in the static block. Id 1 has no entry here,
     * though OooO0O0 still answers for it.
     */
    private static final ArrayMap OooO0oO = new ArrayMap();
    private final int OooO00o;

    private List OooO0O0;
    private List OooO0OO;
    private List OooO0Oo;
    private List OooO0o0;
    private List OooO0o;

    static {
        OooO0oO.put("registered", FastJsonResponse.Field.OooOo00("registered", 2));
        OooO0oO.put("in_progress", FastJsonResponse.Field.OooOo00("in_progress", 3));
        OooO0oO.put("success", FastJsonResponse.Field.OooOo00("success", 4));
        OooO0oO.put("failed", FastJsonResponse.Field.OooOo00("failed", 5));
        OooO0oO.put("escrowed", FastJsonResponse.Field.OooOo00("escrowed", 6));
    }


    zzo(int version, List registered, List inProgress,
            List success, List failed, List escrowed) {
        this.OooO00o = version;
        this.OooO0O0 = registered;
        this.OooO0OO = inProgress;
        this.OooO0Oo = success;
        this.OooO0o0 = failed;
        this.OooO0o = escrowed;
    }

    @Override
    public Map OooO00o() {
        return OooO0oO;
    }

    @Override
    protected Object OooO0O0(FastJsonResponse.Field field) {
        switch (field.OooOo0O()) {
            case 1:
                return Integer.valueOf(this.OooO00o);
            case 2:
                return this.OooO0O0;
            case 3:
                return this.OooO0OO;
            case 4:
                return this.OooO0Oo;
            case 5:
                return this.OooO0o0;
            case 6:
                return this.OooO0o;
            default:
                int id = field.OooOo0O();
                throw new IllegalStateException(new StringBuilder(37).append("Unknown SafeParcelable id=").append(id).toString());
        }
    }

    @Override
    protected boolean OooO0Oo(FastJsonResponse.Field field) {
        // Every field counts as set, even a list that is null.
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.OooO00o);
        // With writeNull false, a null list writes nothing for its id, so the reader leaves that
        // list null. An empty list is written and comes back as an empty list.
        SafeParcelWriter.writeStringList(dest, 2, this.OooO0O0, false);
        SafeParcelWriter.writeStringList(dest, 3, this.OooO0OO, false);
        SafeParcelWriter.writeStringList(dest, 4, this.OooO0Oo, false);
        SafeParcelWriter.writeStringList(dest, 5, this.OooO0o0, false);
        SafeParcelWriter.writeStringList(dest, 6, this.OooO0o, false);
        SafeParcelWriter.finishObjectHeader(dest, size);
    }
}
