/*
 * Dispatches one body-scale frame, already identified by its ReceiveCmd, to the SDK's registered
 * ScaleOperations. Once the JSON parses, a frame that maps to a SendCmd is replied to first. A
 * handler from BodyParseCommandRegistry then takes the frame if one is registered; only otherwise
 * does the switch turn it into a state, a user list, a Wi-Fi list or a result code for the
 * persistence or command callbacks. setDevice pushes the device to every registered handler, and
 * JSON errors are logged and the frame is dropped.
 */
package com.ss.bluetooth.sscore.parse.scale;

import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.UserBean;
import com.ss.bluetooth.data.WiFiBean;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.blestate.BluetoothContext;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.sscore.parse.IParse;
import com.ss.bluetooth.sscore.parse.scale.handler.BodyParseCommandRegistry;
import com.ss.bluetooth.sscore.parse.scale.handler.BodyParseHandler;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.ParseType;
import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;
import com.ss.bluetooth.ssenum.cmd.SendCmd;
import com.xshq.sdk.model.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Body-scale frames (U_BF_*): replies are acknowledged, weights and the other registered commands
 * go to their handlers, pushed states to the state callbacks, and the rest to the callback of the
 * command they answer.
 */
public class BodyParse implements IParse {

    @Override
    public void setDevice(DeviceInfo info) {
        // Every command the registry lists must have a handler, or this throws
        // NullPointerException. All handlers receive the same DeviceInfo.
        for (ReceiveCmd cmd : BodyParseCommandRegistry.getRegisteredCommands()) {
            BodyParseCommandRegistry.getHandler(cmd).setDeviceInfo(info);
        }
    }

    /**
     * Body frames come through the ReceiveCmd overload; this one does nothing.
     */
    @Override
    public void doParse(String data, ICallback cb) {
    }

    @Override
    public void doParse(String json, ReceiveCmd cmd) {
        try {
            JSONObject object = new JSONObject(json);
            BluetoothContext ctx = SdkPresenter.getInstance().getContext();
            List<ScaleOperation> operations = ctx.getOperationList();
            // targetCmd is the command this frame answers, or null for frames the scale pushes on
            // its own. The reply goes out before dispatch, so the scale is acknowledged even if
            // later handling finds nothing to do.
            SendCmd targetCmd = ReceiveCmd.mapToSend(cmd);
            if (targetCmd != null) {
                SdkPresenter.getInstance().reply(targetCmd);
            }
            // live weights are read like final ones; the handler tells them apart by "stable"
            BodyParseHandler handler = BodyParseCommandRegistry.getHandler(cmd == ReceiveCmd.U_BF_WEIGHT_DYNAMIC ? ReceiveCmd.U_BF_WEIGHT : cmd);
            if (handler != null) {
                // A handler gets the whole object, its members array (null when absent), the
                // answered command, and the context's current user and op type. A handled frame
                // skips the switch entirely.
                handler.execute(object, object.optJSONArray("members"), operations, targetCmd, ctx.getInfo(), ctx.getOpType());
                return;
            }
            switch (cmd) {
                case U_BF_NOTIFY_STATE:
                    // Pushed states go to persistence callbacks keyed by CBType, never to command
                    // callbacks.
                    callPersistence(operations, CBType.scaleState, state(object));
                    break;
                case U_BF_NOTIFY_WIFI_STATE:
                    callPersistence(operations, CBType.wifiState, state(object));
                    break;
                case U_BF_WIFI_OTA_STATE:
                    callPersistence(operations, CBType.wifiOTAState, state(object));
                    break;
                case U_BF_USER_BATCH:
                case U_BF_USER_GET_ALL:
                    XsBaseData<UserBean> users = new XsBaseData<>();
                    users.setResponseData(users(object));
                    // Batch and full user lists are both delivered under D_BF_USER_GET_ALL,
                    // whatever targetCmd is.
                    callCommand(operations, SendCmd.D_BF_USER_GET_ALL, users);
                    break;
                case U_BF_GET_WIFI_LIST:
                    // A missing list array gives an empty list rather than null.
                    callCommand(operations, targetCmd, wifiList(object.optJSONArray("list")));
                    break;
                case U_BF_USER_SYNC_REPLY:
                case U_BF_REMOVE_ALL_USER:
                case U_BF_SYNC_DATE_SUCCESS:
                case U_BF_SYNC_USER_WEIGHT:
                case U_BF_WIFI_CONFIG:
                case U_BF_WIFI_OTA:
                    XsBaseData<SSdkCode> result = new XsBaseData<>();
                    // A missing result field counts as success. Only an explicit false fails, and
                    // it maps to USER_INFO_FAIL_STORAGE_FULL for all six commands.
                    SSdkCode code = object.optBoolean("result", true) ? SSdkCode.SUCCESS : SSdkCode.USER_INFO_FAIL_STORAGE_FULL;
                    result.setResponseData(code);
                    result.setCode(code.getCode());
                    callCommand(operations, targetCmd, result);
                    break;
                default:
                    // A frame with no handler, no case and no answered command reaches no
                    // callback.
                    if (targetCmd != null) {
                        callCommand(operations, targetCmd, state(object));
                    }
                    break;
            }
        } catch (JSONException e) {
            EventCenter.log("BodyParse " + cmd + ": " + e.getMessage());
        }
    }

    @Override
    public ParseType getType() {
        return ParseType.scaleBody;
    }

    private static XsBaseData<Integer> state(JSONObject object) {
        XsBaseData<Integer> data = new XsBaseData<>();
        // state wins over value, and 0 is used when both are missing: {"value":3} gives 3, and
        // {"state":1,"value":3} gives 1.
        data.setResponseData(object.optInt("state", object.optInt("value", 0)));
        return data;
    }

    private static UserBean users(JSONObject object) {
        UserBean bean = new UserBean();
        bean.setMaxCount(object.optInt("maxCount", 0));
        List<XsUserInfo> list = new ArrayList<>();
        JSONArray members = object.optJSONArray("members");
        // A null members array gives an empty user list. Entries that are not objects are skipped,
        // and numeric fields default to 0 when absent.
        for (int i = 0; members != null && i < members.length(); i++) {
            JSONObject m = members.optJSONObject(i);
            if (m != null) {
                XsUserInfo info = new XsUserInfo();
                info.setUserId(m.optInt("userId"));
                info.setSex(m.optInt("sex"));
                info.setAge(m.optInt("age"));
                info.setHeight((float) m.optDouble("height", 0));
                info.setActivityLevel(m.optInt("activityLevel"));
                info.setUnit(m.optInt("unit"));
                info.setWeight((float) m.optDouble("weight", 0));
                list.add(info);
            }
        }
        bean.setUsers(list);
        return bean;
    }

    private static List<WiFiBean> wifiList(JSONArray array) {
        List<WiFiBean> list = new ArrayList<>();
        // Entries that are not objects are skipped, so the list can be shorter than the array.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                WiFiBean bean = new WiFiBean();
                bean.ssid = o.optString("ssid");
                bean.rssi = o.optInt("rssi");
                list.add(bean);
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static void callPersistence(List<ScaleOperation> operations, CBType type, Object data) {
        for (ScaleOperation operation : operations) {
            ICallback callback = operation.getPersistenceTypeCallback(type);
            if (callback != null) {
                callback.onCall(data);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void callCommand(List<ScaleOperation> operations, SendCmd cmd, Object data) {
        for (ScaleOperation operation : operations) {
            ICallback callback = operation.getCommandTypeCallback(cmd);
            if (callback != null) {
                callback.onCall(data);
            }
        }
    }
}
