/*
 * Wraps a remote IBinder as a SessionReadCallback under the ISessionReadCallback descriptor; it
 * adds no calls.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class SessionReadCallbackProxy extends o0ooOOo_2 implements SessionReadCallback {
    SessionReadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.ISessionReadCallback");
    }
}
