/*
 * Client-side proxy that sends transaction code 2 over the given binder under the IAccountAccessor
 * descriptor, unpacks an Account from the reply, and recycles the reply parcel before returning.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class o000000_2 extends o000O.OooO00o_2 implements IAccountAccessor {
    o000000_2(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account Oooo00o() throws RemoteException {
        Parcel reply = OooO00o(2, OooO0O0());
        Account account = (Account) o000O.OooO0OO_2.OooO00o(reply, Account.CREATOR);
        reply.recycle();
        return account;
    }
}
