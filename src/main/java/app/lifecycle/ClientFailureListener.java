/*
 * Extends the standard connection callbacks with a failure event that also names the Api and
 * carries a retry-on-failure flag.
 */
package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public interface ClientFailureListener extends GoogleApiClient.ConnectionCallbacks {
    void onConnectionFailed(final ConnectionResult result, final Api api, final boolean retryOnFailure);

}
