/*
 * Binder wrapper for IGoogleFitSensorsApi, built by Oooo0_2.OooOo00 when the service object is not
 * in this process.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class o000O00_2 extends o0ooOOo_2 implements o000O00O_2 {
    o000O00_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitSensorsApi");
    }
}
