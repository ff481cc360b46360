/*
 * Binder-side service for sign-out and access revocation requests, each first checked against the
 * calling uid. signOut clears the SignInAccountStore. revokeAccess reads the saved account and
 * options from SignInCache and connects a GoogleApiClient for the sign-in API with them. It makes
 * at most one call on that client and then always calls OooO0oo on it.
 */
package auth.signin.internal;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.OooO0o_2;

import auth.api.internal.Auth;

import com.google.android.gms.common.api.GoogleApiClient;

public final class SignInServiceImpl extends RevocationServiceStub {

    private final Context context;

    public SignInServiceImpl(Context context) {
        this.context = context;
    }

    private final void enforceGooglePlayCaller() {
        // Binder.getCallingUid only gives the remote caller during an incoming binder call, so
        // this check must run first in each entry point; a rejected uid ends the request with a
        // SecurityException.
        if (!OooO0o_2.OooO0oO(context, Binder.getCallingUid())) {
            int callingUid = Binder.getCallingUid();

            StringBuilder sb = new StringBuilder(52);
            sb.append("Calling UID ").append(callingUid).append(" is not Google Play services.");

            throw new SecurityException(sb.toString());
        }
    }

    @Override
    public final void revokeAccess() {
        enforceGooglePlayCaller();

        SignInCache store = SignInCache.getInstance(context);
        GoogleSignInAccount account = store.getDefaultAccount();

        // With no saved account, the client is built with the fixed GoogleSignInOptions.OooOo00
        // options instead of stored ones.
        GoogleSignInOptions signInOptions = GoogleSignInOptions.OooOo00;
        if (account != null) {
            signInOptions = store.getDefaultOptions();
        }

        GoogleApiClient apiClient = new GoogleApiClient.Builder(context).addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions).build();

        try {
            // Nothing is done unless the result of the blocking connect passes isSuccess().
            if (apiClient.blockingConnect().isSuccess()) {
                // With a saved account the access is revoked, otherwise the client is only reset
                if (account != null) {
                    Auth.OooOO0.OooO0OO(apiClient);
                } else {
                    apiClient.OooO0o0();
                }
            }
        } finally {
            apiClient.OooO0oo();
        }
    }

    @Override
    public final void signOut() {
        enforceGooglePlayCaller();
        SignInAccountStore.getInstance(context).clear();
    }
}
