/*
 * Result callback: onSuccess with an untyped result, or onFail with a code and message.
 */
package app.weight;

public interface UploadCallback {
    void onSuccess(Object result);

    void onFail(int code, String message);
}
