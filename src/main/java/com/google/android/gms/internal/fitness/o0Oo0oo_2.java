/*
 * Proxy that sends calls for o0OOO0o_2 through a remote binder using the o0ooOOo_2 helpers.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class o0Oo0oo_2 extends o0ooOOo_2 implements o0OOO0o_2 {
  o0Oo0oo_2(IBinder binder) {
    // This descriptor is the token written at the start of each outgoing parcel.
    super(binder, "com.google.android.gms.fitness.internal.IDailyTotalCallback");
  }
}
