/*
 * Builder behind "Fitness.RECORDING_API": it gives the options to CastUtils.requireNull, then
 * builds an OooOOO from the context, looper, settings and callbacks, never forwarding the options.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

import app.util.CastUtils;

final class OooOo00_2 extends Api.AbstractClientBuilder {
    OooOo00_2() {
    }

    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        CastUtils.requireNull(options);
        return new OooOOO(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
