/*
 * Runnable that passes the holder's OooO0OO to its OooO0Oo, reading both fields only when run.
 */
package com.google.android.gms.common.api.internal;

final class OooOOOO_2 implements Runnable {

    private final OooOo00_2 OooO00o;
    
    OooOOOO_2(OooOo00_2 holder) {
        this.OooO00o = holder;
    }
    
    @Override
    public final void run() {
        this.OooO00o.OooO0Oo.OooO00o(this.OooO00o.OooO0OO);
    }

}
