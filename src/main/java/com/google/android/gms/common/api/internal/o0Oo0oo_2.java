/*
 * Connection-failure listener that completes a pending status result with one fixed status code,
 * whatever the failure was.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.GoogleApiClient;
import app.lifecycle.StatusPendingResult;

final class o0Oo0oo_2 implements GoogleApiClient.OnConnectionFailedListener
{
  private final StatusPendingResult OooO00o;

  o0Oo0oo_2(o0OOO0o_2 client, StatusPendingResult pendingResult) {
    this.OooO00o = pendingResult;
  }

  @Override
  public final void onConnectionFailed(ConnectionResult result) {
    // Details of the ConnectionResult are not passed on, so anyone waiting on the result sees only
    // this code.
    OooO00o.setResult(new Status(8));
  }
}
