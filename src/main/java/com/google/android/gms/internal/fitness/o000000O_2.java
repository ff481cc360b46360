/*
 * Sends a DataSourcesResult across a binder under the IDataSourcesCallback descriptor;
 * o00000_2.asInterface creates one when the callback lives outside this process.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.DataSourcesResult;

public final class o000000O_2 extends o0ooOOo_2 implements DataSourcesCallback {
    o000000O_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IDataSourcesCallback");
    }

    @Override
    public final void onDataSourcesResult(DataSourcesResult dataSourcesResult) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, dataSourcesResult);
        // The receiving side tells calls apart by this transaction code, 1 here.
        transactOneway(1, obtainParcel);
    }
}
