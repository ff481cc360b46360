/*
 * Step built with a ConnectionController, the owner and a zak. Its OooO0O0 passes the zak to the
 * owner's OooOO0O.
 */
package com.google.android.gms.common.api.internal;

import app.lifecycle.ConnectionController;

import com.google.android.gms.signin.internal.zak;

final class o00Ooo_2
  extends o000000O_2
{
  private final OooOo00_2 OooO0O0;
  private final zak OooO0OO;
  
  o00Ooo_2(o0OoOo0_2 paramCallback, ConnectionController paramConnectionController, OooOo00_2 paramOwner, zak paramZak)
  {
    super(paramConnectionController);
    OooO0O0 = paramOwner;
    OooO0OO = paramZak;
  }
  
  @Override
  public final void OooO0O0()
  {
    OooO0O0.OooOO0O(OooO0OO);
  }
}
