/*
 * Records connection outcomes on its owner under the owner's lock OooOOO0. Success or the failure
 * is stored in OooOO0O before OooOoO0 runs. Suspensions toggle OooOO0o, so handling alternates
 * between two paths.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import app.lifecycle.ConnectionListener;

final class o00_2
  implements ConnectionListener
{
  private final o000O_2 OooO00o;
  
  o00_2(o000O_2 paramOwner)
  {
    OooO00o = paramOwner;
  }
  
  @Override
  public final void onConnectionFailed(ConnectionResult paramConnectionResult)
  {
    OooO00o.OooOOO0.lock();
    try
    {
      OooO00o.OooOO0O = paramConnectionResult;
      OooO00o.OooOoO0();
      return;
    }
    finally
    {
      OooO00o.OooOOO0.unlock();
    }
  }
  
  @Override
  public final void onConnected(Bundle paramBundle)
  {
    OooO00o.OooOOO0.lock();
    try
    {
      OooO00o.OooOO0O = ConnectionResult.RESULT_SUCCESS;
      OooO00o.OooOoO0();
      return;
    }
    finally
    {
      OooO00o.OooOOO0.unlock();
    }
  }
  
  @Override
  public final void onConnectionSuspended(int paramInt, boolean paramBoolean)
  {
    OooO00o.OooOOO0.lock();
    try
    {
      // Example: two suspensions in a row; the first sets the flag and forwards the cause to
      // OooO0Oo, the second clears it and calls OooOO0O.
      if (OooO00o.OooOO0o)
      {
        OooO00o.OooOO0o = false;
        OooO00o.OooOO0O(paramInt, paramBoolean);
        return;
      }
      OooO00o.OooOO0o = true;
      OooO00o.OooO0Oo.OooO00o(paramInt);
    }
    finally
    {
      OooO00o.OooOOO0.unlock();
    }
  }
}
