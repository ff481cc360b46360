/*
 * Generic envelope that pairs a payload of any type with an int status code; code starts at 0 and
 * the payload stays null until it is set.
 */
package com.ss.bluetooth.data;

public class XsBaseData<T> {
    T responseData;

    int code = 0;

    public int getCode() {
        return code;
    }

    public T getResponseData() {
        return responseData;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }

    @Override
    public String toString() {
        return "XsBaseData{" + "code=" + code + ", data=" + responseData + '}';
    }
}
