/*
 * Builds a SessionsClient for SESSIONS_CLIENT_API, whose options object is cast to the Google
 * sign-in account options type.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import app.client.ClientSettings;

final class SessionsClientBuilderWithOptions extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Fails fast on options of the wrong type
        Api.ApiOptions.HasGoogleSignInAccountOptions hasGoogleSignInAccountOptions = (Api.ApiOptions.HasGoogleSignInAccountOptions) obj;
        // The cast value is not used further. A null options object passes the cast and still
        // yields a client.
        return new SessionsClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
