/*
 * Ties API clients to an activity's lifecycle under the callback key "AutoManageHelper". Clients
 * are kept in a SparseArray by id. Each is wrapped in OooO00o_2, which registers as the client's
 * failure listener and sends failures to the base OooOOO, so only one is resolved at a time. On
 * start, every client connects unless a failure is pending; on stop, each gets OooO0oo. A failure
 * that cannot be resolved removes its client and passes the result to the listener that client was
 * registered with.
 */
package com.google.android.gms.common.api.internal;

import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.ConnectionResult;

import app.lifecycle.ActivityWrapper;
import app.lifecycle.ConnectionFailureCallback;
import app.lifecycle.LifecycleHost;
import api.o00O0O_2;
import app.client.o0000O0_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class o000O00_2
extends o000O00O_2 {
    private final SparseArray OooO0o = new SparseArray();

    private o000O00_2(LifecycleHost lifecycleHost) {
        super(lifecycleHost);
        // Registering in the constructor is what lets a later OooOOo0 on the same host find this
        // instance instead of creating another.
        this.OooO00o.addCallback("AutoManageHelper", this);
    }

    public static o000O00_2 OooOOo0(ActivityWrapper activity) {
        LifecycleHost lifecycleHost = LifecycleCallback.OooO0Oo(activity);
        o000O00_2 helper = (o000O00_2) lifecycleHost.getCallback("AutoManageHelper", o000O00_2.class);
        if (helper != null) {
            return helper;
        }
        return new o000O00_2(lifecycleHost);
    }

    /**
     * The argument is a position in the array, not a client id; positions past the end yield null.
     */
    private final OooO00o_2 OooOo00(int n) {
        if (this.OooO0o.size() <= n) {
            return null;
        }
        return (OooO00o_2) this.OooO0o.get(this.OooO0o.keyAt(n));
    }

    @Override
    public void OooO00o(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        for (int i = 0; i < this.OooO0o.size(); ++i) {
            OooO00o_2 managedClient = this.OooOo00(i);
            if (managedClient == null) continue;
            printWriter.append(prefix).append("GoogleApiClient #").print(managedClient.OooO00o);
            printWriter.println(":");
            managedClient.OooO0O0.OooO(String.valueOf(prefix).concat("  "), fileDescriptor, printWriter, args);
        }
    }

    @Override
    public void OooOO0() {
        super.OooOO0();
        boolean started = this.OooO0O0;
        String clients = String.valueOf(this.OooO0o);
        // Capacity 14 covers "onStart " (8), the space (1) and "false" (5), plus the client list's
        // length.
        StringBuilder stringBuilder = new StringBuilder(clients.length() + 14);
        stringBuilder.append("onStart ").append(started).append(" ").append(clients);
        Log.d("AutoManageHelper", stringBuilder.toString());
        // Clients connect only when no failure is pending, so a resolution already under way is
        // not restarted.
        if (this.OooO0OO.get() == null) {
            for (int i = 0; i < this.OooO0o.size(); ++i) {
                OooO00o_2 managedClient = this.OooOo00(i);
                if (managedClient == null) continue;
                managedClient.OooO0O0.OooO0o();
            }
        }
    }

    @Override
    public void OooOO0O() {
        super.OooOO0O();
        for (int i = 0; i < this.OooO0o.size(); ++i) {
            OooO00o_2 managedClient = this.OooOo00(i);
            if (managedClient == null) continue;
            managedClient.OooO0O0.OooO0oo();
        }
    }

    @Override
    protected final void OooOOO0(ConnectionResult connectionResult, int n) {
        Log.w("AutoManageHelper", "Unresolved error while connecting client. Stopping auto-manage.");
        // A negative id, such as the -1 used when nothing was pending, is logged and nothing else
        // is done.
        if (n < 0) {
            Log.wtf("AutoManageHelper", "AutoManageLifecycleHelper received onErrorResolutionFailed callback but no failing client ID is set", new Exception());
            return;
        }
        OooO00o_2 managedClient = (OooO00o_2) this.OooO0o.get(n);
        if (managedClient != null) {
            // The client is removed and stopped before its listener hears of the failure, so it
            // will not reconnect on the next start.
            this.OooOOo(n);
            ConnectionFailureCallback failureCallback = managedClient.OooO0OO;
            if (failureCallback != null) {
                failureCallback.OooO0Oo(connectionResult);
            }
        }
    }

    @Override
    protected final void OooOOOO() {
        // Runs after a failure is cleared, reconnecting every managed client.
        for (int i = 0; i < this.OooO0o.size(); ++i) {
            OooO00o_2 managedClient = this.OooOo00(i);
            if (managedClient == null) continue;
            managedClient.OooO0O0.OooO0o();
        }
    }

    public final void OooOOo(int n) {
        OooO00o_2 managedClient = (OooO00o_2) this.OooO0o.get(n);
        // Removing an id that is not present does nothing; only a found wrapper is unregistered
        // from its client and then stopped.
        this.OooO0o.remove(n);
        if (managedClient != null) {
            managedClient.OooO0O0.OooOo0(managedClient);
            managedClient.OooO0O0.OooO0oo();
        }
    }

    public final void OooOOoo(int n, o00O0O_2 client, o00O0O_2.OooO0OO_2 failedListener) {
        // Rules: the client must be non-null and the id must not already be managed (indexOfKey <
        // 0). Capacity 54 is the 43-character message plus up to 11 characters for an int such as
        // -2147483648.
        o0000O0_2.OooOO0(client, "GoogleApiClient instance cannot be null");
        int n2 = this.OooO0o.indexOfKey(n);
        StringBuilder stringBuilder = new StringBuilder(54);
        stringBuilder.append("Already managing a GoogleApiClient with id ").append(n);
        o0000O0_2.OooOO0o(n2 < 0, stringBuilder.toString());
        o000O0Oo_2 holder = (o000O0Oo_2) this.OooO0OO.get();
        boolean started = this.OooO0O0;
        String holderText = String.valueOf(holder);
        StringBuilder stringBuilder2 = new StringBuilder(holderText.length() + 49);
        stringBuilder2.append("starting AutoManage for client ").append(n).append(" ").append(started).append(" ").append(holderText);
        Log.d("AutoManageHelper", stringBuilder2.toString());
        OooO00o_2 managedClient = new OooO00o_2(n, client, failedListener);
        this.OooO0o.put(n, managedClient);
        // A client connects at once only if the host has already started and no failure is
        // pending; otherwise the next OooOO0 connects it.
        if (this.OooO0O0 && holder == null) {
            String clientText = String.valueOf(client);
            StringBuilder stringBuilder3 = new StringBuilder(clientText.length() + 11);
            stringBuilder3.append("connecting ").append(clientText);
            Log.d("AutoManageHelper", stringBuilder3.toString());
            client.OooO0o();
        }
    }

    private final class OooO00o_2
    implements o00O0O_2.OooO0OO_2 {
        public final o00O0O_2 OooO0O0;
        public final o00O0O_2.OooO0OO_2 OooO0OO;
        public final int OooO00o;

        public OooO00o_2(int n, o00O0O_2 client, o00O0O_2.OooO0OO_2 failedListener) {
            this.OooO00o = n;
            this.OooO0O0 = client;
            this.OooO0OO = failedListener;
            // Registering in the constructor means a failure can reach OooO0Oo as soon as the
            // wrapper exists, before it is stored in the array.
            client.OooOo00(this);
        }

        @Override
        public final void OooO0Oo(ConnectionResult connectionResult) {
            String resultText = String.valueOf(connectionResult);
            StringBuilder stringBuilder = new StringBuilder(resultText.length() + 27);
            stringBuilder.append("beginFailureResolution for ").append(resultText);
            Log.d("AutoManageHelper", stringBuilder.toString());
            // Passing the client id lets the resolution result be routed back to this client in
            // OooOOO0.
            o000O00_2.this.OooOOO(connectionResult, this.OooO00o);
        }
    }
}
