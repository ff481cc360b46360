package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import o000.OooO0O0_2;

/**
 * A parcelable request holding a binder, scopes, two optional Integers and an account. None of
 * these is null-checked here.
 */
public class AuthAccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new OooOO0O_2();
    private final int OooO00o;
    private final IBinder OooO0O0;
    private final Scope[] OooO0OO;
    private Integer OooO0Oo;
    private Integer OooO0o0;
    private Account OooO0o;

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
        // Ids 1 to 6 follow the constructor order. The reader must use the same ids, or fields
        // will land in the wrong slots.
        int header = OooO0O0_2.OooO00o(parcel);
        OooO0O0_2.OooOO0O(parcel, 1, this.OooO00o);
        OooO0O0_2.OooOO0(parcel, 2, this.OooO0O0, false);
        OooO0O0_2.OooOo(parcel, 3, this.OooO0OO, i, false);
        OooO0O0_2.OooOOO(parcel, 4, this.OooO0Oo, false);
        OooO0O0_2.OooOOO(parcel, 5, this.OooO0o0, false);
        OooO0O0_2.OooOo00(parcel, 6, this.OooO0o, i, false);
        OooO0O0_2.OooO0O0(parcel, header);
    }
}
