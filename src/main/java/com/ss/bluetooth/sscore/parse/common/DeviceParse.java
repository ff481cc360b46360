/*
 * Reads a found-device event's JSON, decodes each entry's hex advertisement with the SDK protocol,
 * and passes each recognised device, with its RSSI, to the callback. The state switch runs before
 * the callback check, so a found-device event changes state even when nobody is listening.
 */
package com.ss.bluetooth.sscore.parse.common;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsDeviceInfo;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.parse.IParse;
import com.ss.bluetooth.ssenum.ParseType;
import com.ss.bluetooth.utils.HexUtil;
import com.xshq.sdk.model.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Found-device events: each scanned entry ({devices:[{name, deviceId, RSSI, advertisData}]}) whose
 * advertisement the protocol recognises is handed on as an XsDeviceInfo.
 */
public class DeviceParse implements IParse {

    @Override
    public void doParse(String data, ICallback callback) {
        SdkPresenter.getInstance().getContext().switchStateIfNeeded(getType());
        if (callback == null) {
            return;
        }
        try {
            JSONArray devices = new JSONObject(data).getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                JSONObject obj = devices.getJSONObject(i);
                // Each entry is decoded independently, so one unrecognised advertisement does not
                // stop the others.
                byte[] record = HexUtil.hexStringToBytes(obj.optString("advertisData"));
                // A null result means the protocol did not recognise the advertisement, and the
                // entry is skipped. A missing RSSI is passed on as 0.
                DeviceInfo info = SdkPresenter.getInstance().protocol.parseScan(record, "");
                if (info != null) {
                    callback.onCall(new XsDeviceInfo(obj.optInt("RSSI"), info));
                }
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing devices array, is rethrown unchecked. Entries before a
            // bad one have already been delivered by then.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public ParseType getType() {
        return ParseType.foundDevice;
    }
}
