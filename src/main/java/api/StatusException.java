/*
 * ApiException subtype that adds no behaviour of its own; the message format comes from the
 * parent.
 */
package api;

import com.google.android.gms.common.api.Status;

public class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
