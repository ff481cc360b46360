/*
 * Connects a set of API clients as one endpoint without holding a connection open. The constructor
 * wraps each client in a holder keyed by client key, and keeps a second map of the holders whose
 * clients use a service binder. connect() asks the shared OooO0Oo object to check availability for
 * all holders. Its listener o00oOoo fills the per-ApiKey results and the chosen failure, then
 * flushes queued calls. State is guarded by the lock passed in, and blockingConnect waits on a
 * condition of that lock that completion and disconnect signal.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import api.Api;
import api.ApiKeyHolder;
import app.client.ClientSettings;
import handler.LooperHandler;
import app.lifecycle.ApiKey;
import app.lifecycle.ClientConnectionHelper;
import app.lifecycle.ClientEndpoint;
import app.lifecycle.CompletionListener;
import app.util.CastUtils;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class o00O0000_2
  implements ClientEndpoint
{
  /**
   * Guards the connection fields below; it is shared with the owning client.
   */
  final Lock OooO0o_4;
  /**
   * Awaited by blockingConnect; signalled when availability completes and on disconnect.
   */
  final Condition OooO;
  final o0OOO0o_2 OooO0o0;
  /**
   * Holder for every client passed in, keyed by its client key.
   */
  final Map OooO00o = new HashMap();
  /**
   * Subset of OooO00o whose clients use a service binder; only these are touched by prepare and
   * registerListener.
   */
  final Map OooO0O0 = new HashMap();
  /**
   * Per-Api Boolean flag taken from paramMap2, read in the sign-in checks.
   */
  private final Map OooO0OO;
  private final Looper OooO0oO;
  private final OooO0OO_2 OooO0Oo;
  private final com.google.android.gms.common.OooO0O0_2 OooO0oo;
  private final ClientSettings OooOO0;
  /**
   * Calls given to execute before the connection was up.
   */
  private final Queue OooOOO0 = new LinkedList();
  private OooO0o_2 OooOOo0;
  /**
   * True from connect until disconnect or a failed completion.
   */
  boolean OooOOO;
  final boolean OooOO0o;
  /**
   * Per-ApiKey results; null until availability completes, and isConnected needs it non-null.
   */
  Map OooOOOO;
  /**
   * Chosen failure; null means the connection succeeded.
   */
  ConnectionResult OooOOo;
  /**
   * When set, calls whose client last reported code 4 are failed at once instead of run.
   */
  private final boolean OooOO0O;
  /**
   * Overrides recorded by prepare, merged into OooOOOO on completion.
   */
  Map OooOOOo;
  
  public o00O0000_2(Context paramContext, Lock paramLock, Looper paramLooper, com.google.android.gms.common.OooO0O0_2 paramAvailability, Map paramMap1, ClientSettings paramClientSettings, Map paramMap2, Api.AbstractClientBuilder paramAbstractClientBuilder, ArrayList paramArrayList, o0OOO0o_2 paramClient, boolean paramBoolean)
  {
    OooO0o_4 = paramLock;
    OooO0oO = paramLooper;
    OooO = paramLock.newCondition();
    OooO0oo = paramAvailability;
    OooO0o0 = paramClient;
    OooO0OO = paramMap2;
    OooOO0 = paramClientSettings;
    OooOO0O = paramBoolean;
    // paramMap1 is keyed by client key while flags and helpers are keyed by Api, so Apis are
    // indexed by client key first.
    Map localApisByKey = new HashMap();
    for (Api localApi : (Set<Api>)paramMap2.keySet()) {
      localApisByKey.put(localApi.getClientKey(), localApi);
    }
    Map localHelpersByApi = new HashMap();
    int i = paramArrayList.size();
    int j = 0;
    while (j < i)
    {
      Object localObject = paramArrayList.get(j);
      j++;
      ClientConnectionHelper localClientConnectionHelper = (ClientConnectionHelper)localObject;
      localHelpersByApi.put(localClientConnectionHelper.client, localClientConnectionHelper);
    }
    // Example: client A needs sign-in with flag true and client B does not need it; this gives
    // anyRequires true, allRequire false and anyOptional false, so OooOO0o becomes true.
    boolean allRequireSignIn = true;
    boolean anyRequiresSignIn = false;
    boolean anyOptionalSignIn = false;
    for (Map.Entry localEntry : (Set<Map.Entry>)paramMap1.entrySet())
    {
      Api localApi = (Api)localApisByKey.get(localEntry.getKey());
      Api.Client localClient = (Api.Client)localEntry.getValue();
      if (localClient.requiresSignIn())
      {
        if (!((Boolean)OooO0OO.get(localApi)).booleanValue()) {
          anyOptionalSignIn = true;
        }
        anyRequiresSignIn = true;
      }
      else
      {
        allRequireSignIn = false;
      }
      ClientConnectionHelper localClientConnectionHelper = (ClientConnectionHelper)localHelpersByApi.get(localApi);
      o0O0ooO_2 localClientHolder = new o0O0ooO_2(paramContext, localApi, paramLooper, localClient, localClientConnectionHelper, paramClientSettings, paramAbstractClientBuilder);
      OooO00o.put((Api.AnyClientKey)localEntry.getKey(), localClientHolder);
      if (localClient.usesServiceBinder()) {
        OooO0O0.put((Api.AnyClientKey)localEntry.getKey(), localClientHolder);
      }
    }
    // Set only when some clients need sign-in, all of those require it, and at least one client does not need it.
    OooOO0o = ((anyRequiresSignIn) && (!allRequireSignIn) && (!anyOptionalSignIn));
    OooO0Oo = OooO0OO_2.OooOOO();
  }
  
  /**
   * Looks up the stored result for a client key under the lock. Returns null before any completion
   * or when the key has no holder.
   */
  private final ConnectionResult OooOO0(Api.AnyClientKey paramAnyClientKey)
  {
    OooO0o_4.lock();
    try
    {
      ApiKeyHolder localApiKeyHolder = (o0O0ooO_2)OooO00o.get(paramAnyClientKey);
      Map localMap = OooOOOO;
      if ((localMap == null) || (localApiKeyHolder == null)) {
        return null;
      }
      return (ConnectionResult)localMap.get(localApiKeyHolder.getApiKey());
    }
    finally
    {
      OooO0o_4.unlock();
    }
  }
  
  /**
   * True only for a failure without a resolution, on an Api whose flag is true, whose client
   * requires sign-in, and whose code OooO0oo.OooOO0O accepts. The completion listener then records
   * such a failure as code 16.
   */
  final boolean OooOOOO(o0O0ooO_2 paramClientHolder, ConnectionResult paramConnectionResult)
  {
    return (!paramConnectionResult.isSuccess()) && (!paramConnectionResult.hasResolution()) && (((Boolean)OooO0OO.get(paramClientHolder.getApi())).booleanValue()) && (paramClientHolder.OooOOO().requiresSignIn()) && (OooO0oo.OooOO0O(paramConnectionResult.getErrorCode()));
  }
  
  /**
   * Publishes a scope set to the owning client's OooOOo0. With no ClientSettings the set is empty;
   * otherwise it starts from the settings' scopes.
   */
  final void OooOOOo()
  {
    if (OooOO0 == null)
    {
      OooO0o0.OooOOo0 = Collections.emptySet();
      return;
    }
    HashSet localHashSet = new HashSet(OooOO0.getScopes());
    Map localMap = OooOO0.getApiOptions();
    for (Api localApi : (Set<Api>)localMap.keySet())
    {
      ConnectionResult localConnectionResult = OooO00o(localApi);
      if ((localConnectionResult != null) && (localConnectionResult.isSuccess()))
      {
        CastUtils.requireNull(localMap.get(localApi));
        throw null;
      }
    }
    OooO0o0.OooOOo0 = localHashSet;
  }
  
  // Keeps the failure with the lowest priority value, tracking sign-in failures separately.
  final ConnectionResult OooOOo()
  {
    Iterator localIterator = OooO00o.values().iterator();
    ConnectionResult localConnectionResult = null;
    int i = 0;
    int j = 0;
    ConnectionResult localSignInResult = null;
    while (localIterator.hasNext())
    {
      ApiKeyHolder localApiKeyHolder = (o0O0ooO_2)localIterator.next();
      Api localApi = localApiKeyHolder.getApi();
      ApiKey localApiKey = localApiKeyHolder.getApiKey();
      ConnectionResult localConnectionResult2 = (ConnectionResult)OooOOOO.get(localApiKey);
      // A failure is ignored only when its Api flag is true, it has no resolution and
      // OooO0oo.OooOO0O rejects its code.
      if ((!localConnectionResult2.isSuccess()) && ((!((Boolean)OooO0OO.get(localApi)).booleanValue()) || (localConnectionResult2.hasResolution()) || (OooO0oo.OooOO0O(localConnectionResult2.getErrorCode()))))
      {
        // Code 4 failures compete separately only when OooOO0O is set; otherwise they are ranked
        // with the rest.
        if ((localConnectionResult2.getErrorCode() == 4) && (OooOO0O))
        {
          int k = localApi.getClientBuilder().getPriority();
          if ((localSignInResult != null) && (j <= k)) {
            continue;
          }
          localSignInResult = localConnectionResult2;
          j = k;
          continue;
        }
        int k = localApi.getClientBuilder().getPriority();
        // A lower priority value wins, and on a tie the first seen is kept.
        if ((localConnectionResult != null) && (i <= k)) {
          continue;
        }
        localConnectionResult = localConnectionResult2;
        i = k;
      }
    }
    // Example: an ordinary failure at priority 2 and a code 4 failure at 1 return the code 4 one.
    // If only code 4 failures exist, null is returned, and OooOo00 fails those calls one by one.
    if ((localConnectionResult != null) && (localSignInResult != null) && (i > j)) {
      return localSignInResult;
    }
    return localConnectionResult;
  }
  
  /**
   * Drains the pending queue after a successful connect. Each call is either failed by OooOo00 or
   * registered with OooO0o0.OooOoO0 and run through its holder's OooO0Oo. Afterwards the owning
   * client is notified with OooO0O0(null).
   */
  final void OooOOo0()
  {
    while (!OooOOO0.isEmpty()) {
      OooO0O0_2 localCall = (OooO0O0_2)OooOOO0.remove();
      if ((OooOO0O) && (OooOo00(localCall))) {
        continue;
      }
      OooO0o0.OooOoO0.OooO0OO(localCall);
      ((o0O0ooO_2)OooO00o.get(localCall.OooOo0O())).OooO0Oo(localCall);
    }
    OooO0o0.OooO0O0(null);
  }
  
  /**
   * If the call's client last reported code 4, completes the call with a code 4 Status. The Status
   * carries OooO0Oo.OooO0OO for the ApiKey and the owning client's identity hash, and the method
   * returns true.
   */
  private final boolean OooOo00(OooO0O0_2 paramCall)
  {
    Api.AnyClientKey localAnyClientKey = paramCall.OooOo0O();
    ConnectionResult localConnectionResult = OooOO0(localAnyClientKey);
    if ((localConnectionResult != null) && (localConnectionResult.getErrorCode() == 4))
    {
      paramCall.OooOoO(new Status(4, null, OooO0Oo.OooO0OO(((o0O0ooO_2)OooO00o.get(localAnyClientKey)).getApiKey(), System.identityHashCode(OooO0o0))));
      return true;
    }
    return false;
  }
  
  /**
   * True only while connecting with OooOO0O set and every binder client's stored result a success.
   * With no binder clients the loop is empty and the result is true.
   */
  private final boolean Oooo00O()
  {
    OooO0o_4.lock();
    try
    {
      if ((OooOOO) && (OooOO0O))
      {
        Iterator localIterator = OooO0O0.keySet().iterator();
        while (localIterator.hasNext())
        {
          Api.AnyClientKey localAnyClientKey = (Api.AnyClientKey)localIterator.next();
          ConnectionResult localConnectionResult = OooOO0(localAnyClientKey);
          if ((localConnectionResult == null) || (!localConnectionResult.isSuccess())) {
            return false;
          }
        }
        return true;
      }
      return false;
    }
    finally
    {
      OooO0o_4.unlock();
    }
  }
  
  /**
   * Waits while results are pending. An interrupt restores the thread's flag and returns code 15.
   * A wait ended by disconnect leaves no results and no failure, so it returns code 13.
   */
  @Override
  public final ConnectionResult blockingConnect()
  {
    connect();
    while (OooO0O0()) {
      try
      {
        OooO.await();
      }
      catch (InterruptedException localInterruptedException)
      {
        Thread.currentThread().interrupt();
        return new ConnectionResult(15, null);
      }
    }
    if (isConnected()) {
      return ConnectionResult.RESULT_SUCCESS;
    }
    if (OooOOo != null) {
      return OooOOo;
    }
    return new ConnectionResult(13, null);
  }
  
  public final ConnectionResult OooO00o(Api paramApi)
  {
    return OooOO0(paramApi.getClientKey());
  }
  
  /**
   * True between connect and the arrival of results.
   */
  public final boolean OooO0O0()
  {
    OooO0o_4.lock();
    try
    {
      boolean bool;
      if ((OooOOOO == null) && (OooOOO)) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    finally
    {
      OooO0o_4.unlock();
    }
  }
  
  /**
   * Unlike execute, this does not check the connection and hands the call straight to its holder's
   * OooO0o0.
   */
  @Override
  public final OooO0O0_2 enqueue(OooO0O0_2 paramCall)
  {
    Api.AnyClientKey localAnyClientKey = paramCall.OooOo0O();
    if ((OooOO0O) && (OooOo00(paramCall))) {
      return paramCall;
    }
    OooO0o0.OooOoO0.OooO0OO(paramCall);
    return ((o0O0ooO_2)OooO00o.get(localAnyClientKey)).OooO0o0(paramCall);
  }
  
  @Override
  public final OooO0O0_2 execute(OooO0O0_2 paramCall)
  {
    if ((OooOO0O) && (OooOo00(paramCall))) {
      return paramCall;
    }
    // Without results or with a failure, the call waits in the queue.
    if (!isConnected())
    {
      // Held until a successful connect replays it through the write path; disconnect fails it instead.
      OooOOO0.add(paramCall);
      return paramCall;
    }
    OooO0o0.OooOoO0.OooO0OO(paramCall);
    return ((o0O0ooO_2)OooO00o.get(paramCall.OooOo0O())).OooO0Oo(paramCall);
  }
  
  @Override
  public final void dump(String paramString, FileDescriptor paramFileDescriptor, PrintWriter paramPrintWriter, String[] paramArrayOfString) {}
  
  /**
   * Marks every binder client as code 4 in OooOOOo and cancels any outstanding registerListener
   * listener. If results already exist, the marks are merged at once; otherwise completion merges
   * them later.
   */
  @Override
  public final void prepare()
  {
    OooO0o_4.lock();
    try
    {
      OooO0Oo.OooO00o();
      if (OooOOo0 != null)
      {
        OooOOo0.OooO0O0();
        OooOOo0 = null;
      }
      if (OooOOOo == null) {
        OooOOOo = new ArrayMap(OooO0O0.size());
      }
      // One shared ConnectionResult instance is stored for every binder key.
      ConnectionResult localConnectionResult = new ConnectionResult(4);
      Iterator localIterator = OooO0O0.values().iterator();
      while (localIterator.hasNext())
      {
        ApiKeyHolder localApiKeyHolder = (o0O0ooO_2)localIterator.next();
        OooOOOo.put(localApiKeyHolder.getApiKey(), localConnectionResult);
      }
      if (OooOOOO != null) {
        OooOOOO.putAll(OooOOOo);
      }
      return;
    }
    finally
    {
      OooO0o_4.unlock();
    }
  }
  
  /**
   * Re-runs availability for the binder clients only, reporting through an OooO0o_2 wrapping the
   * listener. This happens only while connecting and not every binder client has succeeded; the
   * return value tells whether it started.
   */
  @Override
  public final boolean registerListener(CompletionListener paramCompletionListener)
  {
    OooO0o_4.lock();
    try
    {
      if ((OooOOO) && (!Oooo00O()))
      {
        OooO0Oo.OooOoOO();
        // Kept so prepare and disconnect can call OooO0O0 on it before replacing it.
        OooOOo0 = new OooO0o_2(this, paramCompletionListener);
        OooO0Oo.OooO0o0(OooO0O0.values()).addOnCompleteListener(new LooperHandler(OooO0oO), OooOOo0);
        return true;
      }
      return false;
    }
    finally
    {
      OooO0o_4.unlock();
    }
  }
  
  /**
   * No-op while already connecting; otherwise clears earlier results and failures before starting
   * a new check.
   */
  @Override
  public final void connect()
  {
    OooO0o_4.lock();
    try
    {
      if (OooOOO) {
        return;
      }
      OooOOO = true;
      OooOOOO = null;
      OooOOOo = null;
      OooOOo0 = null;
      OooOOo = null;
      OooO0Oo.OooOoOO();
      // The listener runs on the given Looper via LooperHandler.
      OooO0Oo.OooO0o0(OooO00o.values()).addOnCompleteListener(new LooperHandler(OooO0oO), new o00oOoo(this));
      return;
    }
    finally
    {
      OooO0o_4.unlock();
    }
  }
  
  /**
   * Ends the attempt, so a late completion is ignored because OooOOO is false.
   */
  @Override
  public final void disconnect()
  {
    OooO0o_4.lock();
    try
    {
      OooOOO = false;
      OooOOOO = null;
      OooOOOo = null;
      if (OooOOo0 != null)
      {
        OooOOo0.OooO0O0();
        OooOOo0 = null;
      }
      OooOOo = null;
      // Each queued call gets OooOOO0(null) and then OooO0Oo instead of being run.
      while (!OooOOO0.isEmpty())
      {
        OooO0O0_2 localCall = (OooO0O0_2)OooOOO0.remove();
        localCall.OooOOO0(null);
        localCall.OooO0Oo();
      }
      OooO.signalAll();
      return;
    }
    finally
    {
      OooO0o_4.unlock();
    }
  }
  
  /**
   * Connected means results exist and no failure was chosen.
   */
  @Override
  public final boolean isConnected()
  {
    OooO0o_4.lock();
    try
    {
      boolean bool;
      if ((OooOOOO != null) && (OooOOo == null)) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
    finally
    {
      OooO0o_4.unlock();
    }
  }
}
