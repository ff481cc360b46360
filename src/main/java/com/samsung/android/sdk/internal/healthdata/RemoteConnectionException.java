package com.samsung.android.sdk.internal.healthdata;

/**
 * A RemoteConnectionException signals that a remote error occurs while accessing
 * the health platform data.
 */
@SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
public class RemoteConnectionException extends IllegalStateException {

    // Unchecked, so callers through the resolver need not declare it.
    public RemoteConnectionException(Throwable cause) {
        super("A remote-invocation error occurs on the connection", cause);
    }

    public RemoteConnectionException(String message) {
        super(message);
    }
}
