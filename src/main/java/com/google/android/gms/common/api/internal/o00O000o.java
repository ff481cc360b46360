/*
 * Tracks in-flight pending results and task completion sources in weakly keyed synchronized maps,
 * each with a Boolean flag, so they can be failed in bulk. OooO0o fails every entry with one
 * status; OooO0o0 fails only entries flagged true, with another status. Entries drop out once
 * their key is garbage collected.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class o00O000o
{
  final Map OooO00o = Collections.synchronizedMap(new WeakHashMap());
  private final Map OooO0O0 = Collections.synchronizedMap(new WeakHashMap());
  
  /**
   * Each map is copied under its own lock so the loops run on snapshots. Changes to the maps
   * during completion therefore don't disturb iteration.
   */
  private final void OooO0OO(boolean paramBoolean, Status paramStatus)
  {
    HashMap localHashMap1;
    synchronized (OooO00o)
    {
      localHashMap1 = new HashMap(OooO00o);
    }
    HashMap localHashMap2;
    synchronized (OooO0O0)
    {
      localHashMap2 = new HashMap(OooO0O0);
    }
    for (Map.Entry localEntry1 : (Set<Map.Entry>)localHashMap1.entrySet()) {
      if ((paramBoolean) || (((Boolean)localEntry1.getValue()).booleanValue())) {
        ((BasePendingResult)localEntry1.getKey()).OooOOOo(paramStatus);
      }
    }
    for (Map.Entry localEntry2 : (Set<Map.Entry>)localHashMap2.entrySet()) {
      if ((paramBoolean) || (((Boolean)localEntry2.getValue()).booleanValue())) {
        ((TaskCompletionSource)localEntry2.getKey()).setException(new ApiException(paramStatus));
      }
    }
  }
  
  /**
   * Records the result with its flag and attaches an OooO_2 listener to it.
   */
  final void OooO0O0(BasePendingResult paramBasePendingResult, boolean paramBoolean)
  {
    OooO00o.put(paramBasePendingResult, Boolean.valueOf(paramBoolean));
    paramBasePendingResult.OooO0O0(new OooO_2(this, paramBasePendingResult));
  }
  
  final boolean OooO0Oo()
  {
    return (!OooO00o.isEmpty()) || (!OooO0O0.isEmpty());
  }
  
  public final void OooO0o()
  {
    OooO0OO(true, o0000O_2.OooO0Oo);
  }
  
  public final void OooO0o0()
  {
    OooO0OO(false, OooO0OO_2.OooOOO);
  }
}
