/*
 * Handles the connected state: it reports the device as connected, refuses new scans and owns a
 * connection timeout timer. startTimer arms a 10 second CountDownTimer when the shared context has
 * the timeout strategy enabled. If cancelTimer or onDestroy does not stop it first, a
 * DEVICE_NOT_FOUND connect event is sent and the device is disconnected.
 */
package com.ss.bluetooth.sscore.blestate;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.ss.bluetooth.ssenum.ParseType;
import com.drarebex.weight.model.constant.SSdkCode;
import com.xshq.sdk.model.DeviceInfo;

public class BleConnectionContext extends BluetoothContext {

    /**
     * With a 400 ms tick interval, the timer ticks about 25 times before it finishes.
     */
    private static final long TIMEOUT_DURATION = 10 * 1000L;
    private static final int DEFAULT_COUNT = 20;
    private CountDownTimer countDownTimer;

    public BleConnectionContext(BaseCoreContext context) {
        super(context);
    }

    /**
     * Does nothing when no timer exists. Clearing the field marks that no timer is running.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void doConnect(DeviceInfo deviceInfo) {
        // Expects context.device to be set. A different xsId disconnects the current device before
        // connecting the new one, while the same xsId connects without disconnecting.
        if (!deviceInfo.getXsId().equals(context.device.getXsId())) {
            EventCenter.log("deviceInfo.getMac()" + deviceInfo.getXsId() + " context.device.getMac()" + context.device.getXsId());
            doDisconnect();
            super.doConnect(deviceInfo);
        } else {
            super.doConnect(deviceInfo);
        }
    }

    @Override
    public void doDisconnect() {
        super.doDisconnect();
    }

    @Override
    public int doStartScan() {
        // Scanning is refused while connected: the CONNECT_NOT_SCAN code is logged and returned
        // instead.
        SSdkCode code = SSdkCode.CONNECT_NOT_SCAN;
        EventCenter.log(code.getCode() + "");
        return code.getCode();
    }

    @Override
    public void doStopScan() {
        // Device-found callbacks are removed before the scan is stopped.
        SdkPresenter.getInstance().removeFoundFromCalls();
        SdkPresenter.getInstance().doStopScan();
    }

    @Override
    public DeviceStatus getDeviceStatus() {
        return DeviceStatus.connected;
    }

    @Override
    public void handler() {

    }

    @Override
    public void onDestroy() {
        cancelTimer();
    }

    public void startTimer() {
        if (!context.isEnableOverTime){
            return;
        }
        // Built on the main looper so the timer's callbacks run on the main thread. Any earlier
        // timer is cancelled first so that only one counts down.
        new Handler(Looper.getMainLooper()).post(() -> {
            cancelTimer();
            countDownTimer = new CountDownTimer(TIMEOUT_DURATION,400) {
                @Override
                public void onFinish() {
                    EventCenter.log("连接超时");
                    handleTimeout();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Logs elapsed time; for example, 2000 ms left logs 8000.
                    EventCenter.log("连接花费时长毫秒：" + (TIMEOUT_DURATION-millisUntilFinished));
                }
            };
            countDownTimer.start();
        });

    }

    @Override
    public void switchStateIfNeeded(ParseType parseType) {

    }

    private void handleTimeout() {
        EventCenter.sendEvent(CBType.connect.name(),SSdkCode.DEVICE_NOT_FOUND.name());
        doDisconnect();
    }



}
