/*
 * Builds a SensorsApiClient for an API whose options object must be a
 * HasGoogleSignInAccountOptions.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import app.client.ClientSettings;

final class FitnessClientFactory2 extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Fails fast on options of the wrong type
        Api.ApiOptions.HasGoogleSignInAccountOptions hasGoogleSignInAccountOptions = (Api.ApiOptions.HasGoogleSignInAccountOptions) obj;
        // The cast options are not passed on. Only the context, looper, settings and the two
        // listeners reach the client, and a null options object passes the cast.
        return new SensorsApiClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
