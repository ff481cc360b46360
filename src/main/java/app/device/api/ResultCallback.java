package app.device.api;

/**
 * Used for BLE check report upload (onSuccess receives the response data as a String) and for
 * scale plans (the plan the scale holds).
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFail(int code, String message);
}
