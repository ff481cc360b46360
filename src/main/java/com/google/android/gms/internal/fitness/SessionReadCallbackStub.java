/*
 * Base stub for the session-read callback, with a static method that turns an IBinder into a
 * SessionReadCallback.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;

public abstract class SessionReadCallbackStub extends OooO00o_2 implements SessionReadCallback {

    /**
     * Null gives null, and a binder in this process that implements SessionReadCallback is
     * returned directly. Any other binder gets a new SessionReadCallbackProxy.
     */
    public static SessionReadCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.ISessionReadCallback");
        if (queryLocalInterface instanceof SessionReadCallback) {
            return (SessionReadCallback) queryLocalInterface;
        }
        return new SessionReadCallbackProxy(iBinder);
    }

    protected SessionReadCallbackStub() {
        super(null);
    }
}
