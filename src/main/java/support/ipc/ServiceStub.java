/*
 * Server-side binder base. It registers itself under a descriptor and sends incoming calls to
 * dispatchTransaction, which may throw RemoteException.
 */
package support.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceStub extends Binder implements IInterface {
    protected ServiceStub(String descriptor) {
        // Makes queryLocalInterface with this descriptor return this object to callers in the same
        // process.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        boolean onTransact;
        // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder.
        if (i > IBinder.LAST_CALL_TRANSACTION) {
            onTransact = super.onTransact(i, parcel, reply, flags);
        } else {
            // enforceInterface throws on a descriptor mismatch, so such calls never reach
            // dispatchTransaction.
            parcel.enforceInterface(getInterfaceDescriptor());
            onTransact = false;
        }
        // System codes fall through to dispatchTransaction only when Binder did not handle them.
        return onTransact || dispatchTransaction(i, parcel, reply, flags);
    }

    protected abstract boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException;
}
