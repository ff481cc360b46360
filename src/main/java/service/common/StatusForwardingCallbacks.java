/*
 * Turns the service's integer result into a Status and delivers it to the owning call.
 */
package service.common;

import com.google.android.gms.common.api.Status;

final class StatusForwardingCallbacks extends CommonCallbacksAdapter {
    private final app.lifecycle.ResultCallback callback;
    public StatusForwardingCallbacks(app.lifecycle.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(int statusCode) {
        // The status code is wrapped unchanged, for example 0 becomes new Status(0).
        this.callback.onResult(new Status(statusCode));
    }
}
