/*
 * Google sign-in handler built on GoogleApiClient. attachContext builds sign-in options that
 * request email, an ID token and a server auth code for the google_app_id string, then a client
 * whose connection callbacks only log. start launches the sign-in intent with request code 1.
 * onActivityResult reads the result for that code and reports it through the base class's
 * onSuccess2 or onError. attachContext must run before start, so that googleClient exists.
 */
package app.auth.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.cynorel.movinglife.R;

import app.activity.ActivityResultHandler;
import app.auth.AuthListener;
import app.auth.AuthResult;

import lombok.SneakyThrows;

public class GoogleAuth extends ActivityResultHandler {

    private final static String TAG = "OooO00o";

    private GoogleApiClient googleClient;


    /**
     * These only log; connection state does not gate start or canHandleResult.
     */
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override

        public void onConnectionSuspended(int i) {
            Log.e(TAG, "onConnectionSuspended: i :" + i);


        }

        @Override
        public void onConnected(Bundle bundle) {
            Log.e(TAG, "onConnected: bundle :" + bundle);

        }
    };


    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            Log.e(TAG, "onConnectionFailed: connectionResult :" + connectionResult);
        }
    };

    /**
     * SneakyThrows lets this throw the checked Exception without a throws clause, so an empty
     * google_app_id aborts start before the sign-in intent launches.
     */
    @SneakyThrows
    private void checkAppIdConfigured(Activity activity) {
        if (activity.getString(R.string.google_app_id).isEmpty()) {
            throw new Exception("not config R.string.google_app_id");
        }
    }

    @Override
    public void attachContext(Context context) {
        super.attachContext(context);
        Log.e(TAG, "init: " + context.getString(R.string.google_app_id));
        // The same google_app_id string serves as the server client ID for both the ID token and
        // the server auth code.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(context.getString(R.string.google_app_id))
                .requestServerAuthCode(context.getString(R.string.google_app_id))
                .build();

        googleClient = new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .build();


    }

    @Override
    public boolean canHandleResult() {
        // Available only when Play services report SUCCESS for the context.
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 is the request code used for the sign-in intent in start()
        if (requestCode == 1) {
            // Any non-success result goes to onError with its status text.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // The token carried by AuthResult is the server auth code, not an OAuth access
                // token.
                String accessToken = result.getSignInAccount().getServerAuthCode();
                onSuccess2(new AuthResult(accessToken));
            } else {
                onError("google login error：" + result.getStatus());
            }
        }

    }

    @Override
    public void start(Activity activity, AuthListener listener) {
        // super.start runs before the app-id check; an empty id then throws out of this method
        // before any intent starts.
        super.start(activity, listener);
        checkAppIdConfigured(activity);
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleClient);
        // Request code 1 must match the value onActivityResult checks.
        activity.startActivityForResult(signInIntent, 1);
    }
}
