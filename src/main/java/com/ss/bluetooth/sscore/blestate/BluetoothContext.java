/*
 * Base state for the SDK's Bluetooth state machine. Every state object wraps the same
 * BaseCoreContext, so device, user info, operation list, BLE option and reconnect flags survive
 * when SdkPresenter swaps one state for another. doConnect records the target and starts a
 * broadcast or GATT connection. It then calls update, the transition switch that builds the next
 * state and installs it with setState, and that also handles passive disconnects, user
 * disconnects, scanning and ready. Passive disconnects reach reconnect, which retries through
 * connectWithoutOverTime under an atomic guard and a five-attempt cap.
 */
package com.ss.bluetooth.sscore.blestate;

import android.util.Log;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.DeviceConType;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.ss.bluetooth.ssenum.OpType;
import com.ss.bluetooth.ssenum.ParseType;
import com.drarebex.weight.model.constant.SSdkCode;
import com.xshq.sdk.model.DeviceInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BluetoothContext {
    private static final String TAG = "BluetoothContext";
    /**
     * Checked in reconnect against the attempts already started. With no SUCCESS callback in
     * between, the sixth call returns before connecting.
     */
    private static final int MAX_RECONNECT_ATTEMPTS = 5; // 最大重连次数
    /**
     * Shared core state with package visibility. release and update write some of its fields
     * directly instead of going through setters.
     */
    BaseCoreContext context;

    // 重连状态控制 防止并发重连
    private final AtomicBoolean isReconnecting = new AtomicBoolean(false);
    /**
     * Counts reconnects that have been started. It is reset to 0 by a successful reconnect
     * callback or by resetReconnectState.
     */
    private final AtomicInteger reconnectAttempts = new AtomicInteger(0);

    public BluetoothContext(BaseCoreContext context) {
        this.context = context;
    }

    public String getHardwareInfo() {
        return context.wareInfo;
    }

    public void setHardwareInfo(String info) {
        context.wareInfo = info;
    }

    public BleOption getBleOption() {
        return context.bleOption;
    }

    public DeviceInfo getDevice() {
        return context.getDevice();
    }

    public void setDevice(DeviceInfo device) {
        context.setDevice(device);
    }

    public void setAuto(boolean isAuto) {
        context.isAuto = isAuto;
    }

    public boolean isAuto() {
        return context.isAuto;
    }

    public XsUserInfo getInfo() {
        return context.getInfo();
    }


    public void setInfo(XsUserInfo info) {
        context.setInfo(info);
    }

    public List<ScaleOperation> getOperationList() {
        return context.getOperationList();
    }

    public void registerOperation(DeviceInfo device) {
        context.registerOperation(device);
    }

    public OpType getOpType() {
        return context.getOpType();
    }

    public BaseCoreContext getContext() {
        return context;
    }

    public abstract DeviceStatus getDeviceStatus();

    /**
     * Clears only per-connection data in the shared context. bleOption, connectingXsId and the
     * reconnect flags are not touched here; update's doDisconnect branch clears the option and
     * flags before calling this.
     */
    public void release() {
        context.info = null;
        context.device = null;
        context.operationList.clear();
        context.opType = null;
    }

    /**
     * Starts a user-initiated connection. The BLE option and reconnect target are stored before
     * anything else so reconnect and isReConnect can see them. Then the link is started and the
     * device's operations are registered. Last, update swaps in the connection state together with
     * its timeout timer.
     */
    public void doConnect(DeviceInfo device) {
        EventCenter.log("doConnect");
        // 定义为主动连接
        context.setBleOption(new BleOption(device.getImpMac(), BleOption.Option.doConnect));

        // 代表开始连接了
        context.isAutoReconnect = true;// 设置自动连接 用来判断连接上后有需要重连逻辑
        // reconnect resolves its device from this id through parseXsId. While the id is null,
        // reconnect and isReConnect both treat reconnection as off.
        context.connectingXsId = device.getXsId();// 设置设备 用来判断要重连的id
        // Broadcast devices have no GATT link, so found-device callbacks are dropped and the
        // presenter's broadcast connect is used. Other devices stop the scan before a BLE
        // connection is opened.
        if (device.getConType() == DeviceConType.bleBroadcast) {// 广播连接
            SdkPresenter.getInstance().removeFoundFromCalls();// 取消扫描回调
            SdkPresenter.getInstance().broadcastConnect(device, false);
        } else {
            SdkPresenter.getInstance().doStopScan(); // 结束扫描
            SdkPresenter.getInstance().createBLEConnection(device);
        }
        registerOperation(device);
        update(device, DeviceStatus.doConnect);
    }

    /**
     * Sends the doDisconnect status event first, then clears the BLE option and closes the BLE
     * connection.
     */
    public void doDisconnect() {
        EventCenter.sendEvent(CBType.deviceStatus.name(), DeviceStatus.doDisconnect.name(), EventCenter.OK, true, true);
        //设置蓝牙连接状态为无连接
        context.setBleOption(null);
        SdkPresenter.getInstance().closeBLEConnection();
    }

    public int doStartScan() {
        return SdkPresenter.getInstance().doScan();
    }

    public void doStopScan() {
        SdkPresenter.getInstance().doStopScan();
    }


    /**
     * Each branch that changes state builds a new state object over the same shared context and
     * installs it with setState. The reconnect guard and counter are instance fields, so a new
     * state starts with zero attempts.
     */
    public void update(DeviceInfo device, DeviceStatus status) {
        switch (status) {
            case doConnect:
                EventCenter.log("开始执行 主动连接");
                // 创建连接状态
                if (device.getConType() == DeviceConType.bleBroadcast) {
                    EventCenter.log("doConnect simulateConnectionState");
                    // For a broadcast target the simulated state is installed before its 16-second
                    // timeout starts. The GATT state below starts its timer before it is
                    // installed.
                    SimulateConnectionContext simulateConnectionState = new SimulateConnectionContext(context);
                    simulateConnectionState.setDevice(device);
                    SdkPresenter.getInstance().setState(simulateConnectionState);
                    simulateConnectionState.startTimer(); // 启动连接超时检测
                    EventCenter.log("当前上下文：simulateConnectionState");
                } else {
                    BleConnectionContext connectionState = new BleConnectionContext(context);
                    connectionState.setDevice(device);
                    connectionState.startTimer();
                    SdkPresenter.getInstance().setState(connectionState);
                    EventCenter.log("当前上下文：bleConnectionState");
                }
                break;
            case connected:
                EventCenter.log("当前上下文：" + toString());
                // Only broadcast devices swap state on connected. For any other device the current
                // state object stays in place.
                if (device.getConType() == DeviceConType.bleBroadcast) {
                    // 把广播状态切换
                    EventCenter.log("simulateConnectionState");
                    SimulateConnectionContext simulateConnectionState = new SimulateConnectionContext(context);
                    simulateConnectionState.setDevice(device);
                    SdkPresenter.getInstance().setState(simulateConnectionState);
                    EventCenter.log("当前上下文：simulateConnectionState");
                }
                break;
            // 被动断开 重连
            case disconnect:
                // Passive disconnect. User info is dropped in every state, but only the two
                // connection states try to reconnect; any other state stays as it is.
                context.info = null;
                //  当前是ble广播连接
                if (this instanceof SimulateConnectionContext || this instanceof BleConnectionContext) {
                    context.info = null;
                    // 判断是否需要重连
                    reconnect();
                }
                break;

            // 主动断开
            case doDisconnect:
                // 当前是ble广播连接
                if (this instanceof SimulateConnectionContext || this instanceof BleConnectionContext) {
                    // User disconnect from a connection state. Reconnection is switched off and
                    // the BLE option cleared before the broadcast and GATT links are closed. Auto
                    // mode is set back on, the machine moves to the stop-scan state, and
                    // per-connection data is released.
                    resetReconnect();
                    context.setBleOption(null);
                    setAuto(true);
                    SdkPresenter.getInstance().broadcastDisconnect();
                    SdkPresenter.getInstance().closeBLEConnection();
                    SdkPresenter.getInstance().setState(new StopScanContext(context));
                    SdkPresenter.getInstance().bleStopDiscovery();
                    //当断开时释放掉context 中的设备，用户信息，脂肪称操作数据，
                    release();
                } else {
                    EventCenter.log("设备已断开");
                }
                EventCenter.log("当前上下文：" + context.toString());
                break;
            case scanning:
                // Neither this branch nor ready reads the device argument, which is why the
                // stopScan runnable can pass null.
                SdkPresenter.getInstance().setState(new ScanContext(context));
                EventCenter.log("当前上下文：ScanState");
                break;
            case ready:
                SdkPresenter.getInstance().setState(new StopScanContext(context));
                EventCenter.log("当前上下文：StopScanState");
                break;
            default:
                break;
        }
    }

    public boolean isReConnect() {
        // True only when a user connect has armed reconnection and a target id is still stored.
        // resetReconnect clears the first condition but leaves the id in place.
        boolean b = context.isAutoReconnect && context.connectingXsId != null;
        Log.i(TAG, "isReConnect: " + b);
        return b;
    }

    public void setBleEnable(boolean bleEnable) {
        context.bleEnable = bleEnable;
        EventCenter.log("蓝牙状态:" + bleEnable);
    }

    /**
     * Turns reconnection off without clearing connectingXsId or this object's attempt counter.
     */
    public void resetReconnect() {
        context.isAutoReconnect = false;
        context.isRepeatAuto = false;
    }

    /**
     * 重连核心方法，防止并发和重复重连
     */
    public void reconnect() {
        // 原子性地检查并设置重连状态
        if (!isReconnecting.compareAndSet(false, true)) {
            Log.w(TAG, "reconnect: 重连已在进行中，跳过本次重连");
            return;
        }

        // The checks run in order: a missing target id, then the attempt cap, then
        // isAutoReconnect. Example with the cap at 5 and no success: attempts 1 to 5 each
        // increment the counter before connecting, and the sixth call sees 5 >= 5 and returns.
        try {
            if (context == null || context.connectingXsId == null) {
                Log.i(TAG, "reconnect: 重连已中断了 context.connectingXsId=null");
                isReconnecting.set(false);
                return;
            }

            // 检查重连次数限制
            if (reconnectAttempts.get() >= MAX_RECONNECT_ATTEMPTS) {
                Log.w(TAG, "reconnect: 已达到最大重连次数 " + MAX_RECONNECT_ATTEMPTS + "，停止重连");
                return;
            }

            // The device is resolved before the flag check so that the callback can register this
            // same instance on SUCCESS.
            DeviceInfo conedDevice = SdkPresenter.getInstance().parseXsId(context.connectingXsId);

            if (context.isAutoReconnect) {
                // 增加重连尝试次数
                reconnectAttempts.incrementAndGet();

                EventCenter.log("开始重连：" + context.toString() + "，尝试次数：" + reconnectAttempts.get());
                EventCenter.log("当前上下文：" + this.toString());

                // 启动连接流程
                SdkPresenter.getInstance().connectWithoutOverTime(context.connectingXsId, new ICallback<SSdkCode>() {
                    @Override
                    public void onCall(SSdkCode sSdkCode) {
                        // Only SUCCESS resets the counter and registers the device. Any
                        // callback frees the reconnect flag.
                        try {
                            if (sSdkCode == SSdkCode.SUCCESS) {
                                reconnectAttempts.set(0); // 重连成功后重置计数
                                registerOperation(conedDevice);
                                Log.i(TAG, "reconnect: 重连成功，设备已注册");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "reconnect: 注册操作失败: " + e.getMessage(), e);
                        } finally {
                            // 无论成功失败都要重置重连状态
                            isReconnecting.set(false);
                        }
                    }
                });
            } else {
                Log.i(TAG, "reconnect: 重连已中断了 context.isRepeatAuto" + context.isAutoReconnect + " context.bleEnable" + context.bleEnable);
                // Reconnection was disarmed, for example by resetReconnect. The guard is freed so
                // a later disconnect can try again.
                isReconnecting.set(false);
            }
        } catch (Exception e) {
            Log.e(TAG, "reconnect: 重连过程中发生异常: " + e.getMessage(), e);
            // Frees the guard when parsing or starting the connection throws, so a later call is
            // not skipped as already running.
            isReconnecting.set(false);
        }
    }


    /**
     * 重置重连状态，用于蓝牙关闭等特殊情况
     */
    public void resetReconnectState() {
        // Unlike resetReconnect, this touches only this object's guard and counter, not the shared
        // isAutoReconnect flag.
        isReconnecting.set(false);
        reconnectAttempts.set(0);
        Log.d(TAG, "resetReconnectState: 重连状态已重置");
    }

    /**
     * 获取当前重连尝试次数
     */
    public int getReconnectAttempts() {
        return reconnectAttempts.get();
    }


    /**
     * Hooks that are empty here. ScanContext uses handler for its scan watchdog and
     * switchStateIfNeeded to reset that watchdog when a packet arrives. ScanContext and
     * SimulateConnectionContext override onDestroy to cancel their timers.
     */
    public void handler() {
    }

    public void switchStateIfNeeded(ParseType parseType) {
    }

    public void onDestroy() {
    }
}
