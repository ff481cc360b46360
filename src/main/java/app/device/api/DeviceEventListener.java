/*
 * Receives, for the connected device category, connection state changes plus the weight readings,
 * tape measurements and configuration data the device sends.
 */
package app.device.api;

import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.model.DeviceConfig;
import com.drarebex.device.model.SDeviceTapeMeasure;
import com.drarebex.device.model.SDeviceWeight;

/**
 * Passed through DeviceManager.connectBindDevice to the connect manager for the bound device category.
 */
public interface DeviceEventListener {
    void onConnectStateChanged(SDevice device, SDeviceConnectState state);

    void onWeightReceived(SDeviceWeight weightData);

    void onTapeMeasureReceived(SDeviceTapeMeasure tapeMeasureData);

    void onDataReceived(DeviceConfig configSetting);
}
