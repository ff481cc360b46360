package com.ss.bluetooth.callback;

/**
 * One-method callback through which the SDK hands every result to its caller.
 */
public interface ICallback<T> {
    void onCall(T t);
}
