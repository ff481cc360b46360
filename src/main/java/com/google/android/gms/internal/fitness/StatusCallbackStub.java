/*
 * Receiving side of the status callback. asInterface turns an IBinder into a StatusCallback, and
 * dispatchTransact decodes incoming calls into onResult.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallbackStub extends OooO00o_2 implements StatusCallback {
    public StatusCallbackStub() {
        super("com.google.android.gms.fitness.internal.IStatusCallback");
    }

    /**
     * A null binder gives null, and a StatusCallback in this process is returned directly. Any
     * other binder is wrapped in a StatusCallbackProxy.
     */
    public static StatusCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IStatusCallback");
        if (queryLocalInterface instanceof StatusCallback) {
            return (StatusCallback) queryLocalInterface;
        }
        return new StatusCallbackProxy(iBinder);
    }

    @Override
    protected final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only code 1 is handled; every other code returns false.
        if (i != 1) {
            return false;
        }
        // Reads the Status with Status.CREATOR; nothing is written to the reply parcel.
        onResult((Status) ParcelHelper.readParcelable(parcel, Status.CREATOR));
        return true;
    }
}
