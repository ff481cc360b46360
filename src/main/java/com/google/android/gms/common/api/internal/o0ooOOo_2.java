/*
 * Connection-state adapter that asks the wrapped o0OOO0o_2 client whether it is connected. It
 * never supplies a Bundle, since OooO0Oo always returns null.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

final class o0ooOOo_2 implements com.google.android.gms.common.internal.OooO0o_2.OooO00o_2 {
    private final o0OOO0o_2 OooO00o;

    o0ooOOo_2(o0OOO0o_2 client) {
        this.OooO00o = client;
    }

    @Override
    public final Bundle OooO0Oo() {
        return null;
    }

    @Override
    public final boolean isConnected() {
        return OooO00o.OooOOOo();
    }
}
