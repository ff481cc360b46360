/*
 * Adapts a ConnectionFailureListener to the OooO0O0_2.OooO0O0_3 callback, passing each failure
 * ConnectionResult unchanged to onConnectionFailed and keeping no other state.
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

import callbacks.ConnectionFailureListener;

final class OooOOO implements OooO0O0_2.OooO0O0_3 {
    private final ConnectionFailureListener OooO00o;

    OooOOO(ConnectionFailureListener listener) {
        this.OooO00o = listener;
    }

    @Override
    public final void OooO0Oo(ConnectionResult connectionResult) {
        this.OooO00o.onConnectionFailed(connectionResult);
    }
}
