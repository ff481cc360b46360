/*
 * Holds an int, a String and an int fixed at construction and writes them to a Parcel in
 * SafeParcelWriter form under ids 1, 2 and 3. Reading them back goes through
 * FavaDiagnosticsEntityCreator, which has to map those ids to the constructor's arguments in the
 * same order.
 */
package com.google.android.gms.common.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import diagnostics.FavaDiagnosticsEntityCreator;

public class FavaDiagnosticsEntity extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator<FavaDiagnosticsEntity> CREATOR = new FavaDiagnosticsEntityCreator();
    private final int OooO00o;
    private final String OooO0O0;
    private final int OooO0OO;

    public FavaDiagnosticsEntity(int version2, String tag2, int status2) {
        this.OooO00o = version2;
        this.OooO0O0 = tag2;
        this.OooO0OO = status2;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The start position is kept so finishObjectHeader can go back and fill in the object's
        // total length once every field is written.
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.OooO00o);
        // With false, a null string writes nothing, so a reader finds field 2 missing rather than
        // an explicit null.
        SafeParcelWriter.writeString(out, 2, this.OooO0O0, false);
        SafeParcelWriter.writeInt(out, 3, this.OooO0OO);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
