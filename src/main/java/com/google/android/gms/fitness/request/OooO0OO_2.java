/*
 * Binder proxy for IBleScanCallback that hands the remote binder and its interface descriptor
 * string to o0ooOOo_2.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.internal.fitness.o0ooOOo_2;

public final class OooO0OO_2 extends o0ooOOo_2
   implements IBleScanCallback
{

   OooO0OO_2(android.os.IBinder ibinder) {
      super(ibinder, "com.google.android.gms.fitness.request.IBleScanCallback");
   }
}
