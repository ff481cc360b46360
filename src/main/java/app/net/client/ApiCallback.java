/*
 * Callback contract that receives either a typed result or an error code with a message.
 */
package app.net.client;

public interface ApiCallback<T> {
    void onSuccess(T data);
    void onFail(int errorCode, String errorMessage);
}
