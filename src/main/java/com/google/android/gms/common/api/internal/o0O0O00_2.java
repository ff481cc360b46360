/*
 * Abstract base that passes an int to its parent; subclasses supply a boolean and a Feature array
 * for each request.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public abstract class o0O0O00_2 extends o0000O0O_2
{
  
  public o0O0O00_2(int taskApiCall) {
    super(taskApiCall);
  }

  
  public abstract boolean OooO0oo(OooO0OO_2.OooO00o_2 request);
  public abstract Feature[] OooO0oO(OooO0OO_2.OooO00o_2 request);
}
