/*
 * Deferred task that, when run, reports a suspension with cause 1 to the controller callbacks it
 * was built with.
 */
package com.google.android.gms.common.api.internal;

import app.lifecycle.ConnectionController;

final class OooOOO extends o000000O_2 {
    
    private final OooOO0O_2 OooO0O0;

    OooOOO(OooOO0O_2 callbacks, ConnectionController controller) {
        super(controller);
        this.OooO0O0 = callbacks;
    }

    @Override
    public final void OooO0O0() {
        OooO0O0.onConnectionSuspended(1);
    }
}
