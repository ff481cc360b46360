/*
 * Base for a callback that holds a status code and an optional Bundle for an OooO0O0_2 client.
 * When run, it turns that status into a ConnectionResult for the subclass's OooO0o.
 */
package com.google.android.gms.common.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

abstract class Oooo000_2 extends o00O0O_2 {
    final OooO0O0_2 OooO0o;
    public final Bundle OooO0o0;
    public final int OooO0Oo;

    protected Oooo000_2(OooO0O0_2 client, int i, Bundle bundle) {
        super(client, Boolean.TRUE);
        this.OooO0o = client;
        this.OooO0Oo = i;
        this.OooO0o0 = bundle;
    }

    // Status 0 is success; any other status is reported as a failure with an optional resolution intent
    @Override
    protected final void OooO00o(Object obj) {
        if (this.OooO0Oo == 0) {
            // On success, OooO0oO decides whether anything more happens. If it returns false,
            // OooOOO is called on the client with 1 and null, and then the subclass gets result
            // code 8 with no intent.
            if (!OooO0oO()) {
                OooO0O0_2.OoooOOO(this.OooO0o, 1, null);
                OooO0o(new ConnectionResult(8, null));
            }
            return;
        }
        OooO0O0_2.OoooOOO(this.OooO0o, 1, null);
        Bundle bundle = this.OooO0o0;
        // The PendingIntent is read from the "pendingIntent" key only when a Bundle was given; a
        // null Bundle or a missing key gives a null intent.
        OooO0o(new ConnectionResult(this.OooO0Oo, bundle != null ? (PendingIntent) bundle.getParcelable("pendingIntent") : null));
    }

    @Override
    protected final void OooO0O0() {
    }

    protected abstract void OooO0o(ConnectionResult connectionResult);

    protected abstract boolean OooO0oO();
}
