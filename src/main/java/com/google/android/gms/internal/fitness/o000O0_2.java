/*
 * Binder wrapper for the IGoogleFitSessionsApi descriptor, typed as o000O0Oo_2, with no calls
 * defined here.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class o000O0_2 extends o0ooOOo_2 implements o000O0Oo_2 {
    o000O0_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitSessionsApi");
    }
}
