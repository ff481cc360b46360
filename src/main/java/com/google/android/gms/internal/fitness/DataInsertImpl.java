/*
 * Checks a data set, then queues its insertion on a GoogleApiClient and returns the pending
 * result.
 */
package com.google.android.gms.internal.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.internal.Preconditions;
import fitnessapi.DataInsertApi;

import com.google.android.gms.fitness.data.DataSet;

public final class DataInsertImpl implements DataInsertApi {
    @Override
    public final PendingResult insert(GoogleApiClient googleApiClient, DataSet dataSet) {
        Preconditions.checkNotNull(dataSet, "Must set the data set");
        // Rejects the data set when OooOOoo() returns an empty collection.
        Preconditions.checkArgument(!dataSet.OooOOoo().isEmpty(), "Cannot use an empty data set");
        // Requires OooOoOO() on the data set's OooOo00() to be non-null.
        Preconditions.checkNotNull(dataSet.OooOo00().OooOoOO(), "Must set the app package name for the data source");
        // The operation is queued on the client, not run here, and the false flag is passed
        // through unchanged.
        return googleApiClient.enqueue(new DataSetInsertOperation(this, googleApiClient, dataSet, false));
    }
}
