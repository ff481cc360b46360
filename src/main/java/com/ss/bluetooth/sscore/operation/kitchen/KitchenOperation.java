/*
 * Sends kitchen-scale commands: changing the display unit, querying the supported units, and
 * zeroing. Each method builds a Command through CommandUtils, registers the callback under that
 * command's key with putCmd, and only then sends it through SdkPresenter. This order puts the
 * callback in place before the scale can answer.
 */
package com.ss.bluetooth.sscore.operation.kitchen;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.command.Command;
import com.ss.bluetooth.sscore.command.CommandUtils;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.drarebex.weight.model.constant.SSdkCode;

/**
 * @Description : 秤接口,封装基础接口
 */
public abstract class KitchenOperation<T> extends ScaleOperation<T> {
    public void changeUnit(String macOrName, int unit, ICallback<SSdkCode> cb) {
        Command command = CommandUtils.kitchenChangeUnit(unit);
        putCmd(command.getCmd(), cb);
        SdkPresenter.getInstance().sendCommand(command);
    }

    /**
     * The callback receives the supported units as an int array wrapped in XsBaseData.
     */
    public void getSupportUnits(String macOrName, ICallback<XsBaseData<int[]>> cb) {
        Command command = CommandUtils.getKitchenSupportUnits();
        putCmd(command.getCmd(), cb);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void zeroClearing(String macOrName, ICallback<SSdkCode> cb) {
        Command command = CommandUtils.zeroClearing();
        putCmd(command.getCmd(), cb);
        SdkPresenter.getInstance().sendCommand(command);
    }
}
