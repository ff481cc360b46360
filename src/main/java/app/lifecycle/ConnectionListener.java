/*
 * Declares connection events, where a suspension also reports whether a retry is under way.
 */
package app.lifecycle;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionListener {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause, boolean retrying);

    void onConnectionFailed(ConnectionResult result);
}
