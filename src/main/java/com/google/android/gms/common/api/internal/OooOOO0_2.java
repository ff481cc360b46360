/*
 * Deferred task that, when run, calls OooO0O0 with null on the manager's OooOOOO through the
 * callbacks it holds.
 */
package com.google.android.gms.common.api.internal;

import app.lifecycle.ConnectionController;

final class OooOOO0_2 extends o000000O_2 {

    private final OooOO0O_2 OooO0O0;

    OooOOO0_2(OooOO0O_2 callbacks, ConnectionController controller) {
        super(controller);
        this.OooO0O0 = callbacks;
    }

    @Override
    public final void OooO0O0() {
        OooO0O0.OooO00o.OooOOOO.OooO0O0(null);
    }

}
