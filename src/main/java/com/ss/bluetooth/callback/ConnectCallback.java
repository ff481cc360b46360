package com.ss.bluetooth.callback;

import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.xshq.sdk.model.DeviceInfo;

/**
 * Connection-state listener: each status comes with the device the SDK is serving.
 */
public interface ConnectCallback extends ICallback<DeviceStatus> {
    @Override
    default void onCall(DeviceStatus status) {
        onStatus(SdkPresenter.getInstance().getDevice(), status);
    }

    void onStatus(DeviceInfo deviceInfo, DeviceStatus deviceStatus);
}
