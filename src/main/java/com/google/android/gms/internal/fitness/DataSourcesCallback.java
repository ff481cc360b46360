/*
 * Binder callback that delivers a list of data sources as a DataSourcesResult.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.fitness.result.DataSourcesResult;

public interface DataSourcesCallback extends IInterface {
    void onDataSourcesResult(DataSourcesResult dataSourcesResult) throws RemoteException;
}
