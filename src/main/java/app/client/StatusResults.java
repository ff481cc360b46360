/*
 * Builds a StatusException when the status carries a resolution, otherwise a plain ApiException.
 */
package app.client;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import api.StatusException;

public abstract class StatusResults {
    public static ApiException fromStatus(Status status) {
        return status.hasResolution() ? new StatusException(status) : new ApiException(status);
    }
}
