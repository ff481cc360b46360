/*
 * Binder interface with one remote call that returns an Account. The nested stub turns a raw
 * IBinder into an instance, reusing a same-process implementation when the binder has one and
 * otherwise wrapping it in a proxy.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import support.ipc.ServiceStub;

public interface OooOO0_2 extends IInterface {
    Account Oooo00o() throws RemoteException;

    abstract class OooO00o_2 extends ServiceStub implements OooOO0_2 {
        public static OooOO0_2 OooO0O0(IBinder iBinder) {
            // A null binder yields null, so callers such as ResolveAccountResponse.OooOO0o must
            // allow for a null result.
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder was registered in this
            // process under this descriptor.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (queryLocalInterface instanceof OooOO0_2) {
                return (OooOO0_2) queryLocalInterface;
            }
            // Remote binder: wrap it in a proxy
            return new o000000_2(iBinder);
        }

        protected OooO00o_2() {
            super(null);
        }
    }
}
