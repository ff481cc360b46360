/*
 * Combines handlers for connection success, suspension and failure with commands to connect,
 * resume, disconnect and queue or run method implementations; disconnect reports a boolean.
 */
package app.lifecycle;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OooO0O0_2;

import api.Api;

/**
 * An interface for managing a connection to a client.
 */
public interface ConnectionController {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionResult result, Api api, boolean stillResolving);

    OooO0O0_2 enqueue(final OooO0O0_2 methodImpl);

    OooO0O0_2 execute(final OooO0O0_2 methodImpl);

    void resume();

    void connect();

    boolean disconnect();
}
