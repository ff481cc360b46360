/*
 * Base for pending sign-in calls that binds each call to Auth.googleSignInApi and the given
 * GoogleApiClient.
 */
package auth.signin.internal;

import com.google.android.gms.common.api.internal.OooO0O0_2;

import com.google.android.gms.common.api.GoogleApiClient;

import auth.api.internal.Auth;

abstract class SignInPendingCall extends OooO0O0_2 {
    public SignInPendingCall(GoogleApiClient googleApiClient) {
        super(Auth.googleSignInApi, googleApiClient);
    }
}
