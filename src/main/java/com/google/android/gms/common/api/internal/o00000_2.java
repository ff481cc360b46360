/*
 * Runs a group of API clients as one connection by passing every call to a swappable state object
 * held in OooOO0O. The object starts as oo000o_2 and becomes OooOo00_2 while connecting, OooOO0O_2
 * once connected, or oo000o_2 again after a failure. Each swap happens under the shared lock
 * OooO00o, then signals condition OooO0O0, which the blocking connect OooO() waits on. Callbacks
 * from the connection helpers (OooO0O0, OooO00o, OooO0OO) reach the current state under that same
 * lock. Queued tasks and runtime exceptions are posted to the o00000O0_2 handler as messages 1 and
 * 2.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import app.lifecycle.ClientConnectionHelper;
import app.lifecycle.ClientEndpoint;
import app.lifecycle.ClientFailureListener;
import app.lifecycle.CompletionListener;
import app.lifecycle.ConnectionController;
import lifecycle.ListenerRegistry;
import api.OooOo_2;
import app.client.o000000_2;

public final class o00000_2 implements ClientEndpoint, ClientFailureListener {
    private final com.google.android.gms.common.OooO0O0_2 OooO0Oo;
    final Lock OooO00o;
    private final Map OooO;
    final ListenerRegistry OooOOOO;
    /**
     * Failure saved by OooOOo0 and returned by OooO() when the wait ends without a connection;
     * stays null until the first failure.
     */
    private ConnectionResult OooOO0o = null;
    final Map OooO0o;
    /**
     * Replaced under the lock in OooOO0o, OooOOO0 and OooOOo0. It is volatile so readers that take
     * no lock, such as isConnected and OooOO0, see the latest state object.
     */
    volatile ConnectionController OooOO0O;
    private final Condition OooO0O0;
    /**
     * Cleared by disconnect, but only when the current state's disconnect returns true.
     */
    final Map OooO0oO = new HashMap();
    private final OooOo_2.OooO00o_2 OooOO0;
    private final o000000_2 OooO0oo;
    final o0OOO0o_2 OooOOO;
    private final Context OooO0OO;
    int OooOOO0;
    private final o00000O0_2 OooO0o0;

    public o00000_2(Context context, o0OOO0o_2 owner, Lock lock, Looper looper, com.google.android.gms.common.OooO0O0_2 apiAvailability, Map clients, o000000_2 clientSettings, Map apis, OooOo_2.OooO00o_2 clientFactory, ArrayList connectionHelpers, ListenerRegistry listenerRegistry) {
        this.OooO0OO = context;
        this.OooO00o = lock;
        this.OooO0Oo = apiAvailability;
        this.OooO0o = clients;
        this.OooO0oo = clientSettings;
        this.OooO = apis;
        this.OooOO0 = clientFactory;
        this.OooOOO = owner;
        this.OooOOOO = listenerRegistry;
        // Each helper reports its connection events back to this manager.
        int helperCount = connectionHelpers.size();
        // Every helper in the list gets this manager as its listener, so its connection events
        // come back to the state-forwarding callbacks below.
        for (int i = 0; i < helperCount; ++i) {
            Object helper = connectionHelpers.get(i);
            ((ClientConnectionHelper) helper).setListener(this);
        }
        this.OooO0o0 = new o00000O0_2(this, looper);
        // The condition comes from the same lock that guards the state swaps, so await releases
        // that lock while waiting and Condition rules require the waiter to hold it.
        this.OooO0O0 = lock.newCondition();
        // Starts in oo000o_2, the same state OooOOo0 installs after a failure.
        this.OooOO0O = new oo000o_2(this);
    }

    // Starts connecting and blocks until the attempt has finished.
    @Override
    public final ConnectionResult OooO() {
        this.connect();
        // Loops while the state is OooOo00_2, waking on the signalAll sent by each state swap. An
        // interrupt restores the thread's interrupt flag and returns code 15 without waiting any
        // longer.
        while (this.OooOO0()) {
            try {
                this.OooO0O0.await();
            } catch (InterruptedException interruptedException) {
                Thread.currentThread().interrupt();
                return new ConnectionResult(15, null);
            }
        }
        // After the wait, a connected state wins. Otherwise the saved failure is returned, or code
        // 13 if no failure was ever recorded.
        if (this.isConnected()) {
            return ConnectionResult.RESULT_SUCCESS;
        }
        if (this.OooOO0o != null) {
            return this.OooOO0o;
        }
        return new ConnectionResult(13, null);
    }

    /**
     * True only while the connecting state installed by OooOO0o is current.
     */
    public final boolean OooOO0() {
        return this.OooOO0O instanceof OooOo00_2;
    }

    @Override
    public final boolean isConnected() {
        return this.OooOO0O instanceof OooOO0O_2;
    }

    final void OooOO0O(o000000O_2 task) {
        // Message code 1 carries the task to the handler, so it runs on the handler's looper
        // thread rather than the caller's.
        Message message = this.OooO0o0.obtainMessage(1, task);
        this.OooO0o0.sendMessage(message);
    }

    final void OooOO0o() {
        this.OooO00o.lock();
        try {
            // The connecting state gets the settings, API map, availability checker, client
            // factory, lock and context, so it can create and connect the clients itself.
            OooOo00_2 connectingState = new OooOo00_2(this, this.OooO0oo, this.OooO, this.OooO0Oo, this.OooOO0, this.OooO00o, this.OooO0OO);
            this.OooOO0O = connectingState;
            this.OooOO0O.resume();
            // Threads woken in OooO() can only go on once the finally block unlocks, so they see
            // the state only after resume has run.
            this.OooO0O0.signalAll();
        } finally {
            this.OooO00o.unlock();
        }
    }

    final void OooOOO0() {
        this.OooO00o.lock();
        try {
            // The owner is notified before the connected state is installed. isConnected turns
            // true only after this call returns.
            this.OooOOO.OooOooO();
            OooOO0O_2 connectedState = new OooOO0O_2(this);
            this.OooOO0O = connectedState;
            this.OooOO0O.resume();
            this.OooO0O0.signalAll();
        } finally {
            this.OooO00o.unlock();
        }
    }

    final void OooOOOO(RuntimeException exception) {
        // Message code 2 carries the exception to the handler thread.
        Message message = this.OooO0o0.obtainMessage(2, exception);
        this.OooO0o0.sendMessage(message);
    }

    final void OooOOo0(ConnectionResult connectionResult) {
        this.OooO00o.lock();
        try {
            // The failure is stored before the state swap, so a waiter woken in OooO() finds it in
            // OooOO0o.
            this.OooOO0o = connectionResult;
            oo000o_2 disconnectedState = new oo000o_2(this);
            this.OooOO0O = disconnectedState;
            this.OooOO0O.resume();
            this.OooO0O0.signalAll();
        } finally {
            this.OooO00o.unlock();
        }
    }

    @Override
    public final OooO0O0_2 OooO0Oo(OooO0O0_2 apiMethod) {
        // Both entry points call OooOOoo on the method first. The current state then decides what
        // to do: enqueue here, execute in OooO0o. The returned object is whatever the state hands
        // back.
        apiMethod.OooOOoo();
        return this.OooOO0O.enqueue(apiMethod);
    }

    @Override
    public final OooO0O0_2 OooO0o(OooO0O0_2 apiMethod) {
        apiMethod.OooOOoo();
        return this.OooOO0O.execute(apiMethod);
    }

    @Override
    public final void connect() {
        this.OooOO0O.connect();
    }

    @Override
    public final void disconnect() {
        if (this.OooOO0O.disconnect()) {
            this.OooO0oO.clear();
        }
    }

    @Override
    public final void OooO0o0(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        // Each client's dump is indented two spaces deeper than the "mState=" line.
        String nestedPrefix = String.valueOf(prefix).concat("  ");
        printWriter.append(prefix).append("mState=").println(this.OooOO0O);
        // Lists each API key in OooO by its name, then dumps the client found in OooO0o under that
        // API's OooO00o() key.
        for (OooOo_2 api : (Set<OooOo_2>) this.OooO.keySet()) {
            printWriter.append(prefix).append(api.OooO0O0()).println(":");
            ((OooOo_2.OooOO0_2) this.OooO0o.get(api.OooO00o())).OooO0o0(nestedPrefix, fileDescriptor, printWriter, args);
        }
    }

    @Override
    public final boolean OooO0oo(CompletionListener listener) {
        // Ignores the listener and returns false in every case.
        return false;
    }

    @Override
    public final void OooO0O0(Bundle bundle) {
        this.OooO00o.lock();
        try {
            // Holding the lock keeps this callback from running in the middle of a state swap, so
            // it reaches the state object that is current.
            this.OooOO0O.onConnected(bundle);
            return;
        } finally {
            this.OooO00o.unlock();
        }
    }

    @Override
    public final void OooO00o(int n) {
        this.OooO00o.lock();
        try {
            this.OooOO0O.onConnectionSuspended(n);
            return;
        } finally {
            this.OooO00o.unlock();
        }
    }

    @Override
    public final void OooO0OO(ConnectionResult connectionResult, OooOo_2 api, boolean bl) {
        this.OooO00o.lock();
        try {
            this.OooOO0O.onConnectionFailed(connectionResult, api, bl);
            return;
        } finally {
            this.OooO00o.unlock();
        }
    }

    @Override
    public final void OooO0oO() {
    }
}
