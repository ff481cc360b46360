/*
 * Turns raw data payloads into decoded commands and routes each to a device-specific parser. In a
 * simulated connection, doParse reads the hex advertisement of the first entry in "devices" and
 * re-arms a 7-second disconnect timer on every payload. Otherwise it cancels that timer and
 * decodes the hex in "value". Decoded commands come back through the callback that init registers
 * with the protocol. That callback drops or reprocesses repeated payloads, sends any reply bytes,
 * and dispatches by command family. setDevice must supply a device before doParse does any work,
 * and init creates the handler that runs the timer.
 */
package com.ss.bluetooth.sscore.parse.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.blestate.BluetoothContext;
import com.ss.bluetooth.sscore.blestate.SimulateConnectionContext;
import com.ss.bluetooth.sscore.parse.DefaultParse;
import com.ss.bluetooth.sscore.parse.IParse;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.ss.bluetooth.ssenum.ParseType;
import com.ss.bluetooth.ssenum.ProductType;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;
import com.ss.bluetooth.utils.HexUtil;
import com.xshq.sdk.model.CmdCallback;
import com.xshq.sdk.model.DeviceInfo;
import com.xshq.sdk.model.EventCmdCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataParse implements IParse {
    private static final String TAG = "DataParse";
    private DeviceInfo deviceInfo;
    private HandlerThread handlerThread = new HandlerThread("dataParse");
    private Handler countHandler;
    private EventCmdCallback eventCmdCallback;
    private String lastJson;
    private boolean isSend = false;
    private int smallNum = 0;

    /**
     * Switches the context to the data state and feeds the hex payload to the protocol decoder.
     * The results arrive asynchronously in eventCmdCallback, not through the callback argument.
     */
    @Override
    public synchronized void doParse(String data, ICallback callback) {
        BluetoothContext bluetoothContext = SdkPresenter.getInstance().getContext();
        // Runs before the device check, so the state switches even when the payload is then
        // dropped.
        bluetoothContext.switchStateIfNeeded(getType());
        if (deviceInfo == null) {
            return;
        }
        // In a simulated connection data comes from advertisements, so each payload also counts as
        // proof that the device is still present.
        if (bluetoothContext instanceof SimulateConnectionContext) {
            EventCenter.sendEvent(CBType.connect.name(), SSdkCode.SUCCESS.name());
            // 收到数据, 重新开始超时计时
            if (countHandler != null) {
                countHandler.removeCallbacks(countDountRunnable);
            }
            // If no further payload arrives within 7000 ms, countDountRunnable reports a
            // disconnect.
            countHandler.postDelayed(countDountRunnable, 7000);
            //广播
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray devices = jsonObject.getJSONArray("devices");
                JSONObject obj = devices.getJSONObject(0);
                String msg = obj.optString("advertisData");
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                byte[] schedule = HexUtil.hexStringToBytes(msg);
                // The local deviceInfo shadows the field; the xsId passed on comes from this
                // advertisement, not from setDevice.
                DeviceInfo deviceInfo = SdkPresenter.getInstance().protocol.parseScan(schedule, "");
                if (deviceInfo == null) {
                    return;
                }
                SdkPresenter.getInstance().protocol.parseData(deviceInfo.getXsId(), schedule, schedule.length);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A real connection needs no broadcast timeout, so any pending one is cancelled.
            resetBroadcastInit();
            try {
                JSONObject jsonObject = new JSONObject(data);
                String msg = jsonObject.optString("value");
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                byte[] schedule = HexUtil.hexStringToBytes(msg);
                if (schedule == null) {
                    return;
                }
                SdkPresenter.getInstance().protocol.parseData(deviceInfo.getXsId(), schedule, schedule.length);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public ParseType getType() {
        return ParseType.data;
    }

    @Override
    public void init() {
        // The guard keeps repeated init calls from registering a second callback with the
        // protocol.
        if (eventCmdCallback == null) {
            eventCmdCallback = dataCallBack -> {
                try {
                    ReceiveCmd cmd = ReceiveCmd.valueOf(dataCallBack.cmd);
                    String json = dataCallBack.data;
                    // Example: the same body-weight JSON arrives 15 times in a row, so smallNum
                    // reaches 15. checkSmallStatus then reprocesses it flagged as small and the
                    // count restarts. Other repeated commands are still handled on body scales but
                    // dropped on other products.
                    if (json.equals(lastJson)) {
                        smallNum++;
                        if (smallNum >= 15) {
                            checkSmallStatus(cmd, json);
                            smallNum = 0;
                        }
                        //重复数据: 体重命令或非体脂秤直接忽略
                        if (cmd == ReceiveCmd.U_BF_WEIGHT || cmd == ReceiveCmd.U_BF_WEIGHT_DYNAMIC || !isBodyScale(deviceInfo.getProductType())) {
                            return;
                        }
                    }
                    // Any payload that gets past the duplicate filter restarts the repeat count.
                    smallNum = 0;
                    // The reply goes out before the data is parsed, so the device is acknowledged
                    // even if dispatch later throws.
                    if (dataCallBack.isNeedRespond) {
                        SdkPresenter.getInstance().doSend(dataCallBack.respondBytes);
                    }
                    EventCenter.log(cmd.name() + json);
                    // Only processed payloads become the new comparison value, so a dropped
                    // duplicate keeps matching.
                    lastJson = json;
                    //根据命令去分辨使用哪个解析器
                    switch (cmd) {
                        //body scale
                        case U_BF_NOTIFY_STATE:
                        case U_BF_NOTIFY_WIFI_STATE:
                        case U_BF_USER_BATCH:
                        case U_BF_SUPPORT_FUNCTION:
                        case U_BF_SYNC_DATE_SUCCESS:
                        case U_BF_GET_POWER:
                        case U_BF_WIFI_CONFIG_STATE:
                        case U_BF_WIFI_CONFIG:
                        case U_BF_WIFI_OTA:
                        case U_BF_WEIGHT:
                        case U_BF_FUNCTION_SET:
                        case U_BF_WEIGHT_DYNAMIC:
                        case U_BF_WEIGHT_HISTORY:
                        case U_BF_WIFI_OTA_STATE:
                        case U_BF_USER_SYNC_REPLY:
                        case U_BF_REMOVE_ALL_USER:
                        case U_BF_GET_WIFI_LIST:
                        case U_BF_FUNCTION_STATE:
                        case U_BF_SYNC_APP_BIND:
                        case U_BF_GET_VOICE_VOLUME:
                        case U_BF_SET_VOICE_VOLUME:
                        case U_BF_SYNC_USER_WEIGHT:
                        case U_BF_RANDOM_CODE:
                        case U_BF_CHECK_RESULT:
                        case U_BF_SYNC_USER_TARGET:
                        case U_BF_SYNC_USER_NAME:
                        case U_BF_SYNC_SEVEN_DAY_DATA:
                        case U_BF_USER_GET_ALL:
                            DefaultParse.instance.doParseForDevice(ParseType.scaleBody, json, cmd);
                            break;
                        //baby scale
                        case U_BB_WEIGHT:
                        case U_BB_WEIGHT_HISTORY:
                        case U_BB_OPTION_RESPONSE:
                        case U_BB_SUPPORT_FUNC:
                            DefaultParse.instance.doParseForDevice(ParseType.scaleBaby, json, cmd);
                            break;
                        //kitchen
                        case U_KC_WEIGHT:
                        case U_KC_SUPPORT_UNIT:
                        case U_KC_ZERO_RESULT:
                        case U_KC_CHANGE_UNIT_RESULT:
                            DefaultParse.instance.doParseForDevice(ParseType.scaleKitchen, json, cmd);
                            break;
                        case U_TAP_RESULT:
                        case U_TAP_CHANGE_UNIT_RESULT:
                            DefaultParse.instance.doParseForDevice(ParseType.tap, json, cmd);
                            break;
                        case U_HT_RESULT:
                            DefaultParse.instance.doParseForDevice(ParseType.height, json, cmd);
                            break;
                        // Commands outside these families are logged and remembered but not
                        // parsed.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
            SdkPresenter.getInstance().protocol.addCmdCallback(eventCmdCallback);
        }
        if (handlerThread == null) {
            handlerThread = new HandlerThread("dataParse");
        }
        handlerThread.start();
        // The handler runs on handlerThread's looper, so the timeout runnable executes on that
        // thread and not the caller's.
        countHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void setDevice(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }


    /**
     * Timeout action. It reports a disconnect only if the context is still simulated, so a switch
     * to a real connection in the meantime suppresses it.
     */
    private Runnable countDountRunnable = new Runnable() {
        @Override
        public void run() {
            if (SdkPresenter.getInstance().getContext() instanceof SimulateConnectionContext) {
                EventCenter.log("超时 自动断开连接");
                EventCenter.sendEvent(CBType.deviceStatus.name(), DeviceStatus.disconnect.name(), EventCenter.OK, true, true);
            }
            if (countHandler != null) {
                countHandler.removeCallbacks(this);
            }
            isSend = false;
        }
    };
    
    /**
     * Reprocesses a stalled weight reading as a body-scale result with "small" set to 1. Only
     * weight commands with gram strictly between 0 and 10000 qualify. Example: gram 2500 is
     * re-sent with the flag, while a missing gram (default 0) or 12000 is ignored.
     */
    private void checkSmallStatus(ReceiveCmd cmd, String data) {
        try {
            if (ReceiveCmd.U_BF_WEIGHT.equals(cmd)||ReceiveCmd.U_BF_WEIGHT_DYNAMIC.equals(cmd)) {
                Object json = new JSONTokener(data).nextValue();
                if (json instanceof JSONObject) {
                    JSONObject object = (JSONObject) json;
                    double gram = object.optDouble("gram", 0);
                    if (gram > 0 && gram < 10000) {
                        object.put("small", 1);
                        DefaultParse.instance.doParseForDevice(ParseType.scaleBody, object.toString(), cmd);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            EventCenter.log(e.getMessage());
        }
    }

    /**
     * True for five product types; the duplicate filter uses this to decide whether repeated
     * non-weight commands are handled again.
     */
    private boolean isBodyScale(int productType) {
        return productType == ProductType.BODYFAT.getValue() || productType == ProductType.SPBODYFAT.getValue() || ProductType.BODYWEIGHT.getValue() == productType || productType == ProductType.BODYFATPRO.getValue() || productType == ProductType.DOUBLEFAT.getValue();
    }

    /**
     * isSend is cleared only when the handler exists, that is, after init.
     */
    private void resetBroadcastInit() {
        if (countHandler != null) {
            countHandler.removeCallbacks(countDountRunnable);
            isSend = false;
        }
    }
}
