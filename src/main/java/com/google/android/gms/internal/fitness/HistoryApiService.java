package com.google.android.gms.internal.fitness;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.fitness.request.zzl;

/**
 * The Google Fit history service interface ("com.google.android.gms.fitness.internal.IGoogleFitHistoryApi")
 * that HistoryApiProxy sends its requests through.
 */
public interface HistoryApiService extends IInterface {
    void requestHistory(zzl request) throws RemoteException;
}
