/*
 * Callback for asynchronous operations: a result object on success, or a code and message on
 * failure.
 */
package app.user2;

public interface ResultCallback {

    void onSuccess(Object o);

    void onFail(int code, String msg);
}
