/*
 * Baby scale operations that each build a command with CommandUtils, store the callback under that
 * command's key and send it through SdkPresenter. When the current context is a
 * SimulateConnectionContext, every method except syncDate answers at once with UNSUPPORTED_DEVICE
 * and sends nothing. Answers are wrapped in XsBaseData.
 */
package com.ss.bluetooth.sscore.operation.baby;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsBabyFuncInfo;
import com.ss.bluetooth.data.XsBabyHistoryTestInfo;
import com.ss.bluetooth.data.XsBabyTestInfo;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.blestate.SimulateConnectionContext;
import com.ss.bluetooth.sscore.command.Command;
import com.ss.bluetooth.sscore.command.CommandUtils;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.drarebex.weight.model.constant.SSdkCode;

public class BabyBLEOperation extends ScaleOperation<XsBaseData<XsBabyTestInfo>> {
    public void changeUnit(String desc, int unit, ICallback<XsBaseData<SSdkCode>> callback) {
        // A simulated connection cannot carry the command, so the caller gets UNSUPPORTED_DEVICE
        // as both response data and code, synchronously, and the method returns before anything is
        // stored.
        if(SdkPresenter.getInstance().getContext() instanceof SimulateConnectionContext){
            XsBaseData<SSdkCode> data = new XsBaseData<>();
            data.setResponseData(SSdkCode.UNSUPPORTED_DEVICE);
            data.setCode(SSdkCode.UNSUPPORTED_DEVICE.getCode());
            callback.onCall(data);
            return;
        }
        Command command = CommandUtils.babyChangeUnit(unit);
        // Registering before sending keeps the callback in place for the reply; a second unit
        // change before that reply replaces the earlier callback.
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void changeUser(String desc, int userId, ICallback<XsBaseData<SSdkCode>> callback) {
        if(SdkPresenter.getInstance().getContext() instanceof SimulateConnectionContext){
            XsBaseData<SSdkCode> data = new XsBaseData<>();
            data.setResponseData(SSdkCode.UNSUPPORTED_DEVICE);
            data.setCode(SSdkCode.UNSUPPORTED_DEVICE.getCode());
            callback.onCall(data);
            return;
        }
        Command command = CommandUtils.babyChangeUser(userId);
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void getSupportFunc(String desc, ICallback<XsBaseData<XsBabyFuncInfo>> callback) {
        if(SdkPresenter.getInstance().getContext() instanceof SimulateConnectionContext){
            XsBaseData<XsBabyFuncInfo> data = new XsBaseData<>();
            // Only the code is set here; the response data stays unset because its type is a
            // function-info object, which cannot hold an SSdkCode.
            data.setCode(SSdkCode.UNSUPPORTED_DEVICE.getCode());
            callback.onCall(data);
            return;
        }
        Command command = CommandUtils.babyFunc();
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void holdWeight(String desc, ICallback<XsBaseData<SSdkCode>> callback) {
        if(SdkPresenter.getInstance().getContext() instanceof SimulateConnectionContext){
            XsBaseData<SSdkCode> data = new XsBaseData<>();
            data.setResponseData(SSdkCode.UNSUPPORTED_DEVICE);
            data.setCode(SSdkCode.UNSUPPORTED_DEVICE.getCode());
            callback.onCall(data);
            return;
        }
        // Holding the weight is sent as the lock command from CommandUtils.
        Command command = CommandUtils.lock();
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void syncDate(String desc, int year, int month, int day, int hour, int minute, ICallback<XsBaseData<SSdkCode>> callback) {
        // There is no simulated-context check here, so the date command is sent whatever the
        // connection type.
        Command command = CommandUtils.babySyncDate(year,month,day,hour,minute);
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }

    public void syncHistory(String desc, int userId, ICallback<XsBaseData<XsBabyHistoryTestInfo>> callback) {
        if(SdkPresenter.getInstance().getContext() instanceof SimulateConnectionContext){
            XsBaseData<XsBabyHistoryTestInfo> data = new XsBaseData<>();
            // As in getSupportFunc, only the code is set, because the history type cannot hold an
            // SSdkCode.
            data.setCode(SSdkCode.UNSUPPORTED_DEVICE.getCode());
            callback.onCall(data);
            return;
        }
        // History is requested for the user id exactly as passed; its value is not checked here.
        Command command = CommandUtils.syncBabyHistory(userId);
        putCmd(command.getCmd(),callback);
        SdkPresenter.getInstance().sendCommand(command);
    }
}
