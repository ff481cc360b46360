/*
 * Abstract base for the Config, Goals and BLE service clients in this package. The constructor
 * gets the parent's value from the scope provider's OooO00o and forwards everything else. The
 * overrides answer parent queries through inherited helpers or the o000O0 scope helper. Oooo0o0
 * always reports true.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;
import java.util.Set;

/** Base client for Fitness API. */
public abstract class o0O000o0 extends com.google.android.gms.common.internal.OooO0OO_2 {
  protected o0O000o0(
      Context context,
      Looper looper,
      zzf$zza scopeProvider,
      o0000oOo.o00O0O_2.OooO0O0_2 connectionCallbacks,
      o0000oOo.o00O0O_2.OooO0OO_2 connectionFailedListener,
      o0000ooO.o000000_2 clientSettings) {
    // The parent takes the settings before the two callbacks, which is the reverse of this
    // constructor's parameter order.
    super(context, looper, scopeProvider.OooO00o(), clientSettings,
            connectionCallbacks, connectionFailedListener);
  }

  @Override
  public Set OooO0oO() {
    return OooOoo0();
  }

  @Override
  public boolean OooOOo0() {
    return !util.OooOO0_2.OooO0O0(OooOoO0());
  }

  @Override
  public boolean Oooo0o0() {
    return true;
  }

  @Override
  protected Set OooooOo(Set scopes) {
    return o000O0.Oooo000_2.OooO00o(scopes);
  }
}
