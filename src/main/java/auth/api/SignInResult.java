/*
 * Pairs a GoogleSignInAccount with the Status of a sign-in attempt and exposes the pair as a
 * Result; success is judged from the status alone.
 */
package auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

public class SignInResult implements Result {
    private GoogleSignInAccount account;
    private Status status;

    public SignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    public GoogleSignInAccount getSignInAccount() {
        return this.account;
    }

    /**
     * Throws NullPointerException if the constructor was given a null status.
     */
    public boolean isSuccess() {
        return this.status.isSuccess();
    }
}
