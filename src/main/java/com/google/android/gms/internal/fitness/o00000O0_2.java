/*
 * Abstract stub for the IDataTypeCallback descriptor. Its static OooO0O0 returns null for a null
 * binder and returns a same-process o00000O_2 unwrapped; otherwise it wraps the binder in an
 * o0000Ooo_2.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;

public abstract class o00000O0_2 extends OooO00o_2 implements o00000O_2 {
    public static o00000O_2 OooO0O0(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IDataTypeCallback");
        if (queryLocalInterface instanceof o00000O_2) {
            return (o00000O_2) queryLocalInterface;
        }
        return new o0000Ooo_2(iBinder);
    }

    protected o00000O0_2() {
        super(null);
    }
}
