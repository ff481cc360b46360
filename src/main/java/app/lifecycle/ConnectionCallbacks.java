/*
 * Declares callbacks for a connection becoming established or suspended.
 */
package app.lifecycle;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(final Bundle bundle);

    void onConnectionSuspended(final int i);

}
