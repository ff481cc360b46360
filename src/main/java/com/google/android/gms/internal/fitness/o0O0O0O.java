/*
 * Goals client built on o0O000o0 with the FIT_GOALS scope provider. It has the same shape as the
 * Config and BLE clients: one key shared by two API descriptors, a fixed value from OooOOO, and
 * binder conversion in OooOo00. OooOo00 checks the same descriptor that OooOooO returns. GOALS_API
 * uses the OooO0O0_2 factory and GOALS_CLIENT uses OooO0o_2.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Implementation of Goals API for Google Fit.
 */
public final class o0O0O0O extends o0O000o0 {
  private static final zzf$zza Oooo0 = zzf$zza.FIT_GOALS;
  /**
   * Both descriptors below share this key, so either one resolves to this client class.
   */
  private static final api.OooOo_2.OooOO0O_2 Oooo0O0 = new api.OooOo_2.OooOO0O_2();

  public static final api.OooOo_2 Oooo0OO = new api.OooOo_2("Fitness.GOALS_API",
          new OooO0O0_2(), Oooo0O0);
  public static final api.OooOo_2 Oooo0o0 = new api.OooOo_2("Fitness.GOALS_CLIENT",
          new com.google.android.gms.internal.fitness.OooO0o_2(), Oooo0O0);

  o0O0O0O(Context context, Looper looper, o0000ooO.o000000_2 settings,
            o0000oOo.o00O0O_2.OooO0O0_2 connectionCallbacks,
            o0000oOo.o00O0O_2.OooO0OO_2 connectionFailedListener) {
    super(context, looper, Oooo0, connectionCallbacks,
            connectionFailedListener, settings);
  }

  @Override
  public final int OooOOO() {
    // The Config and BLE clients return the same value here.
    return 12451000;
  }

  @Override
  public final IInterface OooOo00(IBinder binder) {
    // A null binder gives null instead of a proxy.
    if (binder == null) {
      return null;
    }
    // A same-process implementation is returned as-is, and a remote binder is wrapped in o0000O_2.
    // This string must match OooOooO exactly.
    IInterface queriedInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoogleFitGoalsApi");
    if (queriedInterface instanceof o0000OO0_2) {
      return (o0000OO0_2) queriedInterface;
    }
    return new o0000O_2(binder);
  }

  @Override
  public final String OooOooO() {
    return "com.google.android.gms.fitness.internal.IGoogleFitGoalsApi";
  }

  /**
   * This name differs from the interface descriptor returned just above.
   */
  @Override
  public final String OooOooo() {
    return "com.google.android.gms.fitness.GoalsApi";
  }
}
