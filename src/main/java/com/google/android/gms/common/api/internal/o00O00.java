/*
 * Runnable that brings a newly added LifecycleCallback up to the lifecycle stage its host zzd has
 * already reached. It reads the host's stage counter and calls each stage method in order, once
 * for each stage passed. The first call receives the Bundle stored under the given key, or null.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

final class o00O00
  implements Runnable
{
  final zzd OooO0OO;
  final LifecycleCallback OooO00o;
  final String OooO0O0;
  
  o00O00(zzd paramFragment, LifecycleCallback paramLifecycleCallback, String paramString)
  {
    OooO0OO = paramFragment;
    OooO00o = paramLifecycleCallback;
    OooO0O0 = paramString;
  }
  
  // Brings the callback up to the lifecycle state the host has already reached.
  @Override
  public final void run()
  {
    if (zzd.OooOoO(OooO0OO) > 0) {
      // When the host has no saved Bundle, null is passed instead of looking up the key.
      OooO00o.OooO0o(zzd.OooOoOO(OooO0OO) != null ? zzd.OooOoOO(OooO0OO).getBundle(OooO0O0) : null);
    }
    if (zzd.OooOoO(OooO0OO) >= 2) {
      OooO00o.OooOO0();
    }
    if (zzd.OooOoO(OooO0OO) >= 3) {
      OooO00o.OooO0oo();
    }
    if (zzd.OooOoO(OooO0OO) >= 4) {
      OooO00o.OooOO0O();
    }
    if (zzd.OooOoO(OooO0OO) >= 5) {
      OooO00o.OooO0oO();
    }
  }
}
