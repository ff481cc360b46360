/*
 * Runnable that calls OooOo0 on the stored binding, on whichever thread runs it.
 */
package com.google.android.gms.common.api.internal;

final class o0000_2
implements Runnable {
    private final OooO0OO_2.OooO00o_2 OooO00o;

    o0000_2(OooO0OO_2.OooO00o_2 binding) {
        this.OooO00o = binding;
    }

    @Override
    public final void run() {
        this.OooO00o.OooOo0();
    }
}
