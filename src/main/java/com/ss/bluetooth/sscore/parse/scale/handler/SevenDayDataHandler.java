/*
 * Reports the U_BF_SYNC_SEVEN_DAY_DATA state number to callbacks; its hook does nothing, so
 * AbStateHandler does all the work.
 */
package com.ss.bluetooth.sscore.parse.scale.handler;

import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;

import org.json.JSONArray;
import org.json.JSONObject;

public class SevenDayDataHandler extends AbStateHandler {


    @Override
    void execute(JSONObject data, JSONArray bodyArray) {

    }

    @Override
    public ReceiveCmd getCommandType() {
        return ReceiveCmd.U_BF_SYNC_SEVEN_DAY_DATA;
    }
}
