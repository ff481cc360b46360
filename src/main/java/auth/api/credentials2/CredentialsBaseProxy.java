/*
 * Base for client-side binder proxies: it holds the remote IBinder and descriptor, builds request
 * parcels stamped with that descriptor, and sends them as blocking calls.
 */
package auth.api.credentials2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CredentialsBaseProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected CredentialsBaseProxy(IBinder iBinder, String str) {
        binder = iBinder;
        descriptor = str;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    protected final void transactAndReadException(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            binder.transact(i, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain.readException();
        } finally {
            // Both parcels are recycled even when transact or readException throws, so callers
            // must not touch the request parcel afterwards.
            parcel.recycle();
            obtain.recycle();
        }
    }
}
