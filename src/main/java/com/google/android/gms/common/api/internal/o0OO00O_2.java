/*
 * Connection callback that waits for the connection to succeed. It then hands the client read from
 * a shared reference and a pending status result back to the owning object.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import app.lifecycle.StatusPendingResult;

import java.util.concurrent.atomic.AtomicReference;

final class o0OO00O_2 implements GoogleApiClient.ConnectionCallbacks
{
  private final AtomicReference OooO00o;
  private final StatusPendingResult OooO0O0;
  private final o0OOO0o_2 OooO0OO;

  o0OO00O_2(o0OOO0o_2 client, AtomicReference clientRef, StatusPendingResult pendingResult) {
    this.OooO0OO = client;
    this.OooO00o = clientRef;
    this.OooO0O0 = pendingResult;
  }

  @Override
  public final void onConnectionSuspended(int cause) {}

  @Override
  public final void onConnected(Bundle connectionHint) {
    // The reference is read when the callback fires, not in the constructor, so a client stored
    // after this listener was created is still seen.
    o0OOO0o_2.access$14300(this.OooO0OO, (GoogleApiClient) this.OooO00o.get(), this.OooO0O0, true);
  }
}
