/*
 * Dispatches incoming binder transactions for the revocation service descriptor to the two
 * interface methods.
 */
package auth.signin.internal;

import android.os.Parcel;

import auth.api.credentials2.CredentialsStub;

public abstract class RevocationServiceStub extends CredentialsStub implements RevocationService {
    public RevocationServiceStub() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Code 1 revokes access and code 2 signs out; any other code returns false as unhandled.
        // Neither parcel is read or written.
        switch (i) {
            case 1:
                revokeAccess();
                break;
            case 2:
                signOut();
                break;
            default:
                return false;
        }
        return true;
    }
}
