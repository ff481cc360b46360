/*
 * Wraps a remote IBinder as a SessionDataCallback under the ISessionStopCallback descriptor; it
 * adds no calls.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class SessionStopCallbackProxy extends o0ooOOo_2 implements SessionDataCallback {
    SessionStopCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.ISessionStopCallback");
    }
}
