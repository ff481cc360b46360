/*
 * Binder wrapper for IGoogleFitRecordingApi, built by OooOOO.OooOo00 when no same-process
 * o000Oo0_2 exists.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class o000O0o_2 extends o0ooOOo_2 implements o000Oo0_2 {
    o000O0o_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitRecordingApi");
    }
}
