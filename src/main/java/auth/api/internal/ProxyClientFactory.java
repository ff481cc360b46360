/*
 * Builds the AuthClient for the proxy Api registered in AuthApi; that Api accepts no options.
 */
package auth.api.internal;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

import app.util.CastUtils;

import auth.api.internal2.AuthClient;

final class ProxyClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Non-null options are rejected before the client is built, and the client always receives
        // null options.
        CastUtils.requireNull(options);
        return new AuthClient(context, looper, clientSettings, null, connectionCallbacks, connectionFailedListener);
    }
}
