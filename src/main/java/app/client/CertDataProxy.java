/*
 * Client-side proxy for the ICertData binder interface: each method sends one transaction code
 * with an empty request parcel to the remote object and decodes the single value in the reply.
 */
package app.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import support.ipc.ServiceProxy;

import dynamic.wrapper.IObjectWrapper;

public final class CertDataProxy extends ServiceProxy implements SignInResultService {
    CertDataProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override // app.client.SignInResultService
    public final IObjectWrapper getResult() throws RemoteException {
        // Codes 1 and 2 must match the ones CertDataStub dispatches on; the reply is recycled
        // right after its value is read, so it must not be touched afterwards.
        Parcel transact = transact(1, obtainRequestParcel());
        IObjectWrapper asInterface = IObjectWrapper.IObjectWrapperStub.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }

    @Override // app.client.SignInResultService
    public final int getResultCode() throws RemoteException {
        Parcel transact = transact(2, obtainRequestParcel());
        int readInt = transact.readInt();
        transact.recycle();
        return readInt;
    }
}
