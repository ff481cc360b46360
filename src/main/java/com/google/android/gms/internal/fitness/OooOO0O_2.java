/*
 * Builder behind the "Fitness.CLIENT" Api: it casts the options to HasGoogleSignInAccountOptions,
 * which a null value passes, and then creates an OooO0OO_2 from the remaining arguments.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

final class OooOO0O_2 extends Api.AbstractClientBuilder {
    OooOO0O_2() {
    }

    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The cast checks the options type.
        Api.ApiOptions.HasGoogleSignInAccountOptions signInOptions = (Api.ApiOptions.HasGoogleSignInAccountOptions) options;
        return new OooO0OO_2(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
