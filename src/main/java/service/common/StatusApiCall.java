/*
 * Base call whose Result type is Status.
 */
package service.common;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

abstract class StatusApiCall extends CommonApiCall {
    public StatusApiCall(GoogleApiClient client) {
        super(client);
    }

    @Override
    public Result createFailedResult(Status status) {
        // A failure Status doubles as the failed Result, because Status implements Result.
        return status;
    }
}
