/*
 * Binder wrapper for the IGoogleFitGoalsApi descriptor, typed as o0000OO0_2, declaring no calls.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class o0000O_2 extends o0ooOOo_2 implements o0000OO0_2 {
    o0000O_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitGoalsApi");
    }
}
