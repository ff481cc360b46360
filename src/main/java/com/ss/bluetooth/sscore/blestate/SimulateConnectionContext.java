/*
 * Connected state for broadcast devices, which have no GATT link. It reports connected, refuses
 * scanning with CONNECT_NOT_SCAN, and ignores parsed packets. update starts its timeout after
 * installing it. If the 16-second timer finishes, a DEVICE_NOT_FOUND connect event is sent and the
 * broadcast connection is ended, with no reconnect.
 */
package com.ss.bluetooth.sscore.blestate;

import android.os.CountDownTimer;

import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.ss.bluetooth.ssenum.ParseType;
import com.drarebex.weight.model.constant.SSdkCode;
import com.xshq.sdk.model.DeviceInfo;

public class SimulateConnectionContext extends BluetoothContext {
    private static final int DEFAULT_COUNT = 12;
    private static final long TIMEOUT_DURATION = 16000; // 16秒超时

    CountDownTimer countDownTimer; // 超时检测定时器

    public SimulateConnectionContext(BaseCoreContext context) {
        super(context);
    }

    // 当手机无X8和S100的时候，蓝牙广播连接过程中的如果没收到快速再次发包来认证连接回调则出发连接失败
    @Override
    public void doConnect(DeviceInfo device) {
        super.doConnect(device);
        handler();
    }

    @Override
    public void switchStateIfNeeded(ParseType type) {

    }

    @Override
    public void doDisconnect() {
        // Only ends the broadcast session and reports doDisconnect. Unlike the base version, it
        // neither clears the BLE option nor closes a BLE connection.
        SdkPresenter.getInstance().broadcastDisconnect();
        EventCenter.sendEvent(CBType.deviceStatus.name(), DeviceStatus.doDisconnect.name(), EventCenter.OK, true, true);
    }

    @Override
    public int doStartScan() {
        EventCenter.log("当前状态为：SimulateConnectionState 只进行onBleDeviceFound操作");
        SSdkCode connect_not_scan = SSdkCode.CONNECT_NOT_SCAN;
        EventCenter.log(connect_not_scan.getCode() + "");
        return connect_not_scan.getCode();
    }

    @Override
    public void doStopScan() {
    }

    @Override
    public DeviceStatus getDeviceStatus() {
        return DeviceStatus.connected;
    }

    @Override
    public void handler() {
    }

    public void startTimer() {
        // When the shared context disables timeouts, no timer is created and cancelTimer then does
        // nothing.
        if (!context.isEnableOverTime) return;
        // 简化的超时检测
        countDownTimer = new CountDownTimer(TIMEOUT_DURATION, 400) {
            @Override
            public void onTick(long l) {}
            
            @Override
            public void onFinish() {
                EventCenter.log("连接超时");
                handleTimeout();
            }
        };
        countDownTimer.start();
    }
    
    private void handleTimeout() {
        // 直接发送连接超时事件，不进行重连
        EventCenter.sendEvent(CBType.connect.name(), SSdkCode.DEVICE_NOT_FOUND.name());
        doDisconnect();
    }
    
    public void cancelTimer() {
        // The null check and reset make repeated cancelTimer or onDestroy calls do nothing after
        // the first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    
    @Override
    public void onDestroy() {
        cancelTimer();
    }
}
