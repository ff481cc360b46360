package com.google.android.gms.internal.fitness;

import com.google.android.gms.common.api.Status;

import api.GoogleApiClient;
import api.Result;

import app.client.Preconditions;

abstract class OooOOOO_2 extends OooOOO0_2 {
    OooOOOO_2(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    protected Result OooO0oo(Status status) {
        // Throws IllegalStateException when status.OooOOoo() is true. Otherwise the Status itself
        // serves as the Result.
        Preconditions.checkState(!status.OooOOoo());
        return status;
    }
}
