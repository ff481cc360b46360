/*
 * Runs requests at once against the manager's clients and handles connect, disconnect and
 * suspension. Both enqueue and execute run the request immediately. They fail it instead when its
 * client is disconnected and its key is in the manager's OooO0oO map. The OooO0O0 flag marks a
 * pending disconnect: connect acts only while it is set, and disconnect returns early once it is.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import api.Api;
import com.google.android.gms.common.internal.Preconditions;
import app.util.CastUtils;
import app.lifecycle.ConnectionController;

import java.util.Iterator;

public final class OooOO0O_2 implements ConnectionController {
    
    final o00000_2 OooO00o;
    private boolean OooO0O0;
    
    public OooOO0O_2(o00000_2 manager) {
        this.OooO0O0 = false;
        this.OooO00o = manager;
    }

    @Override
    public final OooO0O0_2 enqueueRequest(final OooO0O0_2 request) {
        return this.executeRequest(request);
    }

    @Override
    public final OooO0O0_2 executeRequest(final OooO0O0_2 request) {
        try {
            OooO00o.OooOOO.OooOoO0.OooO0OO(request);
            o0OOO0o_2 owner = OooO00o.OooOOO;
            final Api.AnyClientKey key = request.OooOo0O();
            Api.Client client = (Api.Client)owner.OooOOOo.get(key);
            // A request whose Api is missing from the owner's clients throws here instead of
            // running.
            Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
            if (!client.isConnected() && this.OooO00o.OooO0oO.containsKey(request.OooOo0O())) {
                request.OooOoO(new Status(17));
            } else {
                request.OooOo(client);
            }
        } catch (DeadObjectException e) {
            // A dead remote service schedules OooOOO, which later reports suspension cause 1; the
            // request is still returned.
            this.OooO00o.OooOO0O(new OooOOO(this, this));
        }
        return request;
    }

    @Override
    public final void connect() {
        if (OooO0O0) {
            OooO0O0 = false;
            // Clearing the flag first means a second connect does nothing until the flag is set
            // again.
            OooO00o.OooOO0O(new OooOOO0_2(this, this));
        }
    }

    @Override
    public final boolean disconnect() {
        if (OooO0O0) {
            return false;
        }
        if (OooO00o.OooOOO.OooOooo()) {
            OooO0O0 = true;
            Iterator iterator = OooO00o.OooOOO.OooOo.iterator();
            if (iterator.hasNext()) {
                CastUtils.requireNull(iterator.next());
                throw null;
            }
            return false;
        } else {
            // When OooOooo() is false, the manager is told right away with null and true is
            // returned.
            OooO00o.OooOOo0(null);
            return true;
        }
    }

    @Override
    public final void onConnected(Bundle hint) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, Api api, boolean disconnecting) {
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        OooO00o.OooOOo0(null);
        OooO00o.OooOOOO.OooO0OO(cause, OooO0O0);
    }

    @Override
    public final void onUnbind() {
    }
}
