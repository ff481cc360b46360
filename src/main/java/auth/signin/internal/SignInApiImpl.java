/*
 * Implements SignInApi by passing each call to SignInIntents. It takes the context, and the
 * options of the connected SignInClient, from the GoogleApiClient.
 */
package auth.signin.internal;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import auth.api.SignInApi;
import auth.api.SignInResult;

import auth.api.internal.Auth;

public final class SignInApiImpl implements SignInApi {
    /**
     * The client registered under Auth.signInKey is cast to SignInClient, so the GoogleApiClient
     * must have googleSignInApi added, or the cast or lookup fails.
     */
    private static GoogleSignInOptions getOptions(GoogleApiClient googleApiClient) {
        return ((SignInClient) googleApiClient.getClient(Auth.signInKey)).getSignInOptions();
    }

    @Override
    public final SignInResult getSignInResultFromIntent(Intent intent) {
        return SignInIntents.getSignInResultFromIntent(intent);
    }

    @Override
    public final Intent getSignInIntent(GoogleApiClient googleApiClient) {
        return SignInIntents.getSignInIntent(googleApiClient.getContext(), getOptions(googleApiClient));
    }

    @Override
    public final PendingResult revokeAccess(GoogleApiClient googleApiClient) {
        // The false flag is passed straight to SignInIntents.revoke, which decides what it means.
        return SignInIntents.revoke(googleApiClient, googleApiClient.getContext(), false);
    }
}
