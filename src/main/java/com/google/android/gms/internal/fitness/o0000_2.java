/*
 * Wraps an IGoalsReadCallback binder; o0000O00_2.OooO0O0 creates it when no same-process object
 * exists.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class o0000_2 extends o0ooOOo_2 implements o00000OO_2 {
    o0000_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoalsReadCallback");
    }
}
