/*
 * Creates the sign-in client for SignInApi.API by casting the options object to SignInOptions and
 * handing everything to SignInClientImpl.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

import internal.SignInClientImpl;

final class SignInClientBuilder extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object opt, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        SignInOptions options = (SignInOptions)opt;
        // Null options fall back to SignInOptions.DEFAULT; an object of another type fails the
        // cast with ClassCastException.
        if(options == null) {
            options = SignInOptions.DEFAULT;
        }

        return new SignInClientImpl(context, looper, true, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }
}
