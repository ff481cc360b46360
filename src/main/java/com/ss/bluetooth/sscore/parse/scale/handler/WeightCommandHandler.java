/*
 * Builds a weight reading from a U_BF_WEIGHT frame (BodyParse routes U_BF_WEIGHT_DYNAMIC here too)
 * and hands it on through invokeWeightCallback. The op type picks a four-electrode
 * XsBodyFatTestInfo or an eight-electrode XsBodyFatProTestInfo. Body composition is added only to
 * stable readings with impedance data and a user, computed by FormulasHelper. The device set
 * through setDeviceInfo feeds the algorithm, so it has to be set before frames arrive for
 * four-electrode readings to get body data.
 */
package com.ss.bluetooth.sscore.parse.scale.handler;

import com.ss.bluetooth.data.IData;
import com.ss.bluetooth.data.XsBodyFatProTestInfo;
import com.ss.bluetooth.data.XsBodyFatTestInfo;
import com.ss.bluetooth.data.XsBodyInfo;
import com.ss.bluetooth.data.XsBodyProInfo;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.OpType;
import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;
import com.ss.bluetooth.ssenum.cmd.SendCmd;
import com.ss.bluetooth.utils.FormulasHelper;
import com.xshq.sdk.model.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Weight frames, live or stored: the reading (and, for a stable one with impedances and a user,
 * its body composition) goes to the temp- or result-weight callbacks of the device's family, a
 * stored one to the callback of the history request it answers.
 */
public class WeightCommandHandler extends AbstractBodyParseHandler {
    /**
     * Null until setDeviceInfo is called. While it is null, four-electrode readings get no
     * composition, and eight-electrode readings use algorithm type 0.
     */
    private DeviceInfo device;

    @Override
    public void execute(JSONObject json, JSONArray members, List<ScaleOperation> operationList, SendCmd targetCmd,
                        XsUserInfo userInfo, OpType type) {
        if (json == null) {
            return;
        }
        boolean stable = json.optBoolean("stable", false);
        // Any op type other than op_body_ble_eight is read as four-electrode. The reading's stable
        // flag comes from the same field as the local stable variable.
        IData data = type == OpType.op_body_ble_eight ? eight(json, userInfo) : four(json, userInfo);
        // a stored weighing answers the history request only; live ones go to the weight callbacks
        CBType live = targetCmd != null ? null : stable ? CBType.resultWeight : CBType.tempWeight;
        // For example, a live frame {"stable":false} with no targetCmd goes out as tempWeight,
        // while a stored frame goes out with a null CBType.
        invokeWeightCallback(operationList, live, targetCmd, data);
    }

    private XsBodyFatTestInfo four(JSONObject json, XsUserInfo userInfo) {
        XsBodyFatTestInfo info = new XsBodyFatTestInfo();
        info.setGram(json.optDouble("gram", 0));
        info.setDisplay(json.optString("display", ""));
        info.setUnit(json.optInt("unit", 0));
        info.setOverload(json.optBoolean("overload", false));
        info.setStable(json.optBoolean("stable", false));
        info.setUserId(json.optInt("userId", 0));
        info.setDiv(json.optInt("div", 0));
        info.setSmall(json.optInt("small", 0));
        info.setState(json.optInt("state", 0));
        int adc = json.optInt("adc", 0);
        // Composition needs a stable reading, adc above 0, a user and a device. A stable frame
        // with adc 0 still gives the weight but no body info; adc100k and heart default to 0.
        if (info.isStable() && adc > 0 && userInfo != null && device != null) {
            XsBodyInfo body = new XsBodyInfo();
            FormulasHelper.instance.getFourResult(userInfo, body, device.getXsId(), adc, json.optInt("adc100k", 0),
                    json.optInt("heart", 0), 0, false);
            info.setBodyInfo(body);
        }
        return info;
    }

    private XsBodyFatProTestInfo eight(JSONObject json, XsUserInfo userInfo) {
        XsBodyFatProTestInfo info = new XsBodyFatProTestInfo();
        info.setGram(json.optDouble("gram", 0));
        info.setDisplay(json.optString("display", ""));
        info.setUnit(json.optInt("unit", 0));
        info.setOverload(json.optBoolean("overload", false));
        info.setStable(json.optBoolean("stable", false));
        info.setUserId(json.optInt("userId", 0));
        info.setDiv(json.optInt("div", 0));
        info.setTimestamp(json.optDouble("timestamp", 0));
        info.setState(json.optInt("state", 0));
        JSONArray imp = json.optJSONArray("impedances");
        // At least ten impedances are required. Only the first ten are read, in array order, and
        // any extra entries are ignored.
        if (info.isStable() && imp != null && imp.length() >= 10 && userInfo != null) {
            XsBodyProInfo body = new XsBodyProInfo();
            com.example.jnipack.AlgType algType = new com.example.jnipack.AlgType();
            // A null algVersion is replaced before the call, and, unlike four, a missing device
            // does not block composition because the type falls back to 0.
            algType.algVersion = userInfo.getAlgVersion() == null ? "" : userInfo.getAlgVersion();
            algType.type = device == null ? 0 : device.getAlgType();
            FormulasHelper.instance.getBodyCompositionEightElectrodeDecode(userInfo, algType,
                    FormulasHelper.instance.getImpedance(imp.optInt(0), imp.optInt(1), imp.optInt(2), imp.optInt(3),
                            imp.optInt(4), imp.optInt(5), imp.optInt(6), imp.optInt(7), imp.optInt(8), imp.optInt(9)),
                    json.optInt("heart", 0), body, false);
            info.setBodyInfo(body);
        }
        return info;
    }

    @Override
    public ReceiveCmd getCommandType() {
        // Only the stable-weight command is registered; BodyParse maps the live one onto it.
        return ReceiveCmd.U_BF_WEIGHT;
    }

    @Override
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        // Called by BodyParse.setDevice for every registered handler, and overwrites any earlier
        // device.
        device = deviceInfo;
    }
}
