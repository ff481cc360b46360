/*
 * Client-side binder proxy that sends a Status to a remote IStatusCallback.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class StatusCallbackProxy extends o0ooOOo_2 implements StatusCallback {
    StatusCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IStatusCallback");
    }

    @Override
    public final void onResult(Status status) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, status);
        // Sent one-way as code 1, the code that StatusCallbackStub dispatches to onResult. The
        // caller does not wait for the receiver.
        transactOneway(1, obtainParcel);
    }
}
