/*
 * Builds the SignInClient for Auth.googleSignInApi from GoogleSignInOptions, and reports which
 * scopes those options imply.
 */
package auth.api.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Collections;
import java.util.List;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

import auth.signin.internal.SignInClient;

final class GoogleSignInClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final List getImpliedScopes(Object obj) {
        GoogleSignInOptions options = (GoogleSignInOptions) obj;
        return options == null ? Collections.emptyList() : options.getScopes();
    }

    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The options object must be a GoogleSignInOptions or null, or the cast throws
        // ClassCastException.
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        return new SignInClient(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, connectionFailedListener);
    }
}
