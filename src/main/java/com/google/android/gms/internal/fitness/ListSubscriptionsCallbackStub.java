/*
 * Base stub for the list-subscriptions callback, with a static method that turns an IBinder into a
 * FitnessCallbackBase.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ListSubscriptionsCallbackStub extends OooO00o_2 implements FitnessCallbackBase {

    /**
     * Returns null for a null binder and the local object when the binder implements the interface
     * in this process. In every other case it returns a new proxy.
     */
    public static FitnessCallbackBase asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IListSubscriptionsCallback");
        if (queryLocalInterface instanceof FitnessCallbackBase) {
            return (FitnessCallbackBase) queryLocalInterface;
        }
        return new ListSubscriptionsCallbackProxy(iBinder);
    }

    protected ListSubscriptionsCallbackStub() {
        super("com.google.android.gms.fitness.internal.IListSubscriptionsCallback");
    }
}
