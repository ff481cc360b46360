/*
 * Wraps an IDataTypeCallback binder; o00000O0_2.OooO0O0 creates it when no same-process object
 * exists.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class o0000Ooo_2 extends o0ooOOo_2 implements o00000O_2 {
    o0000Ooo_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IDataTypeCallback");
    }
}
