/*
 * Factory registered as Fitness.CONFIG_CLIENT in o0O00OOO that builds an o0O00OOO client.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;

final class o0O00o00 extends api.OooOo_2.OooO00o_2 {
  o0O00o00() {}

  @Override
  public final api.OooOo_2.OooOO0_2 OooO0OO(
      Context context, Looper looper, o0000ooO.o000000_2 options,
      Object apiOptions,
      o0000oOo.o00O0O_2.OooO0O0_2 connectionCallbacks,
      o0000oOo.o00O0O_2.OooO0OO_2 connectionFailedListener) {
    // The cast rejects options of the wrong type.
    api.OooOo_2.OooO0o_2.OooO00o_2 signInOptions = (api.OooOo_2.OooO0o_2.OooO00o_2) apiOptions;
    // The cast options value is not passed to the client, only the context, looper, settings and
    // callbacks are.
    return new o0O00OOO(context, looper, options, connectionCallbacks, connectionFailedListener);
  }
}
