/*
 * Receiving side of the IGmsCallbacks binder interface: dispatchTransaction decodes the arguments
 * for codes 1, 2 and 3 and forwards them to onServiceConnected, onPostInitComplete and
 * onAccountValidated, which subclasses implement. Each branch reads its arguments in the order the
 * sender writes them, so that order must not change.
 */
package app.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.zzk;

import binder.ParcelHelper;
import support.ipc.ServiceStub;

public abstract class GmsCallbacksStub extends ServiceStub implements ServiceCallbacks {
    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            int readInt = parcel.readInt();
            IBinder readStrongBinder = parcel.readStrongBinder();
            Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            ParcelHelper.finishRead(parcel);
            onServiceConnected(readInt, readStrongBinder, bundle);
        } else if (i != 2) {
            // Any code other than 1, 2 or 3 returns false and writes no reply.
            if (i != 3) {
                return false;
            }
            int readInt2 = parcel.readInt();
            IBinder readStrongBinder2 = parcel.readStrongBinder();
            zzk connectionInfo = (zzk) ParcelHelper.readParcelable(parcel, zzk.CREATOR);
            ParcelHelper.finishRead(parcel);
            onAccountValidated(readInt2, readStrongBinder2, connectionInfo);
        } else {
            int readInt3 = parcel.readInt();
            Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            ParcelHelper.finishRead(parcel);
            onPostInitComplete(readInt3, bundle2);
        }
        // Reached only after the callback returns normally; the no-exception header is the whole
        // reply because none of the callbacks returns a value.
        parcel2.writeNoException();
        return true;
    }
}
