/*
 * Builds the CredentialsClient for Auth.credentialsApi, an Api that takes no options.
 */
package auth.api.internal;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

import app.util.CastUtils;

import auth.api.credentials2.CredentialsClient;

final class CredentialsClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Non-null options are rejected before the client is built, and the client is then passed
        // null options explicitly rather than the argument.
        CastUtils.requireNull(options);
        return new CredentialsClient(context, looper, clientSettings, null, connectionCallbacks, connectionFailedListener);
    }
}
