/*
 * Runnable that, when run, disconnects the client reached through the o0000oo_2 listener's stored
 * binding.
 */
package com.google.android.gms.common.api.internal;

final class o0000O00_2
implements Runnable {
    private final o0000oo_2 OooO00o;

    o0000O00_2(o0000oo_2 listener) {
        this.OooO00o = listener;
    }

    @Override
    public final void run() {
        this.OooO00o.OooO00o.OooO0O0.disconnect();
    }
}
