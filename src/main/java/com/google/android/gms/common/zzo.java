/*
 * Holds an account name, four flags and a Context, and sends the Context across a parcel as a
 * wrapped binder. The constructor, which o00O0O_2 calls, unwraps the binder into a Context, and
 * writeToParcel wraps it again. Field 4 therefore always carries a binder. The ids 1 to 6 written
 * here must stay in step with the ids o00O0O_2 reads.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import dynamic.BinderObjects;
import dynamic.IWrappedObject;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzo extends AbstractSafeParcelable {
    /**
     * Android's Parcelable machinery finds this static CREATOR by name to rebuild instances.
     */
    public static final Parcelable.Creator<zzo> CREATOR = new o00O0O_2();
    
    private final String OooO00o;
    private final boolean OooO0O0;
    private final boolean OooO0OO;
    private final Context OooO0Oo;
    private final boolean OooO0o0;
    private final boolean OooO0o;

    zzo(String accountName, boolean allowed, boolean trusted, IBinder binder, boolean debugBuild, boolean checkedPackage) {
        this.OooO00o = accountName;
        this.OooO0O0 = allowed;
        this.OooO0OO = trusted;
        // The unwrapped object is cast to Context, so anything else throws ClassCastException
        // while the object is being built.
        this.OooO0Oo = (Context) BinderObjects.unwrap(IWrappedObject.Stub.asInterface(binder));
        this.OooO0o0 = debugBuild;
        this.OooO0o = checkedPackage;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int end = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null name is left out of the parcel, and the reader then keeps its null
        // default.
        SafeParcelWriter.writeString(parcel, 1, OooO00o, false);
        SafeParcelWriter.writeBoolean(parcel, 2, OooO0O0);
        SafeParcelWriter.writeBoolean(parcel, 3, OooO0OO);
        SafeParcelWriter.writeIBinder(parcel, 4, (IBinder) BinderObjects.wrap(OooO0Oo), false);
        SafeParcelWriter.writeBoolean(parcel, 5, OooO0o0);
        SafeParcelWriter.writeBoolean(parcel, 6, OooO0o);
        // Writes the object's total size back into the header reserved at the start.
        SafeParcelWriter.finishObjectHeader(parcel, end);
    }
}
