/*
 * Receives one asynchronous result: the data on success, or a code and message on failure.
 */
package app.resources;

public interface RequestCallback<T> {
    void onSuccess(T data);
    void onFail(int code,String message);
}
