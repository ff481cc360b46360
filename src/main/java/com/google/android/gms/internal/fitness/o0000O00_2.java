/*
 * Abstract stub for the IGoalsReadCallback descriptor. Its static OooO0O0 maps a null binder to
 * null and returns a same-process o00000OO_2 directly; any other binder is wrapped in an o0000_2.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;

public abstract class o0000O00_2 extends OooO00o_2 implements o00000OO_2 {
    public static o00000OO_2 OooO0O0(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoalsReadCallback");
        if (queryLocalInterface instanceof o00000OO_2) {
            return (o00000OO_2) queryLocalInterface;
        }
        return new o0000_2(iBinder);
    }

    protected o0000O00_2() {
        super(null);
    }
}
