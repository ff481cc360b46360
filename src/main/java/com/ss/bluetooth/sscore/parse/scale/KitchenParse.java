/*
 * Turns kitchen-scale messages, given as JSON strings, into weight readings and command results
 * for every registered ScaleOperation. Each message is logged through EventCenter, and the
 * operation list is read from the shared BluetoothContext. The ReceiveCmd is mapped to its
 * matching SendCmd, which is used both to reply to the device and to pick the command callbacks.
 * Live weight goes to the CBType.weight persistence callbacks. Unit lists and unit-change or zero
 * results go to the command callbacks after the reply.
 */
package com.ss.bluetooth.sscore.parse.scale;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsBodyFatTestInfo;
import com.ss.bluetooth.data.XsKitchenTestInfo;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.blestate.BluetoothContext;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.sscore.parse.IParse;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.ParseType;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;
import com.ss.bluetooth.ssenum.cmd.SendCmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KitchenParse implements IParse {
    /**
     * Empty on purpose; only the ReceiveCmd overload does the parsing.
     */
    @Override
    public void doParse(String jsonData, ICallback callback) {

    }
    private List<XsUserInfo> tempUsers = new ArrayList<>();
    private List<XsBodyFatTestInfo> tempHistory =new ArrayList<>();
    /**
     * This field is overwritten with SUCCESS on the first supported-unit message and is not reset
     * afterwards, so it keeps that value for later messages handled by this instance.
     */
    private int code = SSdkCode.WEIGHT_MEASURING.getCode();
    @Override
    public void doParse(String jsonData,ReceiveCmd cmd ){
        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            EventCenter.log(jsonData);

            BluetoothContext ctx =SdkPresenter.getInstance().getContext();
            ctx.getOpType();
            List<ScaleOperation> operationList = ctx.getOperationList();
            // The mapping is computed for every message; a null result means no reply is sent, and
            // callbacks are looked up with a null key.
            SendCmd targetCmd = ReceiveCmd.mapToSend(cmd);
            switch (cmd){
                case U_KC_WEIGHT:
                    XsKitchenTestInfo kitchenTestInfo = new XsKitchenTestInfo();
                    double gram = jsonObject.optDouble("gram", 0.0);
                    kitchenTestInfo.gram = gram;
                    String display = jsonObject.optString("display", "N/A");
                    kitchenTestInfo.display = display;
                    int unit = jsonObject.optInt("unit", 0);
                    kitchenTestInfo.unit = unit;
                    boolean overload = jsonObject.optBoolean("overload", false);
                    kitchenTestInfo.overload = overload;
                    boolean stable = jsonObject.optBoolean("stable", false);
                    kitchenTestInfo.stable = stable;
                    // The reading is passed to the callback as an XsKitchenTestInfo directly,
                    // without an XsBaseData wrapper as other branches use, and null operations or
                    // callbacks are skipped.
                    if (!operationList.isEmpty()) {
                        for (ScaleOperation operation : operationList){
                            if(operation!=null){
                                ICallback callback= operation.getPersistenceTypeCallback( CBType.weight);
                                if(callback!=null){
                                    callback.onCall(kitchenTestInfo);
                                }
                            }
                        }
                    }
                    break;
                case U_KC_SUPPORT_UNIT:
                    if(targetCmd!=null){
                        SdkPresenter.getInstance().reply(targetCmd);
                    }
                    this.code = SSdkCode.SUCCESS.getCode();
                    XsBaseData<int[]> data = new XsBaseData<>();
                    // The "units" array is copied element by element, and any non-numeric entry
                    // becomes 0; for example [1,"x",3] becomes {1,0,3}.
                    JSONArray jsonArray = jsonObject.optJSONArray("units");
                    int [] units = new int[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        units[i] = jsonArray.optInt(i,0);
                    }
                    data.setCode(this.code);
                    data.setResponseData(units);
                    // The data passed on carries the unit array and the code stored in the field,
                    // which is SUCCESS at this point.
                    if (!operationList.isEmpty()) {
                        for (ScaleOperation operation : operationList){
                            if(operation!=null){
                                ICallback callback= operation.getCommandTypeCallback(targetCmd);
                                if(callback!=null){
                                    callback.onCall(data);
                                }
                            }
                        }
                    }
                    break;
                case U_KC_CHANGE_UNIT_RESULT:
                case U_KC_ZERO_RESULT:
                    if(targetCmd != null){
                        SdkPresenter.getInstance().reply(targetCmd);
                    }
                    // optBoolean without a default returns false when "result" is missing, so a
                    // message without that key is reported as a failure.
                    boolean result = jsonObject.optBoolean("result");

                    SSdkCode scdo = SSdkCode.SUCCESS;
                    // A failure is reported as the unit-unsupported or tare-unsupported code,
                    // depending on which command arrived; the code is both the data's payload and
                    // its code number.
                    if (!result){
                        if (cmd == ReceiveCmd.U_KC_CHANGE_UNIT_RESULT){
                            scdo = SSdkCode.KITCHEN_SCALE_UNIT_UNSUPPORTED;
                        }else {
                            scdo = SSdkCode.KITCHEN_SCALE_TARE_UNSUPPORTED;
                        }
                    }

                    XsBaseData<SSdkCode> data1 = new XsBaseData<>();
                    data1.setResponseData(scdo);
                    data1.setCode(scdo.getCode());
                    if(!operationList.isEmpty()) {
                        for(ScaleOperation operation : operationList) {
                            if(operation != null) {
                                ICallback callback = operation.getCommandTypeCallback(targetCmd);
                                if(callback != null) {
                                    callback.onCall(data1);
                                }
                            }

                        }
                    }
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            // Malformed JSON is rethrown unchecked, and nothing is logged or passed on for that
            // message.
            throw new RuntimeException(e);
        }

    }

    @Override
    public ParseType getType() {
        return ParseType.scaleKitchen;
    }
}
