/*
 * Passes the revoke-access Status on to the wrapped AppSettings; the sign-in and sign-out
 * callbacks still throw, as in the superclass.
 */
package auth.signin.internal;

import com.google.android.gms.common.api.Status;

final class StatusForwardingCallback extends UnsupportedResultCallback {
    private final AppSettings callback;

    StatusForwardingCallback(AppSettings callback) {
        this.callback = callback;
    }

    @Override
    public final void onRevokeAccess(Status status) {
        this.callback.onResult(status);
    }
}
