/*
 * Connection callbacks for the owner's OooOO0O client. On connect it posts an o0OoOo0_2 to that
 * client. When OooOOo.OooOO0o() is true it first takes the owner's lock and skips a null client.
 * On failure, under the lock, OooOoOO chooses between OooOOOo followed by OooOOO, or OooOoo0 with
 * the result. Suspension is ignored.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.ConnectionResult;

final class o00Oo0_2
  implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
  private final OooOo00_2 OooO00o;
  
  o00Oo0_2(OooOo00_2 paramOwner)
  {
    OooO00o = paramOwner;
  }
  
  @Override
  public final void onConnectionSuspended(int paramInt) {}
  
  @Override
  public final void onConnected(Bundle paramBundle)
  {
    if (OooO00o.OooOOo.OooOO0o())
    {
      OooO00o.OooO0O0.lock();
      try
      {
        if (OooO00o.OooOO0O == null) {
          return;
        }
        OooO00o.OooOO0O.OooO0OO(new o0OoOo0_2(OooO00o));
        return;
      }
      finally
      {
        OooO00o.OooO0O0.unlock();
      }
    }
    OooO00o.OooOO0O.OooO0OO(new o0OoOo0_2(OooO00o));
  }
  
  @Override
  public final void onConnectionFailed(ConnectionResult paramConnectionResult)
  {
    OooO00o.OooO0O0.lock();
    try
    {
      if (OooO00o.OooOoOO(paramConnectionResult))
      {
        OooO00o.OooOOOo();
        OooO00o.OooOOO();
      }
      else
      {
        OooO00o.OooOoo0(paramConnectionResult);
      }
      return;
    }
    finally
    {
      OooO00o.OooO0O0.unlock();
    }
  }
}
