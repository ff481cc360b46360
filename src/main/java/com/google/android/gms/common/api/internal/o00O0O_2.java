/*
 * Task run under the owner's lock by its base class. It stores the scope set from the owner's
 * OooOOo() on OooO00o.OooOOO.OooOOo0, then calls getRemoteService on each listed client with
 * OooOOOO and that set.
 */
package com.google.android.gms.common.api.internal;

import api.Api;

import java.util.ArrayList;

final class o00O0O_2
  extends o00oO0o_2
{
  private final OooOo00_2 OooO0OO;
  private final ArrayList OooO0O0;
  
  public o00O0O_2(OooOo00_2 paramOwner, ArrayList paramArrayList)
  {
    super(paramOwner);
    OooO0OO = paramOwner;
    OooO0O0 = paramArrayList;
  }
  
  @Override
  public final void OooO00o()
  {
    // Stored before the loop, so every client receives the same set.
    OooO0OO.OooO00o.OooOOO.OooOOo0 = OooO0OO.OooOOo();
    ArrayList localArrayList = OooO0O0;
    int i = localArrayList.size();
    int j = 0;
    while (j < i)
    {
      Object localObject = localArrayList.get(j);
      j++;
      ((Api.Client)localObject).getRemoteService(OooO0OO.OooOOOO, OooO0OO.OooO00o.OooOOO.OooOOo0);
    }
  }
}
