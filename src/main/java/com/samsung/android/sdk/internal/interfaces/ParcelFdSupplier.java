/*
 * Supplies a ParcelFileDescriptor for a name and mode, letting failures surface as
 * RemoteException.
 */
package com.samsung.android.sdk.internal.interfaces;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface ParcelFdSupplier {
    ParcelFileDescriptor get(String name, String mode) throws RemoteException;
}
