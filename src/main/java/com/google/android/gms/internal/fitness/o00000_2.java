package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Its constructor registers the stub under a null descriptor.
 */
public abstract class o00000_2 extends OooO00o_2 implements o000OOo_2 {
    /**
     * Returns null for a null binder. A same-process o000OOo_2 is returned unwrapped, and
     * otherwise an o000000O_2 proxy.
     */
    public static o000OOo_2 OooO0O0(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IDataSourcesCallback");
        if (queryLocalInterface instanceof o000OOo_2) {
            return (o000OOo_2) queryLocalInterface;
        }
        return new o000000O_2(iBinder);
    }

    protected o00000_2() {
        super(null);
    }
}
