package com.drarebex.senssuncloudv3.bean;

/**
 * Error body of the cloud service ({errcode, message}), read from failed HTTP responses.
 */
public class ResponseMessage {
    public String errcode;
    public String message;

    @Override
    public String toString() {
        return "ResponseMessage{errcode='" + errcode + "', message='" + message + "'}";
    }
}
