/*
 * Client builder that hands the options object to CastUtils.requireNull and then creates an
 * o0O0O0O from the context, looper, settings and both connection callbacks; the options themselves
 * are never passed to the client.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

import app.util.CastUtils;

final class OooO0O0_2 extends Api.AbstractClientBuilder {
    OooO0O0_2() {
    }

    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        CastUtils.requireNull(options);
        return new o0O0O0O(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
