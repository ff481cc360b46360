/*
 * Declares the life of a scale connection: setup with an Android context, connecting with an event
 * listener or a step data callback, state and readiness queries, and disconnect.
 */
package app.device.tape;

import android.content.Context;

import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.db.model.SDevice;

import app.device.api.DeviceEventListener;

import app.bindcallback.StepCallback;

public interface ScaleConnector {
    SDeviceConnectState getConnectState(SDevice device);

    void stopScan();

    boolean isConnected(SDevice device);

    void connect(SDevice device, DeviceEventListener deviceEventListener);

    void connectWithDataCallback(final SDevice mScanDevice, final StepCallback callback);

    void disconnect();

    void setListener(DeviceEventListener listener);

    void init(Context context);

    boolean isReady();

}
