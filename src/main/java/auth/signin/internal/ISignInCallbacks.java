/*
 * Callback interface a sign-in service calls to deliver the signed-in account with a Status, or
 * only a Status after sign-out or revoke.
 */
package auth.signin.internal;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface ISignInCallbacks extends IInterface {

    void onSignIn(GoogleSignInAccount googleSignInAccount, Status status);

    void onSignOut(Status status);

    void onRevokeAccess(Status status);
}
