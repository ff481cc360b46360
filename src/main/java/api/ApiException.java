/*
 * Checked exception holding a Status; its message is the code, a colon and the status message, for
 * example "8: " when the message is null.
 */
package api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    protected final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }
}
