/*
 * Turns a height-result JSON packet into an XsHeightTestInfo and delivers it to the persistent
 * heightData callback of every operation on the shared Bluetooth context. Only the ReceiveCmd
 * entry point does any work, and only for U_HT_RESULT; other commands return without effect.
 */
package com.ss.bluetooth.sscore.parse;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsHeightTestInfo;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.blestate.BluetoothContext;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.ParseType;
import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HeightParse implements IParse{
    @Override
    public void doParse(String data, ICallback callback) {
    }

    @Override
    public void doParse(String json, ReceiveCmd cmd) {
        try {
            JSONObject jsonObject= new JSONObject(json);
            EventCenter.log(json);
            BluetoothContext bluetoothContext=SdkPresenter.getInstance().getContext();

            bluetoothContext.getOpType();
            List<ScaleOperation> operations=bluetoothContext.getOperationList();
            switch (cmd){
                case U_HT_RESULT: {
                    XsHeightTestInfo info=new XsHeightTestInfo();
                    // Missing fields fall back to height "0.0", unit 0, and false for both flags.
                    info.height = jsonObject.optString("height","0.0");
                    info.unit = jsonObject.optInt("unit");
                    info.overload = jsonObject.optBoolean("overload",false);
                    info.pow = jsonObject.optBoolean("pow",false);
                    if(!operations.isEmpty()){
                        for (ScaleOperation operation : operations) {
                            if(operation!=null){
                                // Persistent callbacks are fetched per operation, so the listener
                                // on each open operation gets the same info object.
                                ICallback cb = operation.getPersistenceTypeCallback(CBType.heightData);
                                if(cb!=null){
                                    cb.onCall(info);
                                }
                            }
                        }
                    }
                    break;
                }
                default:
                    return;
            }
        } catch (JSONException e) {
            // A malformed packet surfaces as a RuntimeException, which
            // DefaultParse.doParseForDevice catches and logs.
            throw new RuntimeException(e);
        }
    }


    @Override
    public ParseType getType() {
        return ParseType.height;
    }
}
