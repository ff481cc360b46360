package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;

public abstract class SessionStopCallbackStub extends OooO00o_2 implements SessionDataCallback {

    /**
     * A null binder yields null. A same-process binder returns its local SessionDataCallback, and any
     * other binder gets SessionStopCallbackProxy.
     */
    public static SessionDataCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.ISessionStopCallback");
        if (queryLocalInterface instanceof SessionDataCallback) {
            return (SessionDataCallback) queryLocalInterface;
        }
        return new SessionStopCallbackProxy(iBinder);
    }

    protected SessionStopCallbackStub() {
        super(null);
    }
}
