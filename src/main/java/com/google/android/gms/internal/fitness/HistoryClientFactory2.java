/*
 * Builds a SensorsApiClient for an API that takes no options. CastUtils.requireNull checks the
 * options object before the client is made.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import app.client.ClientSettings;
import app.util.CastUtils;

final class HistoryClientFactory2 extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        CastUtils.requireNull(obj);
        // The options are not passed on to the client.
        return new SensorsApiClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
