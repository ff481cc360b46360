/*
 * Base class for handlers that only report a device "state" number. execute first runs the
 * subclass's two-argument hook with the message and body array. It then sends the state, which
 * defaults to 0, wrapped in XsBaseData, to every command callback found for targetCmd. If the
 * message is null it returns at once, with no hook and no callbacks. If operationList is null the
 * hook still runs but no callback is made.
 */
package com.ss.bluetooth.sscore.parse.scale.handler;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.ssenum.OpType;
import com.ss.bluetooth.ssenum.cmd.SendCmd;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbStateHandler implements BodyParseHandler {

    abstract  void execute(JSONObject data,JSONArray bodyArray);
    @Override
    public void execute(JSONObject data, JSONArray bodyArray, List<ScaleOperation> operationList, SendCmd targetCmd, XsUserInfo userInfo, OpType type) throws JSONException {
        if(data==null){return ;}
        int state = data.optInt("state", 0);
        this.execute(data,bodyArray);
        if(operationList!=null){
            XsBaseData<Integer> bdata = new XsBaseData<>();
            bdata.setResponseData(state);
            for (ScaleOperation operation : operationList){
                ICallback callback= operation.getCommandTypeCallback(targetCmd);
                if(callback!=null){
                    callback.onCall(bdata);
                }
            }
        }
    }
}
