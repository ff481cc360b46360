/*
 * Runs one sign-in attempt at a time. startSignIn builds a SignInClient through the factory,
 * passing itself as the callback arguments, and connects only when scopes are configured. Once
 * connected, the coordinator registers as the auth callback, and each response is posted to the
 * handler. handleSignInResponse then gives the ResolveCallbacks stored by startSignIn either the
 * account accessor with the scopes or a failure, and disconnects the client in every case.
 */
package app.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

import app.signin.SignInApi;
import app.signin.SignInClient;

import callbacks.ClientAdapter;

public final class SignInCoordinator extends ClientAdapter
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Used by the three-argument constructor.
     */
    private static Api.AbstractClientBuilder defaultFactory = SignInApi.CLIENT_BUILDER;
    private final Context context;
    private final Handler handler;
    private final Api.AbstractClientBuilder clientFactory;
    private ClientSettings settings;
    /**
     * Package-private so that ConnectionFailureTask can reach it; null until startSignIn runs.
     */
    ResolveCallbacks callbacks;
    private Set scopes;
    private SignInClient signInClient;

    public SignInCoordinator(Context context, Handler handler, ClientSettings clientSettings) {
        this(context, handler, clientSettings, defaultFactory);
    }

    public SignInCoordinator(Context context, Handler handler, ClientSettings resources,
                             Api.AbstractClientBuilder clientFactory) {
        this.context = context;
        this.handler = handler;
        settings = (ClientSettings) Preconditions.checkNotNull(resources, "ClientSettings must not be null");
        scopes = resources.getScopes();
        this.clientFactory = clientFactory;
    }

    final void handleSignInResponse(zak data) {
        ConnectionResult connectionResult = data.OooOO0o();
        if (connectionResult.isSuccess()) {
            ResolveAccountResponse resolveAccountResponse = data.OooOOO();
            ConnectionResult connectionResult2 = resolveAccountResponse.getConnectionResult();
            if (!connectionResult2.isSuccess()) {
                String valueOf = String.valueOf(connectionResult2);
                // The builder capacity is the status text length plus 48, which is exactly the
                // length of the fixed prefix.
                Log.wtf("SignInCoordinator", new StringBuilder(valueOf.length() + 48).append("Sign-in succeeded with resolve account failure: ").append(valueOf).toString(), new Exception());
                this.callbacks.onFailed(connectionResult2);
                this.signInClient.disconnect();
                // Returning here skips the disconnect below, so the client is disconnected only
                // once.
                return;
            }
            this.callbacks.onResolved(resolveAccountResponse.getAccountAccessor(), this.scopes);
        } else {
            this.callbacks.onFailed(connectionResult);
        }

        this.signInClient.disconnect();
    }

    @Override
    public final void onConnectionSuspended(final int cause) {
        // A suspension ends the attempt by disconnecting; no resolve callback is told.
        this.signInClient.disconnect();
    }

    @Override
    public final void onConnected(final Bundle bundle) {
        this.signInClient.setAuthCallback(this);
    }

    @Override
    public final void onConnectionFailed(final ConnectionResult result) {
        this.callbacks.onFailed(result);
    }

    @Override
    public final void onSignInResponse(zak response) {
        // Posting defers handleSignInResponse to the handler's looper instead of running it on the
        // caller's thread.
        this.handler.post(new SignInResponseTask(this, response));
    }

    public final void startSignIn(ResolveCallbacks callbacks) {
        // A client from an earlier start is disconnected before it is replaced.
        if (this.signInClient != null) {
            this.signInClient.disconnect();
        }

        // The session id is this coordinator's identity hash, so repeated starts reuse the same
        // value.
        settings.setSessionId(System.identityHashCode(this));
        this.signInClient = (SignInClient) this.clientFactory.createClient(this.context,
                this.handler.getLooper(),
                this.settings,
                this.settings.getTelemetryConfig(),
                this,
                this);
        // Stored before connect or the failure post, so every outcome reaches these callbacks.
        this.callbacks = callbacks;
        // With null or empty scopes no connection is made; the posted task reports
        // SIGN_IN_REQUIRED later, after this method has returned.
        if (scopes != null && !scopes.isEmpty()) {
            signInClient.connect();
        } else {
            handler.post(new ConnectionFailureTask(this));
        }
    }

    public final void stopSignIn() {
        if (signInClient != null) {
            signInClient.disconnect();
        }

    }

    public final SignInClient getClient() {
        return this.signInClient;
    }


}
