/*
 * Binder wrapper for the IGoogleFitConfigApi descriptor, typed as o000OO_2, with no calls defined
 * here.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class o0000O0O_2 extends o0ooOOo_2 implements o000OO_2 {
    o0000O0O_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitConfigApi");
    }
}
