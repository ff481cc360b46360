/*
 * Runnable that carries one sign-in response to handleSignInResponse, so the coordinator processes
 * it on its handler's looper.
 */
package app.lifecycle;

import com.google.android.gms.signin.internal.zak;

final class SignInResponseTask implements Runnable {

    private final SignInCoordinator owner;
    private final zak response;

    SignInResponseTask(SignInCoordinator owner, zak response) {
        this.owner = owner;
        this.response = response;
    }

    public final void run() {
        this.owner.handleSignInResponse(this.response);
    }
}
