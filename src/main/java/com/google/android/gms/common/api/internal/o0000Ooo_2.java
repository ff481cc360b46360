/*
 * Runnable that hands the captured ConnectionResult to the binding's OooO0Oo on whichever thread
 * runs it, so that call can be deferred.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

final class o0000Ooo_2
implements Runnable {
    private final OooO0OO_2.OooO00o_2 OooO0O0;
    private final ConnectionResult OooO00o;

    o0000Ooo_2(OooO0OO_2.OooO00o_2 binding, ConnectionResult connectionResult) {
        this.OooO0O0 = binding;
        this.OooO00o = connectionResult;
    }

    @Override
    public final void run() {
        this.OooO0O0.OooO0Oo(this.OooO00o);
    }
}
