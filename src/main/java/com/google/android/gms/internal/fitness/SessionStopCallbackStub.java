package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;

public abstract class SessionStopCallbackStub extends FitnessBinderStub implements BleCallback {

    /**
     * A null binder yields null. A same-process binder returns its local BleCallback, and any
     * other binder gets SessionStopCallbackProxy.
     */
    public static BleCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.ISessionStopCallback");
        if (queryLocalInterface instanceof BleCallback) {
            return (BleCallback) queryLocalInterface;
        }
        return new SessionStopCallbackProxy(iBinder);
    }

    protected SessionStopCallbackStub() {
        super(null);
    }
}
