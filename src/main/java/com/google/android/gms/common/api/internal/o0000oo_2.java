/*
 * Adapts a callback interface from the common internal package to a binding. It keeps the binding
 * so the posted o0000O00_2 can later reach its client.
 */
package com.google.android.gms.common.api.internal;

final class o0000oo_2
implements com.google.android.gms.common.internal.OooO0O0_2.OooO_2 {
    final OooO0OO_2.OooO00o_2 OooO00o;

    o0000oo_2(OooO0OO_2.OooO00o_2 binding) {
        this.OooO00o = binding;
    }

    // Disconnects the client on the owner's handler thread.
    @Override
    public final void OooO00o() {
        this.OooO00o.this$0.OooOOO0.post(new o0000O00_2(this));
    }
}
