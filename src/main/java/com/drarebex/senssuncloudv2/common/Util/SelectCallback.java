package com.drarebex.senssuncloudv2.common.Util;

/**
 * Hears the choice confirmed in a dialog.
 */
public interface SelectCallback<T> {
    void onConfirm(T value);

    void OnCancel(String message, Exception e);
}
