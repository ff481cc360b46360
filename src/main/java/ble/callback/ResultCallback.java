/*
 * Callback pair: onSuccess carries any result object, and onFail carries an int code and a
 * message.
 */
package ble.callback;

public interface ResultCallback {

    void onSuccess(Object o);

    void onFail(int code, String message);

}
