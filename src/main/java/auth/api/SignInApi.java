/*
 * Contract for starting sign-in, reading its result back from an Intent, and revoking access
 * through a connected GoogleApiClient.
 */
package auth.api;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface SignInApi {
    Intent getSignInIntent(GoogleApiClient googleApiClient);

    SignInResult getSignInResultFromIntent(Intent intent);

    PendingResult revokeAccess(GoogleApiClient googleApiClient);
}
