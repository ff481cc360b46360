/*
 * Binder interface for a sensor service with three calls: find data sources, register a sensor
 * request and unregister one. Each call answers through a callback.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.fitness.service.FitnessSensorServiceRequest;

public interface FitnessSensorService extends IInterface {
    void findDataSources(zzeq request, DataSourcesCallback dataSourcesCallback) throws RemoteException;

    void register(FitnessSensorServiceRequest fitnessSensorServiceRequest, StatusCallback statusCallback) throws RemoteException;

    void unregister(zzes request, StatusCallback statusCallback) throws RemoteException;
}
