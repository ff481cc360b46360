package com.ss.bluetooth.sscore.parse.scale.handler;

import android.util.Log;

import com.example.jnipack.Info;
import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.IData;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.cmd.SendCmd;

import java.util.List;

import org.json.JSONObject;

/**
 * Shared helpers for body-fat handlers: building the JNI Info from user data, delivering results
 * to callbacks and checking the display string.
 */
public abstract class AbstractBodyParseHandler implements BodyParseHandler {
    protected static final String TAG = "BodyParseHandler";

    /**
     * Extracts user information and converts it to JNI Info object
     * @param userInfo User information from SDK
     * @return JNI Info object
     */
    protected Info getInfo(XsUserInfo userInfo){
        // userInfo must be non-null.
        Info info = new Info();
        info.bhAge = userInfo.getAge();
        info.bhSex = userInfo.getSex();
        info.bhActivityLevel = userInfo.getActivityLevel();
        info.bhHeightCm = userInfo.getHeight();
        info.bhWeightKg = userInfo.getWeight();

        // Determine nationality based on country code
        int countryCode = userInfo.getCountryCode();
        if (countryCode == 156) { // China
            info.bhNationality = "internal";
        } else {
            // Every other country code, including 0, maps to "external".
            info.bhNationality = "external";
        }
        return info;
    }

    /**
     * Invokes both persistence type callbacks and command type callbacks
     * @param operationList List of scale operations
     * @param bodyCbType Body measurement callback type
     * @param targetCmd Target command to send
     * @param weightData Weight or body composition data
     */
    protected void invokeWeightCallback(List<ScaleOperation> operationList,
                                      CBType bodyCbType, SendCmd targetCmd, IData weightData) {
        // Validate input parameters
        if (weightData == null) {
            Log.e(TAG, "Data is null in invokeWeightCallback");
            return;
        }

        // Persistence type callbacks
        if (bodyCbType != null && operationList != null) {
            // Persistence callbacks all run before command callbacks, and each receives the raw
            // data object.
            for (ScaleOperation operation : operationList) {
                // Each operation gets its own try, so one throwing listener does not stop the
                // rest.
                try {
                    ICallback callback = operation.getPersistenceTypeCallback(bodyCbType);
                    if (callback != null) {
                        callback.onCall(weightData);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error in persistence callback for type: " + bodyCbType, e);
                }
            }
        }

        // Command type callbacks
        if (targetCmd != null && operationList != null) {
            // Command callbacks get the data wrapped in XsBaseData with code 0. One wrapper is
            // shared by all operations.
            XsBaseData baseData = new XsBaseData();
            baseData.setCode(0);
            baseData.setResponseData(weightData);
            for (ScaleOperation operation : operationList) {
                try {
                    ICallback callback = operation.getCommandTypeCallback(targetCmd);
                    if (callback != null) {
                        callback.onCall(baseData);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error in command callback for: " + targetCmd, e);
                }
            }
        }
    }

    /**
     * Checks if the display string is invalid
     * @param display Weight display string
     * @param data JSONObject for logging
     * @return true if display is invalid
     */
    protected boolean isDisplayInvalid(String display, JSONObject data) {
        // Only the empty string is invalid, and whitespace counts as valid. Both display and data
        // must be non-null.
        if (display.isEmpty()) {
            Log.i(TAG, "here: " + data.toString());
            return true;
        }
        return false;
    }
}
