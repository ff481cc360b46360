/*
 * Binder interface with two calls: revoke access and sign out.
 */
package auth.signin.internal;

import android.os.IInterface;

public interface RevocationService extends IInterface {
    void revokeAccess();

    void signOut();
}
