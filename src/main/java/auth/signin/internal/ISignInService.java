/*
 * Binder interface whose signIn sends sign-in options together with an ISignInCallbacks object
 * that receives the outcome.
 */
package auth.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface ISignInService extends IInterface {

    void signIn(ISignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException;
}
