/*
 * Pending API call that runs against a connected SignInClient and asks its ISignInService to sign
 * in with the client's options. Results come back to this task through a StatusForwardingCallback,
 * and a failed result is the Status itself.
 */
package auth.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

final class SignInTask extends ApiCallbackTask {

    SignInTask(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    protected final Result createFailedResult(Status status) {
        return status;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        SignInClient signInClient = (SignInClient) anyClient;

        ((ISignInService) signInClient.OooOoo()).signIn(new StatusForwardingCallback(this), signInClient.getSignInOptions());
    }
}
