package app.devicedata2;

import com.drarebex.device.connect.constant.SDeviceConnectState;
import com.drarebex.device.db.model.SDevice;

/**
 * Posted when a device connects or disconnects: the device and its new state.
 */
public class DeviceConnectionInfo {
    private final SDevice device;
    private final SDeviceConnectState connectState;

    public DeviceConnectionInfo(SDevice device, SDeviceConnectState connectState) {
        this.device = device;
        this.connectState = connectState;
    }

    public SDevice getDevice() {
        return device;
    }

    public SDeviceConnectState getConnectState() {
        return connectState;
    }
}
