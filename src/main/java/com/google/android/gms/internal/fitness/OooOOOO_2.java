/*
 * Extends OooOOO0_2 so that OooO0oo turns a Status into a Result by returning the same object, and
 * it accepts only unsuccessful statuses.
 */
package com.google.android.gms.internal.fitness;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.internal.Preconditions;

abstract class OooOOOO_2 extends OooOOO0_2 {
    OooOOOO_2(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    protected Result OooO0oo(Status status) {
        // A successful status fails this check with IllegalStateException.
        Preconditions.checkState(!status.isSuccess());
        return status;
    }
}
