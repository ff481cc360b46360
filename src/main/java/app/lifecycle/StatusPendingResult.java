/*
 * Builds a pending result from a GoogleApiClient. On failure no separate result object is needed,
 * because the Status it receives is returned unchanged as the result.
 */
package app.lifecycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

/**
 * {@link BasePendingResult} whose failed result is the {@link Status} itself.
 */
public class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(GoogleApiClient mGoogleApiClient) {
        super(mGoogleApiClient);
    }

    @Override
    protected Result createFailedResult(Status status) {
        return status;
    }
}
