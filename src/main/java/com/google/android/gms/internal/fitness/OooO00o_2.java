package com.google.android.gms.internal.fitness;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder stubs. It registers itself under the given descriptor and hands each transaction
 * to dispatchTransact.
 */
public abstract class OooO00o_2 extends Binder implements IInterface {
    protected OooO00o_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // Codes above the user transaction range go to the system handler.
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // Throws SecurityException when the caller's interface token differs, so a mismatched
            // call never reaches dispatchTransact.
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (handled) {
            return true;
        }
        // System-range codes that super leaves unhandled still fall through to here.
        return dispatchTransact(code, data, reply, flags);
    }

    protected abstract boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
