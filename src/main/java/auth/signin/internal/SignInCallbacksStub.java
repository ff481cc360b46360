/*
 * Receiving side of the ISignInCallbacks binder interface: each known transaction code becomes one
 * call on the abstract callback methods that subclasses implement.
 */
package auth.signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import auth.api.credentials2.CredentialsStub;
import auth.api.credentials2.SafeParcelHelper;

public abstract class SignInCallbacksStub extends CredentialsStub implements ISignInCallbacks {

    public SignInCallbacksStub() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            // Code 101 carries the account followed by the status, so the two must be read in that
            // order to match how they were written.
            case 101:
                onSignIn((GoogleSignInAccount) SafeParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR),
                        (Status) SafeParcelHelper.readParcelable(data, Status.CREATOR));
                break;
            case 102:
                onSignOut((Status) SafeParcelHelper.readParcelable(data, Status.CREATOR));
                break;
            case 103:
                onRevokeAccess((Status) SafeParcelHelper.readParcelable(data, Status.CREATOR));
                break;
            default:
                // Unknown codes are reported as unhandled, and nothing is written to the reply.
                return false;
        }

        reply.writeNoException();
        return true;
    }
}
