package com.drarebex.net.xs;

/**
 * Body of the device and feedback services: errorCode 0 means success and data carries the
 * result; otherwise message, or errorMsg when message is empty, tells why.
 */
public class XsNetBaseNetData<T> {
    private int errorCode;
    private String message;
    private String errorMsg;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "XsNetBaseNetData{errorCode=" + errorCode + ", message='" + message + "', errorMsg='" + errorMsg + "', data=" + data + "}";
    }
}
