/*
 * Client-side binder proxy for a history service. requestHistory writes the zzl request into a
 * parcel and sends it as transaction code 2.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.request.zzl;

public final class HistoryApiProxy extends o0ooOOo_2 implements HistoryApiService {
    HistoryApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitHistoryApi");
    }

    @Override
    public final void requestHistory(zzl request) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, request);
        // Unlike StatusCallbackProxy, this call goes through transactAndRead rather than
        // transactOneway.
        transactAndRead(2, obtainParcel);
    }
}
