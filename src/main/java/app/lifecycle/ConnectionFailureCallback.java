/*
 * Declares a single callback that receives a failed ConnectionResult.
 */
package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;

public abstract interface ConnectionFailureCallback {
    void onConnectionFailed(final ConnectionResult result);

}
