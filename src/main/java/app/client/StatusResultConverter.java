/*
 * Adapts StatusResults.fromStatus to the StatusConverter interface, so it can be passed as a
 * converter object.
 */
package app.client;

import com.google.android.gms.common.api.Status;

import api.ApiException;

final class StatusResultConverter implements TaskUtils.StatusConverter {
    @Override // app.client.TaskUtils.StatusConverter
    public final ApiException fromStatus(Status status) {
        return StatusResults.fromStatus(status);
    }
}
