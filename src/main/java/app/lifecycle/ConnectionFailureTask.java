/*
 * Runnable that, when run, reports a new SIGN_IN_REQUIRED result to whatever resolve callbacks the
 * coordinator holds at that moment.
 */
package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;

final class ConnectionFailureTask implements Runnable {

    private final SignInCoordinator owner;

    ConnectionFailureTask(SignInCoordinator owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.callbacks.onFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
    }
}
