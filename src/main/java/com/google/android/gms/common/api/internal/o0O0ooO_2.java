/*
 * Wraps an API client that has already been built, so the base API hands out that same instance
 * instead of building one. Sign-in coordinators are still created fresh from the stored settings
 * and builder.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApi;
import app.client.ClientSettings;
import app.lifecycle.ClientConnectionHelper;
import app.lifecycle.SignInCoordinator;

public final class o0O0ooO_2 extends BaseGoogleApi
{
  private final Api.Client OooOO0;
  private final ClientConnectionHelper OooOO0O;
  private final ClientSettings OooOO0o;
  private final Api.AbstractClientBuilder OooOOO0;

  public o0O0ooO_2(Context context, Api clientApi, Looper looper, Api.Client client, ClientConnectionHelper connectionHelper, ClientSettings clientSettings, Api.AbstractClientBuilder clientBuilder) {
    super(context, clientApi, looper);
    this.OooOO0 = client;
    this.OooOO0O = connectionHelper;
    this.OooOO0o = clientSettings;
    this.OooOOO0 = clientBuilder;

    // This runs only after all four fields are assigned, so anything reached through this call
    // sees them already set.
    OooO.OooO0oo(this);
  }

  @Override
  public final Api.Client createClientBuilder(Looper looper, OooO0OO_2.OooO00o_2 request) {
    // The request becomes the helper's listener before the stored client is returned. Each call
    // replaces that listener and returns the same client; the looper is ignored.
    this.OooOO0O.setListener(request);
    return this.OooOO0;
  }

  public final Api.Client OooOOO() {
    return this.OooOO0;
  }

  @Override
  public final SignInCoordinator createClient(Context context, Handler handler) {
    // A new coordinator is made on every call, while the settings and builder are shared across
    // calls.
    return new SignInCoordinator(context, handler, this.OooOO0o, this.OooOOO0);
  }
}
