/*
 * Base for client-side binder proxies with three call styles: blocking with no result, blocking
 * with a reply the caller reads, and one-way. Requests start from obtainRequestParcel, which
 * writes the interface token. Each transact helper recycles the request parcel it is given, so
 * callers must not reuse it.
 */
package support.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected ServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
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
            // Rethrows an exception the remote side wrote into the reply, after which both parcels
            // are recycled.
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    protected final Parcel transactForResult(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            binder.transact(i, parcel, obtain, 0);
            obtain.readException();
            // Returned unrecycled; the caller owns this parcel and must recycle it after reading.
            return obtain;
        } catch (RuntimeException e) {
            // A runtime exception, such as one rethrown by readException, recycles the reply
            // before it propagates.
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * FLAG_ONEWAY: no reply parcel, and transact returns without waiting.
     */
    protected final void transactOneWay(int i, Parcel parcel) throws RemoteException {
        try {
            binder.transact(i, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            // No reply parcel exists here, so only the request is recycled.
            parcel.recycle();
        }
    }
}
