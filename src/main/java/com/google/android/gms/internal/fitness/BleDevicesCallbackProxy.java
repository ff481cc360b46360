/*
 * Wraps a remote IBinder as a BleDevicesCallback, handing the descriptor string to its superclass;
 * it adds no calls.
 */
package com.google.android.gms.internal.fitness;

import android.os.IBinder;

public final class BleDevicesCallbackProxy extends o0ooOOo_2 implements BleDevicesCallback {
    BleDevicesCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.ble.IBleDevicesCallback");
    }
}
