package app.device.api;

import com.drarebex.device.db.model.SDevice;

/**
 * Receives firmware upgrade progress from DeviceManager.startUpgrade.
 */
public interface DeviceResourceCallback {
    void onDeviceReady(SDevice device);

    void onProgress(float progress);

    void onFail(int code, String message);
}
