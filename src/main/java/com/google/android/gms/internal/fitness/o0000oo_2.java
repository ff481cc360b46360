/*
 * Binder wrapper for the IGoogleFitBleApi descriptor, typed as o0000O0_2, declaring no calls.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class o0000oo_2 extends o0ooOOo_2 implements o0000O0_2 {
    o0000oo_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitBleApi");
    }
}
