/*
 * Local status callback that passes each Status it receives straight to a wrapped ResultCallback.
 */
package com.google.android.gms.internal.fitness;

import com.google.android.gms.common.api.Status;

import app.lifecycle.ResultCallback;

public final class StatusCallbackAdapter extends StatusCallbackStub {
    private final ResultCallback callback;

    public StatusCallbackAdapter(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(Status status) {
        // A null callback given to the constructor fails only here, when a result arrives.
        this.callback.onResult(status);
    }
}
