/*
 * Height operation whose measure listener is stored under CBType.heightData, next to the weight
 * listeners it inherits from the body scale base.
 */
package com.ss.bluetooth.sscore.operation;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsHeightTestInfo;
import com.ss.bluetooth.ssenum.CBType;

public class HeightOperation extends BodyScaleOperation<XsHeightTestInfo> {

    public void setMeasureCallback(ICallback<XsHeightTestInfo> callback) {
        putCallback(CBType.heightData,callback);

    }

}
