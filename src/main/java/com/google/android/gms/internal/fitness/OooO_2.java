/*
 * Builder behind the history Api "Fitness.API": it hands the options to CastUtils.requireNull and
 * then creates an OooO0OO_2 from the context, looper, settings and connection callbacks, without
 * passing the options on.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

import app.util.CastUtils;

final class OooO_2 extends Api.AbstractClientBuilder {
    OooO_2() {
    }

    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        CastUtils.requireNull(options);
        return new OooO0OO_2(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
