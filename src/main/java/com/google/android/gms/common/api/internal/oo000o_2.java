/*
 * Implements the o0000oo0.o00O00 behaviour for an owner o00000_2 that is not yet connected.
 * connect hands off to the owner's OooOO0o. Requests passed to OooO0o are queued in the owner's
 * OooOOO.OooO, while OooO0Oo rejects them with IllegalStateException. OooO0o0 disconnects every
 * client in the owner's OooO0o map and then resets OooOOO.OooOOo0 to an empty set; the other
 * callbacks do nothing, and disconnect reports true.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collection;
import java.util.Collections;

public final class oo000o_2 implements o0000oo0.o00O00 {
    private final o00000_2 OooO00o;

    public oo000o_2(o00000_2 owner) {
        OooO00o = owner;
    }

    @Override
    public final void OooO0OO(ConnectionResult result, api.OooOo_2 api, boolean z) {
    }

    @Override
    public final void OooO0o0() {
        Collection<api.OooOo_2.OooOO0_2> values = (Collection<api.OooOo_2.OooOO0_2>) OooO00o.OooO0o.values();
        for (api.OooOo_2.OooOO0_2 client : values) {
            client.disconnect();
        }
        OooO00o.OooOOO.OooOOo0 = Collections.emptySet();
    }

    @Override
    public final void connect() {
        OooO00o.OooOO0o();
    }

    @Override
    public final boolean disconnect() {
        return true;
    }

    @Override
    public final void OooO00o(int i) {
    }

    @Override
    public final void OooO0O0(Bundle bundle) {
    }

    // Not connected yet: calls are queued until the connection is made.
    @Override
    public final OooO0O0_2 OooO0o(OooO0O0_2 request) {
        // The same object is returned, so the caller keeps a handle on the request while it waits
        // in the queue.
        OooO00o.OooOOO.OooO.add(request);
        return request;
    }

    @Override
    public final OooO0O0_2 OooO0Oo(OooO0O0_2 request) {
        // Unlike OooO0o, this path has no way to defer the request, so it fails immediately.
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
