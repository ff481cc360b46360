/*
 * Binder wrapper for the IDataReadCallback descriptor, typed as o0O0O00_2, defining no calls here.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class o000000_2 extends o0ooOOo_2 implements o0O0O00_2 {
    o000000_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IDataReadCallback");
    }
}
