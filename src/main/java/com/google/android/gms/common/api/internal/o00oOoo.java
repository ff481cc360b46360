/*
 * Completion listener for the availability check started by o00O0000_2.connect(). Under the
 * manager's lock it turns the task outcome into the per-ApiKey result map and the chosen failure.
 * It then either publishes scopes and flushes queued calls, or ends the attempt with the failure.
 * Finally it wakes blockingConnect waiters.
 */
package com.google.android.gms.common.api.internal;

import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

import api.ApiKeyHolder;
import com.google.android.gms.common.api.AvailabilityException;
import app.lifecycle.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

final class o00oOoo
  implements OnCompleteListener
{
  private final o00O0000_2 OooO00o;
  
  o00oOoo(o00O0000_2 paramManager)
  {
    OooO00o = paramManager;
  }
  
  @Override
  public final void onComplete(Task paramTask)
  {
    OooO00o.OooO0o_4.lock();
    try
    {
      // A result arriving after disconnect is dropped.
      if (!OooO00o.OooOOO) {
        return;
      }
      if (paramTask.isSuccessful())
      {
        OooO00o.OooOOOO = new ArrayMap(OooO00o.OooO00o.size());
        Iterator localIterator = OooO00o.OooO00o.values().iterator();
        while (localIterator.hasNext())
        {
          ApiKeyHolder localApiKeyHolder = (o0O0ooO_2)localIterator.next();
          OooO00o.OooOOOO.put(localApiKeyHolder.getApiKey(), ConnectionResult.RESULT_SUCCESS);
        }
      }
      else if ((paramTask.getException() instanceof AvailabilityException))
      {
        AvailabilityException localAvailabilityException = (AvailabilityException)paramTask.getException();
        // Failures that OooOOOO accepts are recorded as code 16; the others are kept as reported.
        if (OooO00o.OooOO0o)
        {
          OooO00o.OooOOOO = new ArrayMap(OooO00o.OooO00o.size());
          for (o0O0ooO_2 localClientHolder : (Collection<o0O0ooO_2>)OooO00o.OooO00o.values())
          {
            ApiKey localApiKey = localClientHolder.getApiKey();
            ConnectionResult localConnectionResult = localAvailabilityException.getConnectionResult(localClientHolder);
            if (OooO00o.OooOOOO(localClientHolder, localConnectionResult)) {
              OooO00o.OooOOOO.put(localApiKey, new ConnectionResult(16));
            } else {
              OooO00o.OooOOOO.put(localApiKey, localConnectionResult);
            }
          }
        }
        else
        {
          // Otherwise the exception's own result map is used as is.
          OooO00o.OooOOOO = localAvailabilityException.getResults();
        }
        OooO00o.OooOOo = OooO00o.OooOOo();
      }
      else
      {
        // Any other exception leaves an empty map and a code 8 failure, so isConnected stays
        // false.
        Log.e("ConnectionlessGAC", "Unexpected availability exception", paramTask.getException());
        OooO00o.OooOOOO = Collections.emptyMap();
        OooO00o.OooOOo = new ConnectionResult(8);
      }
      // Marks from prepare overwrite fresh results, so the failure is chosen again.
      if (OooO00o.OooOOOo != null)
      {
        OooO00o.OooOOOO.putAll(OooO00o.OooOOOo);
        OooO00o.OooOOo = OooO00o.OooOOo();
      }
      if (OooO00o.OooOOo == null)
      {
        OooO00o.OooOOOo();
        OooO00o.OooOOo0();
      }
      else
      {
        // Clearing the flag lets a later connect start over; the owning client receives the
        // failure.
        OooO00o.OooOOO = false;
        OooO00o.OooO0o0.OooO00o(OooO00o.OooOOo);
      }
      OooO00o.OooO.signalAll();
      return;
    }
    finally
    {
      OooO00o.OooO0o_4.unlock();
    }
  }
}
