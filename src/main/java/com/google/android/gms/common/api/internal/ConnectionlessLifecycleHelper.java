/*
 * Ties one client object and a set of API keys to an activity's lifecycle host. The static entry
 * point finds or creates the single helper stored under a fixed tag, adds the key and hands the
 * helper to the client. Two lifecycle hooks hand it over again only while keys remain, and the
 * error hooks forward straight to the client.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import androidx.collection.ArraySet;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.Preconditions;
import app.lifecycle.ApiKey;
import app.lifecycle.LifecycleHost;

public class ConnectionlessLifecycleHelper extends o000O00O_2 {
     
    private final ArraySet OooO0o;
    private OooO0OO_2 OooO0oO;

    private ConnectionlessLifecycleHelper(LifecycleHost host) {
        super(host);
        this.OooO0o = new ArraySet();
        // Registering under the same tag that OooOOo0 looks up makes later calls for this host
        // reuse this helper.
        this.OooO00o.addCallback("ConnectionlessLifecycleHelper", this);
    }

    public static void OooOOo0(Activity activity, OooO0OO_2 client, ApiKey key) {
        LifecycleHost fragment = LifecycleCallback.OooO0OO(activity);
        ConnectionlessLifecycleHelper helper = (ConnectionlessLifecycleHelper)fragment.getCallback("ConnectionlessLifecycleHelper", ConnectionlessLifecycleHelper.class);
        if (helper == null) {
            helper = new ConnectionlessLifecycleHelper(fragment);
        }
        // Each call replaces the client, so only the latest one receives every forwarded callback.
        helper.OooO0oO = client;
        Preconditions.checkNotNull(key, "ApiKey cannot be null");
        helper.OooO0o.add(key);
        client.OooO0oO(helper);
    }

    private final void OooOOoo() {
        if (!OooO0o.isEmpty()) {
            OooO0oO.OooO0oO(this);
        }
    }
    
    @Override
    public void OooO0oo() {
        super.OooO0oo();
        OooOOoo();
    }

    @Override
    public void OooOO0() {
        super.OooOO0();
        OooOOoo();
    }

    @Override
    public void OooOO0O() {
        super.OooOO0O();
        OooO0oO.OooOO0o(this);
    }

    @Override
    protected final void OooOOO0(ConnectionResult result, int errorCode) {
        OooO0oO.OooO0o(result, errorCode);
    }

    @Override
    protected final void OooOOOO() {
        OooO0oO.OooOoOO();
    }

    final ArraySet OooOOo() {
        return this.OooO0o;
    }
}
