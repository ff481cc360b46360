package app.device.api;

/**
 * Used for BLE check report upload. onSuccess receives the response data as a String.
 */
public interface ResultCallback {
    void onSuccess(Object data);

    void onFail(int code, String message);
}
