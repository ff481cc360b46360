/*
 * Handles the U_BF_FUNCTION_STATE message by turning nine on/off flags into one XsFunctionState
 * and passing it to each operation's command callback for targetCmd. A null message is logged and
 * ignored. The members list, user info and op type are accepted but not read here.
 */
package com.ss.bluetooth.sscore.parse.scale.handler;

import android.util.Log;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsFunctionState;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.ssenum.OpType;
import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;
import com.ss.bluetooth.ssenum.cmd.SendCmd;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler for U_BF_FUNCTION_STATE command
 * Processes function state data for various scale features
 */
public class FunctionStateHandler extends AbstractBodyParseHandler {

    @Override
    public void execute(JSONObject json,
                        JSONArray members,
                        List<ScaleOperation> operationList,
                        SendCmd targetCmd,
                        XsUserInfo userInfo,
                        OpType type) throws JSONException {
        // Validate input parameters
        if (json == null) {
            Log.e(TAG, "JSONObject is null in FunctionStateHandler");
            return;
        }

        // Extract function state flags
        boolean isHeartRate = json.optBoolean("heartRate", false);
        // Each flag is false when its key is absent, so "{}" yields a state with every feature
        // off; the constructor takes the flags in exactly this order.
        boolean isShowBaby = json.optBoolean("baby", false);
        boolean isShowBalance = json.optBoolean("balance", false);
        boolean isWakeUpLight = json.optBoolean("wakeUp", false);
        boolean isShowVoiceSet = json.optBoolean("voiceSet", false);
        boolean isPregnant = json.optBoolean("pregnant", false);
        boolean isShowSmallWeight = json.optBoolean("smallWeight", false);
        boolean isOnlyWeight = json.optBoolean("onlyWeight", false);
        boolean isPet = json.optBoolean("pet", false);

        // Create function state data object
        XsFunctionState functionState = new XsFunctionState(
                isHeartRate,
                isShowBaby,
                isShowBalance,
                isWakeUpLight,
                isShowVoiceSet,
                isPregnant,
                isShowSmallWeight,
                isOnlyWeight,
                isPet
        );

        // Prepare and send callback
        XsBaseData<XsFunctionState> data = new XsBaseData<>();
        // No code is set on this data, unlike the support-function result, which sets SUCCESS.
        data.setResponseData(functionState);

        // Execute command callbacks for all operations
        for (ScaleOperation operation : operationList) {
            // Each callback runs in its own try block, so an exception from one operation is
            // logged and the remaining operations still get the data.
            try {
                ICallback callback = operation.getCommandTypeCallback(targetCmd);
                if (callback != null) {
                    callback.onCall(data);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error in command callback for: " + targetCmd, e);
            }
        }
    }

    @Override
    public ReceiveCmd getCommandType() {
        return ReceiveCmd.U_BF_FUNCTION_STATE;
    }
}
