/*
 * Idle state of the SDK's Bluetooth state machine. A successful scan start reports scanning and
 * then hands the request to whichever context is current afterwards. A failed start is logged, and
 * its code is returned with the state left unchanged.
 */
package com.ss.bluetooth.sscore.blestate;

import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.drarebex.weight.model.constant.SSdkCode;

/**
 * Idle state: not scanning and not connected. Starting a scan moves to ScanContext.
 */
public class StopScanContext extends BluetoothContext {

    public StopScanContext(BaseCoreContext context) {
        super(context);
    }

    @Override
    public int doStartScan() {
        int code = SdkPresenter.getInstance().doScan();
        if (code == SSdkCode.SUCCESS.getCode()) {
            update(null, DeviceStatus.scanning);
            // This relies on update having replaced the current context; if this object were still
            // current, the call would recurse.
            return SdkPresenter.getInstance().getContext().doStartScan();
        }
        // Any code other than SUCCESS is returned to the caller as is.
        EventCenter.log("doStartScan: " + code);
        return code;
    }

    @Override
    public void doStopScan() {
        // Found-device callbacks are removed before the scan itself is stopped.
        SdkPresenter.getInstance().removeFoundFromCalls();
        SdkPresenter.getInstance().doStopScan();
    }

    @Override
    public DeviceStatus getDeviceStatus() {
        // This state always reports ready.
        return DeviceStatus.ready;
    }
}
