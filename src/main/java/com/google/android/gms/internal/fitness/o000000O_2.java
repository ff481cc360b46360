package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.DataSourcesResult;

/**
 * Outgoing proxy for the data-sources callback descriptor.
 */
public final class o000000O_2 extends o0ooOOo_2 implements o000OOo_2 {
    o000000O_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IDataSourcesCallback");
    }

    @Override
    public final void OooOO0o(DataSourcesResult dataSourcesResult) throws RemoteException {
        // The result is written into the parcel before transaction code 1 is sent. The stub side
        // must handle that same code.
        Parcel obtainParcel = OooO00o();
        o00O00OO_2.OooO0O0(obtainParcel, dataSourcesResult);
        OooO0OO(1, obtainParcel);
    }
}
