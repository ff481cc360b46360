/*
 * Factory registered as Fitness.CONFIG_API in o0O00OOO that checks the options and then builds an
 * o0O00OOO client.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;

final class o0oO0Ooo extends api.OooOo_2.OooO00o_2 {
  @Override
  public final api.OooOo_2.OooOO0_2 OooO0OO(
      Context context, Looper looper, o0000ooO.o000000_2 options, Object apiOptions,
      o0000oOo.o00O0O_2.OooO0O0_2 connectionCallbacks,
      o0000oOo.o00O0O_2.OooO0OO_2 connectionFailedListener) {
    // An exception from this check stops client construction.
    OooO0o.OooO00o_2.OooO00o(apiOptions);
    return new o0O00OOO(context, looper, options, connectionCallbacks, connectionFailedListener);
  }
}
