/*
 * Client builder behind SignInApi's internal Api; createClient accepts the usual arguments but
 * always throws NoSuchMethodError, so no client is ever built through it.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object opt, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        throw new NoSuchMethodError();
    }
}
