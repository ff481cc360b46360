/*
 * Tap operation that computes circumference standards locally, changes the device unit by command,
 * and stores a listener for tap results under CBType.tapResult.
 */
package com.ss.bluetooth.sscore.operation;

import com.example.jnipack.Circumference;
import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsTapStandardInfo;
import com.ss.bluetooth.data.XsTapTestInfo;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.command.Command;
import com.ss.bluetooth.sscore.command.CommandUtils;
import com.ss.bluetooth.ssenum.CBType;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.utils.FormulasHelper;

public class TapOperation extends ScaleOperation<XsTapTestInfo> {

    /**
     * Computes synchronously through FormulasHelper and calls back on the caller's thread; nothing
     * is sent to the device.
     */
    public void calcCircumferenceAlgDecode(String algC, XsUserInfo userTapInfo, Circumference circumference, ICallback<XsTapStandardInfo> callback) {
        XsTapStandardInfo date = FormulasHelper.instance.calcCircumferenceAlgDecode(circumference, userTapInfo);
        callback.onCall(date);

    }
    public void changeUnit(String desc, int unit, ICallback<SSdkCode> callback) {
        Command command = CommandUtils.createTapChangeUnit(unit);
        // The callback is stored under the command's key before sending, so it is already in place
        // when the reply arrives.
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void setMeasureCallback(ICallback<XsTapTestInfo> callback) {
        putCallback(CBType.tapResult,callback);

    }

}
