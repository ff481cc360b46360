/*
 * Adapts a ConnectionStateListener to the OooO0O0_2.OooO00o_2 callback. OooO00o passes an int
 * cause to onConnectionSuspended, and OooO0O0 passes the Bundle to onConnected.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;

import callbacks.ConnectionStateListener;

final class OooOOO0_2 implements OooO0O0_2.OooO00o_2 {
    private final ConnectionStateListener OooO00o;

    OooOOO0_2(ConnectionStateListener listener) {
        this.OooO00o = listener;
    }

    @Override
    public final void OooO00o(int i) {
        this.OooO00o.onConnectionSuspended(i);
    }

    @Override
    public final void OooO0O0(Bundle bundle) {
        this.OooO00o.onConnected(bundle);
    }
}
