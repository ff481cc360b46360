package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

/**
 * Client builder that casts the options to HasGoogleSignInAccountOptions, so any other type throws
 * ClassCastException while null passes, and then builds an o0O0O0O without handing the cast
 * options on.
 */
final class OooO0o_2 extends Api.AbstractClientBuilder {
    OooO0o_2() {
    }

    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The cast checks the options type.
        Api.ApiOptions.HasGoogleSignInAccountOptions signInOptions = (Api.ApiOptions.HasGoogleSignInAccountOptions) options;
        return new o0O0O0O(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
