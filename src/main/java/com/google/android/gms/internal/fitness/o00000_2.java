package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Its constructor registers the stub under a null descriptor.
 */
public abstract class o00000_2 extends OooO00o_2 implements DataSourcesCallback {
    /**
     * Returns null for a null binder. A same-process DataSourcesCallback is returned unwrapped, and
     * otherwise an o000000O_2 proxy.
     */
    public static DataSourcesCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IDataSourcesCallback");
        if (queryLocalInterface instanceof DataSourcesCallback) {
            return (DataSourcesCallback) queryLocalInterface;
        }
        return new o000000O_2(iBinder);
    }

    protected o00000_2() {
        super(null);
    }
}
