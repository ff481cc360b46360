/*
 * Wraps a remote IBinder as a FitnessCallbackBase under the IListSubscriptionsCallback descriptor;
 * it adds no calls.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class ListSubscriptionsCallbackProxy extends o0ooOOo_2 implements FitnessCallbackBase {
    ListSubscriptionsCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IListSubscriptionsCallback");
    }
}
