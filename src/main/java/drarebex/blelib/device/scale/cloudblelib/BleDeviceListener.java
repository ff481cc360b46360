package drarebex.blelib.device.scale.cloudblelib;

/**
 * Told when the scale's GATT link comes up or goes down.
 */
public interface BleDeviceListener {
    void onConnected(String mac);

    void onDisconnected(String mac, int status);
}
