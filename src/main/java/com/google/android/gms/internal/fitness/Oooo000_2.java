/*
 * Builder behind "Fitness.RECORDING_CLIENT": it casts the options to
 * HasGoogleSignInAccountOptions, so another type throws while null passes, and then creates an
 * OooOOO without using the cast result.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

final class Oooo000_2 extends Api.AbstractClientBuilder {
    Oooo000_2() {
    }

    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The cast checks the options type.
        Api.ApiOptions.HasGoogleSignInAccountOptions signInOptions = (Api.ApiOptions.HasGoogleSignInAccountOptions) options;
        return new OooOOO(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
