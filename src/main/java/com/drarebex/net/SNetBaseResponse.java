/*
 * Holds the error code and message a server reply carries; a code of 0 counts as success, and a
 * missing message is replaced by the code's text.
 */
package com.drarebex.net;

import android.text.TextUtils;

public class SNetBaseResponse {
    private int errcode;
    private String errMsg;

    public String getErrMsg() {
        // A null or empty errMsg yields the code as text; for example, errcode -3 gives "-3", so
        // callers get a string even when the server sent no message.
        if (TextUtils.isEmpty(errMsg)){
            return String.valueOf(errcode);
        }
        return errMsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public boolean isSuccess() {
        return errcode == 0;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    @Override
    public String toString() {
        return "SNetBaseResponse{" +
                "errcode=" + errcode +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
