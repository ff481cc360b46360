/*
 * Parcelable request bundling a version int, a binder, scopes, two optional Integers and an
 * account, written as safe-parcel fields 1 to 6 in declaration order.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AuthAccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new OooOO0O_2();
    private final int OooO00o;
    private final IBinder OooO0O0;
    private final Scope[] OooO0OO;
    private Integer OooO0Oo;
    private Integer OooO0o0;
    private Account OooO0o;

    /**
     * Stores every argument exactly as given, with no null defaults or checks; either Integer may
     * be null.
     */
    AuthAccountRequest(int i, IBinder iBinder, Scope[] scopeArr, Integer first, Integer second, Account account) {
        this.OooO00o = i;
        this.OooO0O0 = iBinder;
        this.OooO0OO = scopeArr;
        this.OooO0Oo = first;
        this.OooO0o0 = second;
        this.OooO0o = account;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
        SafeParcelWriter.writeIBinder(parcel, 2, this.OooO0O0, false);
        SafeParcelWriter.writeTypedArray(parcel, 3, this.OooO0OO, i, false);
        SafeParcelWriter.writeIntegerObject(parcel, 4, this.OooO0Oo, false);
        SafeParcelWriter.writeIntegerObject(parcel, 5, this.OooO0o0, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.OooO0o, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
