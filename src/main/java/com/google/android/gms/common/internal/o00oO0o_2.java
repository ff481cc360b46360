/*
 * Callback tied to an OooO0O0_2 client that forwards a connection outcome to it. Success reaches
 * the client's OooOOOo listener as RESULT_SUCCESS. A failure is either diverted to OoooOo0 with
 * code 16, or passed to that listener and then to Oooo0.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class o00oO0o_2 extends Oooo000_2 {
    final OooO0O0_2 OooO0oO;

    public o00oO0o_2(OooO0O0_2 client, int code, Bundle bundle) {
        // The bundle argument is not forwarded, so the superclass always receives null.
        super(client, code, null);
        this.OooO0oO = client;
    }

    @Override
    protected final void OooO0o(ConnectionResult connectionResult) {
        // Both checks must hold for the diversion; otherwise the failure result reaches the
        // listener before Oooo0 runs.
        if (this.OooO0oO.OooOo0() && OooO0O0_2.Ooooo0o(this.OooO0oO)) {
            OooO0O0_2.OoooOo0(this.OooO0oO, 16);
            return;
        }
        OooO0O0_2 baseClient = this.OooO0oO;
        baseClient.OooOOOo.OooO00o(connectionResult);
        baseClient.Oooo0(connectionResult);
    }

    @Override
    protected final boolean OooO0oO() {
        this.OooO0oO.OooOOOo.OooO00o(ConnectionResult.RESULT_SUCCESS);
        return true;
    }
}
