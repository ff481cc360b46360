package com.ss.bluetooth.sscore.parse.scale.handler;

import android.os.Handler;

import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.ssenum.OpType;
import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;
import com.ss.bluetooth.ssenum.cmd.SendCmd;
import com.xshq.sdk.model.DeviceInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one received body-fat command. Implementations are looked up through
 * BodyParseCommandRegistry.
 */
public interface BodyParseHandler {
    // Execute parse operation
    void execute(JSONObject json,
                 JSONArray members,
                 List<ScaleOperation> operationList,
                 SendCmd targetCmd,
                 XsUserInfo userInfo,
                 OpType type) throws JSONException;

    /**
     * Get the specific command type that this handler can process
     * @return ReceiveCmd that this handler responds to
     */
    ReceiveCmd getCommandType();

    interface RunnableUpdateListener {
        void onBleFatRunUpdated(Runnable bleFatRun);
        void onBroadcastRunUpdated(Runnable broadcastRun);
    }

    // Optional setters, no-op by default
    default void setHandler(Handler handler){}
    /**
     * The default setters ignore their argument, so a handler sees a value only if it overrides
     * the setter. SupportFunctionHandler needs setDeviceInfo before execute.
     */
    default void setDeviceInfo(DeviceInfo deviceInfo) {

    }
    default void setRunnableUpdateListener(RunnableUpdateListener listener) {}
}
