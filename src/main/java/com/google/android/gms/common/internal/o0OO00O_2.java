/*
 * Shares one service binding among several callers. Each caller's ServiceConnection is kept in a
 * map, a single bind is issued through the owning o0O0O00_2, and the system's connect and
 * disconnect events are passed on to every registered connection. The int state starts at 2,
 * becomes 3 while OooO0o0 binds, and becomes 1 once onServiceConnected runs. It returns to 2 after
 * a failed bind, an explicit unbind or a disconnect. A successful bind posts message 1, keyed by
 * the connection key, on the owner's handler after the owner's delay, and every later event
 * removes it.
 */
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import app.client.o000OOo0_2;
import app.client.o0O0ooO_2;

final class o0OO00O_2 implements ServiceConnection, o0O0ooO_2 {
    private final o000OOo0_2 OooO0o0;
    /**
     * Keys are the callers' connections and values are the connections actually notified, so
     * OooO0Oo can register a value different from its key.
     */
    private final Map OooO00o;
    final o0O0O00_2 OooO0oO;
    private boolean OooO0OO;
    private int OooO0O0;
    private IBinder OooO0Oo;
    private ComponentName OooO0o;

    public o0OO00O_2(o0O0O00_2 owner, o000OOo0_2 connectionKey) {
        this.OooO0oO = owner;
        this.OooO0o0 = connectionKey;
        this.OooO00o = new HashMap();
        this.OooO0O0 = 2;
    }

    /**
     * Unbinding does not clear the map, so this stays false until callers are removed through
     * OooO0o.
     */
    public final boolean OooO() {
        return this.OooO00o.isEmpty();
    }

    public final int OooO00o() {
        return this.OooO0O0;
    }

    public final ComponentName OooO0O0() {
        return this.OooO0o;
    }

    public final IBinder OooO0OO() {
        return this.OooO0Oo;
    }

    /**
     * Adding the same key again replaces its value, so each key is notified once; the String
     * argument is unused.
     */
    public final void OooO0Oo(ServiceConnection conn, ServiceConnection serviceConnection2, String str) {
        this.OooO00o.put(conn, serviceConnection2);
    }

    public final void OooO0o(ServiceConnection conn, String str) {
        this.OooO00o.remove(conn);
    }

    public final void OooO0o0(String str, Executor executor) {
        // State becomes 3 before binding, so a bind in progress is visible while the call below
        // runs.
        this.OooO0O0 = 3;
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        // Unsafe intent launches are permitted only when this check holds; the finally block
        // restores the saved policy whether the bind succeeds, fails or throws.
        if (util.OooOOOO_2.OooOO0o()) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            o0O0O00_2 supervisor = this.OooO0oO;
            boolean bindResult = o0O0O00_2.OooO(supervisor).OooO0OO(o0O0O00_2.OooO0oO(supervisor), str, this.OooO0o0.OooO0O0(o0O0O00_2.OooO0oO(supervisor)), this, 4225, executor);
            this.OooO0OO = bindResult;
            if (bindResult) {
                // The message object is the connection key, so removeMessages(1, key) elsewhere
                // cancels only this connection's pending message.
                Message obtainMessage = o0O0O00_2.OooO0oo(this.OooO0oO).obtainMessage(1, this.OooO0o0);
                o0O0O00_2.OooO0oo(this.OooO0oO).sendMessageDelayed(obtainMessage, o0O0O00_2.OooO0o(this.OooO0oO));
                return;
            }
            // On a failed bind the state goes back to 2 and an unbind is still attempted.
            this.OooO0O0 = 2;
            try {
                o0O0O00_2 owningSupervisor = this.OooO0oO;
                o0O0O00_2.OooO(owningSupervisor).OooO0O0(o0O0O00_2.OooO0oO(owningSupervisor), this);
            } catch (IllegalArgumentException unused) {
                // ignored: the connection was not registered
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    public final void OooO0oO(String str) {
        o000OOo0_2 key = this.OooO0o0;
        // The pending message is cancelled first so it does not fire later for a connection
        // already released.
        o0O0O00_2.OooO0oo(this.OooO0oO).removeMessages(1, key);
        o0O0O00_2 supervisor = this.OooO0oO;
        o0O0O00_2.OooO(supervisor).OooO0O0(o0O0O00_2.OooO0oO(supervisor), this);
        this.OooO0OO = false;
        this.OooO0O0 = 2;
    }

    public final boolean OooO0oo(ServiceConnection serviceConnection) {
        return this.OooO00o.containsKey(serviceConnection);
    }

    public final boolean OooOO0() {
        return this.OooO0OO;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding is handled exactly like a disconnect.
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Runs under the owner's lock, so the binder, component and state change together for
        // other code holding that lock; state becomes 1 only after every registered connection has
        // been told.
        synchronized (o0O0O00_2.OooOO0(this.OooO0oO)) {
            o0O0O00_2.OooO0oo(this.OooO0oO).removeMessages(1, this.OooO0o0);
            this.OooO0Oo = iBinder;
            this.OooO0o = componentName;
            Iterator it = this.OooO00o.values().iterator();
            while (it.hasNext()) {
                ((ServiceConnection) it.next()).onServiceConnected(componentName, iBinder);
            }
            this.OooO0O0 = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (o0O0O00_2.OooOO0(this.OooO0oO)) {
            o0O0O00_2.OooO0oo(this.OooO0oO).removeMessages(1, this.OooO0o0);
            this.OooO0Oo = null;
            // The component is kept while the binder is cleared, so OooO0O0 still returns the last
            // component after a disconnect.
            this.OooO0o = componentName;
            Iterator it = this.OooO00o.values().iterator();
            while (it.hasNext()) {
                ((ServiceConnection) it.next()).onServiceDisconnected(componentName);
            }
            this.OooO0O0 = 2;
        }
    }
}
