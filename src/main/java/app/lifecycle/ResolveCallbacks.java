/*
 * Receives the outcome of account resolution: an account accessor with its scopes, or a failure
 * result.
 */
package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.OooOO0_2;

import java.util.Set;

public interface ResolveCallbacks {
    void onResolved(final OooOO0_2 accessor, final Set scopes);

    void onFailed(final ConnectionResult result);
}
