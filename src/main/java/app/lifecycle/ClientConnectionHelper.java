/*
 * Serves as both connection callback and failure listener for one Api client, and relays every
 * event to a listener supplied later by setListener. setListener must run before the client
 * connects, or the first event throws in checkListener. Failure events also carry the stored
 * client and the retry flag fixed at construction.
 */
package app.lifecycle;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Forwards connection callbacks to a {@link ClientFailureListener} together with its {@link Api}.
 */
public final class ClientConnectionHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private final boolean retryOnFailure;
    /**
     * Null until setListener is called; it can be replaced at any time.
     */
    private ClientFailureListener listener;
    public final Api client;

    public ClientConnectionHelper(final Api client, final boolean retryOnFailure) {
        this.client = client;
        this.retryOnFailure = retryOnFailure;
    }

    private final void checkListener() {
        // Preconditions.checkNotNull throws NullPointerException with this message when no
        // listener is set.
        Preconditions.checkNotNull(listener, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
    }

    @Override
    public final void onConnectionSuspended(final int cause) {
        checkListener();
        listener.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected(final Bundle connectionHint) {
        checkListener();
        listener.onConnected(connectionHint);
    }

    @Override
    public final void onConnectionFailed(final ConnectionResult result) {
        checkListener();
        listener.onConnectionFailed(result, client, retryOnFailure);
    }

    public final void setListener(final ClientFailureListener listener) {
        this.listener = listener;
    }

}
