package com.ss.bluetooth.sscore.parse.common;

import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.parse.IParse;
import com.ss.bluetooth.ssenum.ParseType;

/**
 * Connect results and errors: the event carries an SSdkCode name, which goes to the connect
 * callback as the code.
 */
public class ErrorParse implements IParse {

    @Override
    public void doParse(String data, ICallback callback) {
        SSdkCode code;
        try {
            code = SSdkCode.valueOf(data);
        } catch (IllegalArgumentException | NullPointerException e) {
            EventCenter.log("error: " + data);
            return;
        }
        if (callback != null) {
            callback.onCall(code);
        }
    }

    @Override
    public ParseType getType() {
        return ParseType.error;
    }
}
