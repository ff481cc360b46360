/*
 * Adds result-weight and temporary-weight listener setters, each stored under its CBType key; the
 * constructor's extra register call still leaves one list entry, since the manager removes an
 * existing entry before adding.
 */
package com.ss.bluetooth.sscore.operation;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.ssenum.CBType;

public abstract class BodyScaleOperation<T> extends ScaleOperation<T> {
    public BodyScaleOperation(){
        register();
    }
    public void setResultWeightCallback(ICallback<T> callback) {
        putCallback(CBType.resultWeight,callback);
    }

    public void setTempWeightCallback(ICallback<T> callback) {
        putCallback(CBType.tempWeight,callback);
    }
}
