/*
 * Turns baby-scale messages from the device, given as JSON strings, into result objects and passes
 * them to every registered ScaleOperation callback. doParse picks a branch by ReceiveCmd. Live
 * weight goes to the persistence callbacks for CBType.weight. History records, option
 * acknowledgements and the function list go to command callbacks keyed by SendCmd. Acknowledgement
 * and function-list messages first send a reply through SdkPresenter. The operation list is read
 * fresh from the shared BluetoothContext on each call, so callbacks registered between messages
 * take effect for the next message.
 */
package com.ss.bluetooth.sscore.parse.scale;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsBabyFuncInfo;
import com.ss.bluetooth.data.XsBabyHistoryTestInfo;
import com.ss.bluetooth.data.XsBabyTestInfo;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsBodyFatTestInfo;
import com.ss.bluetooth.data.XsUserInfo;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BabyParse implements IParse {

    /**
     * Intentionally empty; this parser only acts through the ReceiveCmd overload, so this overload
     * never parses anything or invokes the passed callback.
     */
    @Override
    public void doParse(String jsonData, ICallback callback) {

    }
    private List<XsUserInfo> tempUsers = new ArrayList<>();
    private List<XsBodyFatTestInfo> tempHistory = new ArrayList<>();

    /**
     * Maps the "opt" number in an option-response message to the command it acknowledges, for
     * example 2 to D_BB_CHANGE_UNIT; it is filled once in the static block and only read
     * afterwards.
     */
    static HashMap<Integer, SendCmd> optMap = new HashMap<>();

    static {
        optMap.put(1, SendCmd.D_BB_HISTORY_SYNC);
        optMap.put(2, SendCmd.D_BB_CHANGE_UNIT);
        optMap.put(3, SendCmd.D_BB_CHANGE_USER);
        optMap.put(4, SendCmd.D_BB_SYNC_DATE);
        optMap.put(5, SendCmd.D_BB_WEIGHT_HOLD);
    }
    @Override
    public void doParse(String jsonData, ReceiveCmd cmd){
        // A JSONException from a malformed payload is rethrown as an unchecked RuntimeException,
        // so the caller gets no partial callbacks for that message.
        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            BluetoothContext ctx = SdkPresenter.getInstance().getContext();
            ctx.getOpType();
            List<ScaleOperation> operationList = ctx.getOperationList();
            XsBaseData data;
            double gram;
            switch (cmd){
                case U_BB_WEIGHT:
                    XsBabyTestInfo babyTestInfo = new XsBabyTestInfo();
                    // Each field falls back to a default when its key is absent, so a bare "{}"
                    // still produces a reading of 0.0 g, display "N/A", unit 0 and neither
                    // overload nor stable.
                    gram = jsonObject.optDouble("gram", 0.0);
                    babyTestInfo.gram = gram;
                    String display = jsonObject.optString("display", "N/A");
                    babyTestInfo.display = display;
                    int unit = jsonObject.optInt("unit", 0);
                    babyTestInfo.unit = unit;
                    boolean overload = jsonObject.optBoolean("overload", false);
                    babyTestInfo.overload = overload;
                    boolean stable = jsonObject.optBoolean("stable", false);
                    babyTestInfo.stable = stable;
                    // The device's "pin" value becomes the reading's userId, and -1 marks a
                    // reading with no pin; height likewise defaults to -1 here but to 0 in the
                    // history branch.
                    int pin = jsonObject.optInt("pin", -1);
                    babyTestInfo.userId = pin;
                    int height = jsonObject.optInt("height", -1);
                    babyTestInfo.height = height;

                    data = new XsBaseData();
                    data.setResponseData(babyTestInfo);

                    if (operationList != null && !operationList.isEmpty()) {
                        for ( ScaleOperation operation: operationList) {
                            ICallback callback = operation.getPersistenceTypeCallback(CBType.weight);
                            callback.onCall(data);
                        }
                    }
                    break;
                // One history message carries one record; the record passed on holds date, gram
                // and height, and each record is delivered separately to the D_BB_HISTORY_SYNC
                // command callback.
                case U_BB_WEIGHT_HISTORY:
                    gram = jsonObject.optDouble("gram", 0.0);
                    height = jsonObject.optInt("height", 0);
                    pin = jsonObject.optInt("pin", -1);
                    String date = jsonObject.optString("date", "");
                    int sn = jsonObject.optInt("sn", 0);
                    int total = jsonObject.optInt("total", 0);

                    XsBabyHistoryTestInfo info = new XsBabyHistoryTestInfo();
                    info.date = date;
                    info.gram = gram;
                    info.height = height;

                    data = new XsBaseData();
                    data.setResponseData(info);
                    for ( ScaleOperation operation: operationList) {
                        ICallback callback = operation.getCommandTypeCallback(SendCmd.D_BB_HISTORY_SYNC);
                        callback.onCall(data);
                    }
                    break;
                // An "opt" outside 1 to 5, including a missing key that reads as 0, matches
                // nothing in optMap, so no reply is sent and no callback runs.
                case U_BB_OPTION_RESPONSE:
                    int opt = jsonObject.optInt("opt", 0);
                    if (optMap.containsKey(opt)) {

                        // The reply for the acknowledged command is sent before any callback runs,
                        // whatever the callbacks do.
                        SdkPresenter.getInstance().reply(optMap.get(opt));
                        data = new XsBaseData();
                        data.setResponseData(SSdkCode.SUCCESS);
                        // History sync is left out because its acknowledgement only confirms that
                        // the sync started; the records arrive later as U_BB_WEIGHT_HISTORY
                        // messages on that same callback. For opt 3 the D_BB_CHANGE_USER callbacks
                        // get SUCCESS.
                        if(optMap.get(opt) != SendCmd.D_BB_HISTORY_SYNC) {
                            for (ScaleOperation operation : operationList) {
                                ICallback callback = operation.getCommandTypeCallback(optMap.get(opt));
                                callback.onCall(data);
                            }
                        }
                    }
                    break;
                case U_BB_SUPPORT_FUNC:
                    // The device is answered before the flags are parsed, so the reply goes out
                    // even if a callback later throws.
                    SdkPresenter.getInstance().reply(SendCmd.D_BB_SUPPORT_FUNC);
                    boolean adult = jsonObject.optBoolean("adult", false);
                    boolean autolock = jsonObject.optBoolean("autolock", false);
                    boolean synctime = jsonObject.optBoolean("synctime", false);
                    boolean syncdata = jsonObject.optBoolean("syncdata", false);
                    boolean babyHeight = jsonObject.optBoolean("height", false);
                    boolean babyHistory = jsonObject.optBoolean("history", false);
                    boolean babyUser = jsonObject.optBoolean("user", false);
                    boolean babyUnit = jsonObject.optBoolean("unit", false);

                    // The constructor's argument order differs from the order the keys are read,
                    // with syncdata before user and height, and synctime last, so a change to
                    // either order must be checked against the other. Here "height" is read as a
                    // boolean flag, not as a measurement.
                    XsBabyFuncInfo funcInfo = new XsBabyFuncInfo(adult, autolock, syncdata, babyUser, babyHeight, babyHistory, babyUnit, synctime);

                    data = new XsBaseData();

                    data.setResponseData(funcInfo);
                    for ( ScaleOperation operation: operationList) {
                        ICallback callback = operation.getCommandTypeCallback(SendCmd.D_BB_SUPPORT_FUNC);
                        callback.onCall(data);
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public ParseType getType() {
        return ParseType.scaleBaby;
    }
}
