/*
 * Handles the U_BF_SUPPORT_FUNCTION message by reading eighteen feature flags, adjusting one of
 * them by firmware version, and passing an XsSupportFunction with a SUCCESS code to each command
 * callback for targetCmd. setDeviceInfo has to be called before execute, because execute reads the
 * version from the stored DeviceInfo. A null message is logged and ignored. Callback exceptions
 * are caught for each operation, so one failing operation does not stop the rest.
 */
package com.ss.bluetooth.sscore.parse.scale.handler;

import android.util.Log;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsSupportFunction;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.ssenum.OpType;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;
import com.ss.bluetooth.ssenum.cmd.SendCmd;
import com.xshq.sdk.model.DeviceInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler for U_BF_SUPPORT_FUNCTION command
 * Processes supported function information from the body fat scale
 */
public class SupportFunctionHandler extends AbstractBodyParseHandler {
    /**
     * Set only through setDeviceInfo; execute dereferences it without a check.
     */
    DeviceInfo mDevice = null;

    @Override
    public void execute(JSONObject json,
                        JSONArray members,
                        List<ScaleOperation> operationList,
                        SendCmd targetCmd,
                        XsUserInfo userInfo,
                        OpType type) throws JSONException {
        // Validate input parameters
        if (json == null) {
            Log.e(TAG, "JSONObject is null in SupportFunctionHandler");
            return;
        }

        // Extract function support flags
        boolean isnewBF = json.optBoolean("func_unit_jin", false);
        boolean isRtDate = json.optBoolean("func_unit_st", false);
        boolean isRtCalDate = json.optBoolean("func_unit_lb", false);
        boolean isUnitChange = json.optBoolean("func_unit_kg", false);
        boolean isShowBalance = json.optBoolean("func_balance", false);
        boolean isShowHeart = json.optBoolean("func_heartrate", false);
        boolean isShowBaby = json.optBoolean("func_baby", false);
        boolean isShowPregnant = json.optBoolean("func_pregnant", false);
        boolean isShowOTA = json.optBoolean("func_ota", false);
        boolean isShowSetPower = json.optBoolean("func_power", false);
        boolean isShowHeart2 = json.optBoolean("func_supportheart", false);
        boolean isWakeUpLight = json.optBoolean("func_wakeup", false);
        boolean isShowVoiceSet = json.optBoolean("func_voiceset", false);
        boolean isShowSmallWeight = json.optBoolean("func_smallweight", false);
        boolean isOnlyWeight = json.optBoolean("func_onlyweight", false);
        boolean isPet = json.optBoolean("func_pet", false);
        boolean isDateSever = json.optBoolean("func_seven", false);
        boolean isSetTarget = json.optBoolean("func_target", false);
        // The version string is parsed as hexadecimal, so "11" gives 17 and "0A" gives 10; a
        // string that is not hex makes Integer.parseInt throw NumberFormatException.
        int version = Integer.parseInt(mDevice.getVersion(), 16);
        // func_heartrate plus a version of at least 0x11 forces the second heart flag on. For
        // example, version "12" gives 18, which meets the limit, while "10" gives 16 and leaves
        // func_supportheart as sent.
        if (isShowHeart && version>=0x11) {
            isShowHeart2 = true;
        }

        // Create support function data object
        XsSupportFunction functionData = new XsSupportFunction(
                isnewBF,
                isRtDate,
                isRtCalDate,
                isUnitChange,
                isShowBalance,
                isShowHeart,
                isShowBaby,
                isShowPregnant,
                isShowOTA,
                isShowSetPower,
                isShowHeart2,
                isWakeUpLight,
                isShowVoiceSet,
                isShowSmallWeight,
                isOnlyWeight,
                isPet,
                isDateSever,
                isSetTarget
        );

        // Prepare and send callback
        XsBaseData<XsSupportFunction> data = new XsBaseData<>();
        data.setResponseData(functionData);
        // SUCCESS is set on every delivered result; failures only show up as log lines, never as a
        // code.
        data.setCode(SSdkCode.SUCCESS.getCode());

        // Execute command callbacks for all operations
        for (ScaleOperation operation : operationList) {
            // Each callback lookup and call has its own try block, so the loop goes on to the next
            // operation after an error.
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
        return ReceiveCmd.U_BF_SUPPORT_FUNCTION;
    }

    @Override
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        // The instance keeps only the latest DeviceInfo, and that is what the next execute uses
        // for the version check.
        mDevice = deviceInfo;
    }
}
