package auth.api;

import android.content.Intent;

import api.GoogleApiClient;
import api.PendingResult;

/**
 * Entry points for starting sign-in, reading its result, and revoking access.
 */
public interface SignInApi {
    Intent getSignInIntent(GoogleApiClient googleApiClient);

    SignInResult getSignInResultFromIntent(Intent intent);

    PendingResult revokeAccess(GoogleApiClient googleApiClient);
}
