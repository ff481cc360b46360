/*
 * Base callback whose sign-out and sign-in methods throw UnsupportedOperationException, so
 * subclasses override only the events they expect to receive.
 */
package auth.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class UnsupportedResultCallback extends SignInCallbacksStub {
    @Override
    public void onSignOut(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSignIn(GoogleSignInAccount account, Status status) {
        throw new UnsupportedOperationException();
    }
}
