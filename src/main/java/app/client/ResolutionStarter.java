/*
 * Deferred task that, when run, asks the lifecycle host to start the stored Intent for a result
 * under the stored request code.
 */
package app.client;

import android.content.Intent;

import app.lifecycle.LifecycleHost;

final class ResolutionStarter extends DeviceUnbindEvent {
    private final Intent intent;
    private final LifecycleHost host;
    private final int requestCode;

    ResolutionStarter(Intent intent, LifecycleHost host, int i) {
        this.intent = intent;
        this.host = host;
        this.requestCode = i;
    }

    @Override
    public final void run() {
        Intent intent = this.intent;
        // With a null intent, run returns without starting anything.
        if (intent != null) {
            this.host.startActivityForResult(intent, this.requestCode);
        }
    }
}
