/*
 * Connects to a BLE tape measure through a shared manager and turns its connection and measurement
 * events into calls on one DeviceEventListener. The device passed to connect is kept as the
 * current device until a disconnect event clears it. It is used to tag measurements and to answer
 * state queries by MAC. After connecting, the user's length unit is pushed to the device unless
 * the user has automatic units. An optional one-shot StepCallback reports the first connect
 * outcome.
 */
package app.device.tape;

import android.content.Context;
import android.util.Log;

import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.model.DeviceConfig;
import com.drarebex.device.model.DeviceUserInfo;
import com.drarebex.device.model.SDeviceTapeMeasure;
import com.drarebex.device.model.SDeviceWeight;
import com.drarebex.device.model.constant.SDeviceLengthUnit;

import app.bindcallback.StepCallback;
import app.convert.DeviceMapper;
import app.device.api.CompletionCallback;
import app.device.api.DeviceEventListener;
import app.device.api.DeviceManager;
import app.tape.ble.TapeMeasureManager;

import ble.callback.ResultCallback;
import ble.model.TapeMeasureData;

import drarebex.blelib.model.BleLengthUnit;

public class TapeDeviceConnector implements ScaleConnector {
    private DeviceEventListener listener;
    private StepCallback callback;
    private SDevice device;
    private TapeMeasureManager bleManager;


    /**
     * Routes the shared manager's connection and measurement events to this instance's handlers as
     * soon as it is constructed.
     */
    public TapeDeviceConnector() {
        bleManager = TapeMeasureManager.getInstance();
        bleManager.setConnectionListener(connected -> onConnectStateChanged(connected));
        bleManager.setMeasureCallback(data -> onMeasureData(data));
    }

    /**
     * Clears the callback after firing it, so only the first connection outcome reaches the caller
     * and later state changes are ignored.
     */
    private void notifyFail(int errorCode, String msg) {
        if (callback != null) {
            callback.onFail(errorCode, msg);
            callback = null;
        }
    }

    private void notifySuccess() {
        if (callback != null) {
            callback.onStep(0);
            callback = null;
        }
    }

    private DeviceUserInfo getDeviceConfig() {
        return DeviceManager.getInstance().getActiveUser();
    }

    /**
     * With no listener, the event is dropped entirely and device is not cleared either. The device
     * is reported before being nulled, so the listener still receives the device that dropped.
     */
    private void onConnectStateChanged(boolean connected) {
        Log.e("TAG", "setOnConnectState，" + connected + ",TYPE_TAPE");
        if (listener == null) {
            return;
        }
        SDeviceConnectState connectState = connected ? SDeviceConnectState.CONNECTED : SDeviceConnectState.DISCONNECT;
        listener.onConnectStateChanged(device, connectState);
        if (!connected) {
            device = null;
        } else if (!getDeviceConfig().getAutoDeviceUnit()) {
            syncDefaultUnit();
        }
    }

    private void syncDefaultUnit() {
        applyUnit(getDeviceConfig().getLengthUnit(), null);
    }

    /**
     * Requires a current device, since its id is read unconditionally. The user id comes from the
     * active user at the moment the data arrives.
     */
    private void onMeasureData(TapeMeasureData measureData) {
        if (listener == null) {
            return;
        }
        SDeviceTapeMeasure measure = DeviceMapper.toTapeMeasure(measureData);
        measure.setDevice(device);
        measure.setDeviceId(device.getId());
        measure.setUserId(getDeviceConfig().getUserId());
        listener.onTapeMeasureReceived(measure);
    }

    private void invokeFail(CompletionCallback callback, int errorCode, String msg) {
        if (callback != null) {
            callback.onFail(errorCode, msg);
        }
    }

    private void invokeSuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * A null unit is a no-op. IN maps to the BLE inch unit and every other value falls to the CM
     * default; for example, IN becomes BleLengthUnit.IN and CM stays BleLengthUnit.CM. With a null
     * callback, the result is only logged.
     */
    private void applyUnit(SDeviceLengthUnit lengthUnit,
                           CompletionCallback callback) {
        if (lengthUnit == null) {
            return;
        }
        BleLengthUnit bleLengthUnit = BleLengthUnit.CM;
        switch (lengthUnit) {
            case IN:
                bleLengthUnit = BleLengthUnit.IN;
                break;
            default:
                break;
        }

        Log.e("TAG", "syncUnit: bleLengthUnit:" + bleLengthUnit + ",lengthUnit:" + lengthUnit);
        bleManager.setUnit(bleLengthUnit, new ResultCallback() {

            @Override
            public void onFail(int code, String message) {
                Log.e("TAG", "onFail: " + code + "," + message);
                invokeFail(callback, code, message);
            }

            @Override
            public void onSuccess(Object data) {
                Log.e("TAG", "onSuccess: " + data);
                invokeSuccess(callback);
            }
        });
    }

    @Override
    public void connect(SDevice device, DeviceEventListener listener) {
        // Stores the listener and device before starting the connection, so the state event that
        // follows can report this device.
        this.listener = listener;
        this.device = device;
        Log.d("TAG", "connect: 开始连接");
        bleManager.connect(device.getMac());
    }


    /**
     * Pushes the active user's default length unit to the device.
     */
    @Override
    public void stopScan() {
        syncDefaultUnit();
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void setListener(DeviceEventListener listener) {
        this.listener = listener;
    }

    /**
     * Compares by MAC against the current device. When none is held, the first check
     * short-circuits to DISCONNECT without touching the argument; otherwise the argument must be
     * non-null.
     */
    @Override
    public SDeviceConnectState getConnectState(SDevice device) {
        if (this.device != null && this.device.getMac().equals(device.getMac())) {
            return DeviceMapper.toConnectState(TapeMeasureManager.getInstance().getConnectionState());
        }
        return SDeviceConnectState.DISCONNECT;
    }

    @Override
    public boolean isConnected(SDevice device) {
        return getConnectState(device) == SDeviceConnectState.CONNECTED;
    }

    /**
     * Replaces any existing listener with one that only maps connection state onto the step
     * callback. Any state other than DISCONNECT counts as success, reported as step 0.
     */
    @Override
    public void connectWithDataCallback(SDevice device, StepCallback callback) {

        this.callback = callback;
        this.connect(device, new DeviceEventListener() {
            @Override
            public void onDataReceived(DeviceConfig config) {

            }

            @Override
            public void onWeightReceived(SDeviceWeight weight) {

            }

            @Override
            public void onConnectStateChanged(SDevice device, SDeviceConnectState state) {
                if (state == SDeviceConnectState.DISCONNECT) {
                    notifyFail(-1, "disconnect");
                } else {
                    notifySuccess();
                }
            }

            @Override
            public void onTapeMeasureReceived(SDeviceTapeMeasure measure) {

            }
        });
    }

    @Override
    public boolean isReady() {
        return currentConnectState() == SDeviceConnectState.CONNECTED;
    }

    /**
     * Queries with the current device itself, so a connector that has no current device reports
     * DISCONNECT.
     */
    public SDeviceConnectState currentConnectState() {
        return getConnectState(device);
    }


    /**
     * Disconnects only when the given device matches the current one by MAC and the manager
     * reports it connected.
     */
    public void disconnectIfConnected(SDevice device) {
        if (isConnected(device)) {
            disconnect();
        }
    }


    /**
     * Does not clear the current device here. It is cleared when the disconnect event reaches
     * onConnectStateChanged with a listener set.
     */
    @Override
    public void disconnect() {
        bleManager.disconnect();
    }
}
