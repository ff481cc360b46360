/*
 * Result of an asynchronous operation: a failure code and message, or a success object.
 */
package app.circumference;

public interface CircumferenceCallback {
    void onFail(int code, String msg);

    void onSuccess(Object o);
}
