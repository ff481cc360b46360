package drarebex.blelib.device.scale.cloudblelib;

/**
 * A BleDeviceListener that ignores both events; override the one you need.
 */
public class SimpleBleDeviceListener implements BleDeviceListener {
    @Override
    public void onConnected(String mac) {
    }

    @Override
    public void onDisconnected(String mac, int status) {
    }
}
