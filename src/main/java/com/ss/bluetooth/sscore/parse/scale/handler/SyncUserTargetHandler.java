/*
 * Turns the scale's reply to a goal sync into an XsBodyTargetInfo and passes it, with the answered
 * command, to the base class's invokeWeightCallback. Every field is read with an opt getter
 * defaulting to 0, so a reply with missing fields still produces an object, zero-filled where data
 * is absent.
 */
package com.ss.bluetooth.sscore.parse.scale.handler;

import com.ss.bluetooth.data.XsBodyTargetInfo;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.ssenum.OpType;
import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;
import com.ss.bluetooth.ssenum.cmd.SendCmd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The scale's answer to a goal sync: the goal it now holds for the user.
 */
public class SyncUserTargetHandler extends AbstractBodyParseHandler {

    @Override
    public void execute(JSONObject json, JSONArray members, List<ScaleOperation> operationList, SendCmd targetCmd,
                        XsUserInfo userInfo, OpType type) {
        // A null object is ignored, and no callback fires.
        if (json == null) {
            return;
        }
        XsBodyTargetInfo info = new XsBodyTargetInfo();
        // userId is stored as the pin. Times are read as longs, while weights, fats and statuses
        // are read as doubles and narrowed to float.
        info.setPin(json.optInt("userId", 0));
        info.setStartTime(json.optLong("startTime", 0));
        info.setEndTime(json.optLong("endTime", 0));
        info.setWeightTime(json.optLong("weightTime", 0));
        info.setFatTime(json.optLong("fatTime", 0));
        info.setOriginalWeight((float) json.optDouble("originalWeight", 0));
        info.setTargetWeight((float) json.optDouble("targetWeight", 0));
        info.setWeightStatus((float) json.optDouble("weightStatus", 0));
        info.setOriginalFat((float) json.optDouble("originalFat", 0));
        info.setTargetFat((float) json.optDouble("targetFat", 0));
        info.setFatStatus((float) json.optDouble("fatStatus", 0));
        // The CBType is null, unlike WeightCommandHandler's live readings, so targetCmd is the
        // only key given. The members array, the user and the op type are not used.
        invokeWeightCallback(operationList, null, targetCmd, info);
    }

    @Override
    public ReceiveCmd getCommandType() {
        // This is the key BodyParse looks up in the registry for this frame.
        return ReceiveCmd.U_BF_SYNC_USER_TARGET;
    }
}
