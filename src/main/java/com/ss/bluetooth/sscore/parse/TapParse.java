/*
 * Handles tape-measure packets. A U_TAP_RESULT packet becomes an XsTapTestInfo that is sent to
 * each operation's persistent tapResult callback. Every other command is treated as the answer to
 * a unit change: it is acknowledged to the device and reported to the callbacks registered for
 * D_TAP_CHANGE_UNIT.
 */
package com.ss.bluetooth.sscore.parse;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsTapTestInfo;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.blestate.BluetoothContext;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.ParseType;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;
import com.ss.bluetooth.ssenum.cmd.SendCmd;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TapParse  implements IParse{


    @Override
    public void doParse(String data, ICallback callback) {

    }

    @Override
    public void doParse(String json, ReceiveCmd cmd) {
        try {
            JSONObject jsonObject= new JSONObject(json);
            BluetoothContext bluetoothContext=SdkPresenter.getInstance().getContext();
            bluetoothContext.getOpType();
            List<ScaleOperation> operations=bluetoothContext.getOperationList();
            // Computed for every packet but used only in the unit-change branch, where a null
            // mapping skips the reply.
            SendCmd sendCmd1 =ReceiveCmd.mapToSend(cmd);
            if(cmd==ReceiveCmd.U_TAP_RESULT){
                // Absent fields give an empty length, unit 0, and lockTag false.
                String length = jsonObject.optString("length");
                int unit = jsonObject.optInt("unit");
                boolean lockTag = jsonObject.optBoolean("lockTag");
                XsTapTestInfo info=new XsTapTestInfo(length, unit,lockTag);
                for (ScaleOperation operation : operations) {
                    ICallback cb = operation.getPersistenceTypeCallback(CBType.tapResult);
                    if(cb!=null){
                        cb.onCall(info);
                    }
                }
            }else{
                if(sendCmd1!=null) SdkPresenter.getInstance().reply(sendCmd1);
                // A missing result field reads as false, so the callback receives
                // TAPE_MEASURE_UNIT_UNSUPPORTED; only an explicit true yields SUCCESS.
                boolean result = jsonObject.optBoolean("result");
                SSdkCode code=SSdkCode.TAPE_MEASURE_UNIT_UNSUPPORTED;
                if(result){
                    code=SSdkCode.SUCCESS;
                }
                for (ScaleOperation operation : operations) {
                    // The callback is looked up under D_TAP_CHANGE_UNIT, whichever non-result
                    // command arrived.
                    ICallback cb = operation.getCommandTypeCallback(SendCmd.D_TAP_CHANGE_UNIT);
                    if(cb!=null){
                        cb.onCall(code);
                    }
                }
            }
        } catch (JSONException e) {
            // Parse failures become a RuntimeException, which DefaultParse.doParseForDevice logs.
            throw new RuntimeException(e);
        }
    }



    @Override
    public ParseType getType() {
        return ParseType.tap;
    }
}
