/*
 * Reports completion of an operation, or failure with code and message.
 */
package app.device.api;

public interface CompletionCallback {
    void onSuccess();

    void onFail(int code, String message);
}
