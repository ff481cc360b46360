/*
 * Receiving side of the ICertData binder interface: asInterface chooses between an in-process
 * implementation and a CertDataProxy, and dispatchTransaction maps code 1 to getResult and code 2
 * to getResultCode, writing the no-exception header before each reply value.
 */
package app.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelHelper;
import support.ipc.ServiceStub;

import dynamic.wrapper.IObjectWrapper;

public abstract class CertDataStub extends ServiceStub implements SignInResultService {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    public static SignInResultService asInterface(IBinder iBinder) {
        // If an object registered under the same descriptor lives in this process, it is returned
        // directly and calls skip the parcel round trip; otherwise every call goes through the
        // proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof SignInResultService) {
            return (SignInResultService) queryLocalInterface;
        }
        return new CertDataProxy(iBinder);
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            IObjectWrapper result = getResult();
            parcel2.writeNoException();
            ParcelHelper.writeInterface(parcel2, result);
        } else if (i != 2) {
            return false;
        } else {
            int resultCode = getResultCode();
            parcel2.writeNoException();
            parcel2.writeInt(resultCode);
        }
        return true;
    }
}
