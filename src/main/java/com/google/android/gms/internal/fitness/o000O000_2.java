/*
 * Typed history interface that OooO0OO_2 casts to; its one call, OooO0oo, sends a zzl and may
 * throw RemoteException.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.fitness.request.zzl;

public interface o000O000_2 extends IInterface {
    void OooO0oo(zzl request) throws RemoteException;
}
