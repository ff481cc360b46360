/*
 * Abstract base for objects typed as o0OOO0o_2, with a static converter from a raw binder. The
 * converter returns null for null, the local object when it already has that type, and otherwise
 * an o0Oo0oo_2 proxy.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;

public abstract class o0OO00O_2 extends OooO00o_2 implements o0OOO0o_2 {
  public static o0OOO0o_2 OooO0O0(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface queriedInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.IDailyTotalCallback");
    if (queriedInterface instanceof o0OOO0o_2) {
      return (o0OOO0o_2) queriedInterface;
    }
    return new o0Oo0oo_2(binder);
  }

  protected o0OO00O_2() {
    // The parent constructor is given null.
    super(null);
  }
}
