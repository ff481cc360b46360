/*
 * Reacts to adapter state broadcasts by updating the SDK's current BluetoothContext, taken from
 * SdkPresenter, and sending events through EventCenter. A TURNING_OFF followed by OFF records a
 * time, and an ON within five seconds of it counts as a restart. A restart marks a ScanContext
 * and, after the scanner reopens and any reconnect runs, starts a chain of delayed scan attempts.
 * OFF swaps a scanning context for StopScanContext and reports power-off plus a disconnect, while
 * TURNING_ON starts a scan for SimulateConnectionContext. Fields carry state between broadcasts,
 * so one receiver instance must see the whole sequence.
 */
package com.ss.bluetooth.sscore;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ss.bluetooth.blecore.scans.BluetoothBaseAdapter;
import com.ss.bluetooth.blecore.scans.BluetoothScanDefault;
import com.ss.bluetooth.sscore.blestate.BluetoothContext;
import com.ss.bluetooth.sscore.blestate.ScanContext;
import com.ss.bluetooth.sscore.blestate.SimulateConnectionContext;
import com.ss.bluetooth.sscore.blestate.StopScanContext;
import com.ss.bluetooth.ssenum.BluetoothStateEnum;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.DeviceStatus;

/**
 * 蓝牙状态广播接收器 - 处理蓝牙开关状态变化
 *
 * 功能：
 * 1. 蓝牙开启后重新初始化扫描器
 * 2. 蓝牙重启检测机制
 * 3. 记录蓝牙关闭时间
 */
public class BluetoothStateReceiver extends BroadcastReceiver {
    private static final String TAG = "BluetoothStateReceiver";

    // 防抖机制和状态管理
    private static final long STATE_CHANGE_DEBOUNCE_MS = 500; // 500ms防抖延迟
    /**
     * Only an off-to-on gap strictly below this counts as a restart: 3000 ms qualifies, 5000 ms
     * does not.
     */
    private static final long BLUETOOTH_RESTART_THRESHOLD_MS = 5000; // 5秒重启阈值
    
    // 状态跟踪变量
    private volatile boolean isHandlingStateChange = false;
    /**
     * Only TURNING_OFF sets this, and STATE_OFF reads it and then clears it, so an OFF with no
     * TURNING_OFF before it records no time.
     */
    private boolean isBluetoothTurningOff = false;
    /**
     * Zero means no off time is pending; detectBluetoothRestart reads it once and then resets it.
     */
    private long bluetoothOffTime = 0;
    int lastState = -1001;
    long time;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Read once per broadcast and passed down for the checks below. The delayed tasks read the
        // context from SdkPresenter again when they run, since it may have changed by then.
        BluetoothContext mContext = SdkPresenter.getInstance().getContext();
        
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // If the extra is missing the value is BluetoothAdapter.ERROR, which matches no case
            // below, so nothing happens.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            
            // 忽略与上次记录相同的状态
            if (state == lastState) {
                return;
            }
            
            // 执行状态处理
            try {
                handleBluetoothStateChange(state, mContext);
            } finally {
                // Being in finally, the delayed reset is queued even when handling throws; the
                // exception still reaches the caller. The no-argument Handler posts to the looper
                // of the thread running onReceive.
                new Handler().postDelayed(() -> isHandlingStateChange = false, 200);
            }
        }
    }
    
    /**
     * 处理蓝牙状态变化
     */
    private void handleBluetoothStateChange(int state, BluetoothContext context) {
        // Only these four states act; any other value, ERROR included, passes through with no
        // effect.
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                EventCenter.log("蓝牙已关闭，停止所有扫描任务");
                // 蓝牙关闭时的清理工作
                context.setBleEnable(false);
                
                // 记录蓝牙关闭时间（用于重启检测）
                if (isBluetoothTurningOff) {
                    bluetoothOffTime = System.currentTimeMillis();
                    EventCenter.log("记录蓝牙关闭时间，用于重启检测");
                }
                // Reset every time, so a later OFF without a new TURNING_OFF records no time.
                isBluetoothTurningOff = false;
                
                // 清除环境检测缓存
                SdkPresenter.getInstance().clearEnvCheckCache();
                
                // Both the power-off state and a disconnect status are sent on every OFF.
                EventCenter.sendEvent(CBType.bleState.name(), BluetoothStateEnum.powerOff.name());
                EventCenter.sendEvent(CBType.deviceStatus.name(), DeviceStatus.disconnect.name(), EventCenter.OK, true, true);
                
                // 停止所有扫描操作
                if (context instanceof ScanContext) {
                    // A scanning context becomes a StopScanContext built from its Android Context,
                    // and any other context is kept. scheduleDelayedScan later waits for exactly
                    // this type.
                    SdkPresenter.getInstance().setState(new StopScanContext(context.getContext()));
                }
                break;
                
            case BluetoothAdapter.STATE_TURNING_OFF:
                EventCenter.log("蓝牙正在关闭");
                isBluetoothTurningOff = true;
                break;
                
            case BluetoothAdapter.STATE_ON:
                EventCenter.log("蓝牙已开启，恢复正常状态");
                // The steps run in this order: enable flag, restart check (which uses up the off
                // time), cache clear, scanner reopen, reconnect, delayed scans, and last the
                // powerOn event.
                context.setBleEnable(true);
                
                // 检测是否为蓝牙重启场景
                boolean isBluetoothRestart = detectBluetoothRestart();
                // detectBluetoothRestart is called only once here because it clears the off time;
                // a second call would always return false.
                if (isBluetoothRestart) {
                    EventCenter.log("检测到蓝牙重启，执行特殊处理");
                    handleBluetoothRestart(context);
                }
                
                // 清除环境检测缓存
                SdkPresenter.getInstance().clearEnvCheckCache();
                
                // 重新初始化扫描器
                forceReinitializeScanner();
                
                // 重连设备
                if (context.isReConnect()) {
                    EventCenter.log("检测到重连需求，执行重连逻辑");
                    context.reconnect();
                }
                
                // 蓝牙重启后安排延迟扫描
                if (isBluetoothRestart) {
                    // The first attempt comes 1.5 s after ON and its check 2 s later, at 3.5 s. A
                    // retry at 4.5 s happens only if the first attempt threw.
                    scheduleDelayedScan();
                }
                
                EventCenter.sendEvent(CBType.bleState.name(), BluetoothStateEnum.powerOn.name());
                break;
                
            case BluetoothAdapter.STATE_TURNING_ON:
                EventCenter.log("蓝牙正在开启");
                // 如果是模拟连接上下文，自动启动扫描
                if (context instanceof SimulateConnectionContext) {
                    EventCenter.log("模拟连接上下文，自动启动扫描");
                    // For this context the scan starts on TURNING_ON, before STATE_ON arrives.
                    SdkPresenter.getInstance().doScan();
                }
                break;
        }
    }



    
    /**
     * 强制重新初始化扫描适配器
     */
    private void forceReinitializeScanner() {
        // Failures while reopening are caught, so STATE_ON still goes on to reconnect and send
        // powerOn.
        try {
            EventCenter.log("强制重新初始化扫描器");
            BluetoothBaseAdapter currentAdapter = SdkPresenter.getInstance().getBluetoothF();
            // With no adapter, both the reopen and the health check are skipped.
            if (currentAdapter != null) {
                // 重新打开适配器
                currentAdapter.openBluetoothAdapter();
                
                EventCenter.log("扫描器重新初始化完成");
                
                // 延迟执行健康检查
                if (currentAdapter instanceof BluetoothScanDefault) {
                    BluetoothScanDefault defaultAdapter = (BluetoothScanDefault) currentAdapter;
                    // The health check runs 1 s later, outside this try block, so an exception
                    // there is not caught here.
                    new Handler().postDelayed(() -> {
                        EventCenter.log("执行扫描器健康检查");
                        defaultAdapter.performHealthCheck();
                    }, 1000);
                }
            }
        } catch (Exception e) {
            EventCenter.log("扫描器重新初始化失败：" + e.getMessage());
        }
    }
    
    /**
     * 检测蓝牙重启场景
     * @return true表示这是蓝牙重启场景
     */
    private boolean detectBluetoothRestart() {
        // No pending time, either because there was no TURNING_OFF then OFF pair or because it was
        // already used, means this is not a restart.
        if (bluetoothOffTime <= 0) {
            return false; // 没有记录蓝牙关闭时间，不是重启场景
        }
        
        long timeSinceOff = System.currentTimeMillis() - bluetoothOffTime;
        // Example: off at 10000 ms and on at 13000 gives 3000 < 5000, a restart; on at 16000 gives
        // 6000, not a restart.
        boolean isRestart = timeSinceOff < BLUETOOTH_RESTART_THRESHOLD_MS;
        
        EventCenter.log("蓝牙关闭间隔：" + timeSinceOff + "ms，是否重启：" + isRestart);
        
        // 清除时间记录
        bluetoothOffTime = 0;
        
        return isRestart;
    }
    
    /**
     * 处理蓝牙重启
     */
    private void handleBluetoothRestart(BluetoothContext context) {
        // Only a ScanContext gets marked; any other context is left as it is.
        EventCenter.log("执行蓝牙重启处理逻辑");
        
        // 标记ScanContext为蓝牙重启状态
        if (context instanceof ScanContext) {
            ((ScanContext) context).markBluetoothRestart();
            EventCenter.log("标记ScanContext为蓝牙重启状态");
        }
    }
    
    /**
     * 安排延迟扫描
     * 确保蓝牙重启后完全就绪再开始扫描
     */
    private void scheduleDelayedScan() {
        EventCenter.log("安排延迟扫描，确保蓝牙完全就绪");
        
        // 第一次延迟检查：1.5秒后尝试启动扫描
        new Handler().postDelayed(() -> {
            // The context is checked again when this runs, and the scan starts only if it is still
            // a StopScanContext; a context already scanning is left alone.
            try {
                // 检查当前状态，只有StopScanContext状态下才启动扫描
                if (SdkPresenter.getInstance().getContext() instanceof StopScanContext) {
                    EventCenter.log("蓝牙重启后首次尝试启动扫描");
                    SdkPresenter.getInstance().doScan();
                    
                    // 启动扫描后安排一次验证检查
                    scheduleScanVerification();
                }
            } catch (Exception e) {
                // A retry is queued only when the attempt throws. If the context simply was not a
                // StopScanContext, nothing more is scheduled.
                EventCenter.log("首次扫描启动失败：" + e.getMessage());
                // 失败后安排重试
                scheduleRetryScan();
            }
        }, 1500); // 1.5秒延迟，给蓝牙足够启动时间
    }
    
    /**
     * 安排重试扫描
     */
    private void scheduleRetryScan() {
        // This single retry uses the same StopScanContext check; if it fails, that is only logged
        // and no further retry follows.
        new Handler().postDelayed(() -> {
            try {
                if (SdkPresenter.getInstance().getContext() instanceof StopScanContext) {
                    EventCenter.log("蓝牙重启后重试启动扫描");
                    SdkPresenter.getInstance().doScan();
                }
            } catch (Exception e) {
                EventCenter.log("重试扫描启动失败：" + e.getMessage());
            }
        }, 3000); // 3秒后重试
    }
    
    /**
     * 安排扫描验证检查
     * 验证扫描是否真的启动了
     */
    private void scheduleScanVerification() {
        // Unlike the two tasks above, this one calls doScan for any context that is not a
        // ScanContext, not just for StopScanContext.
        new Handler().postDelayed(() -> {
            try {
                // 检查是否处于扫描状态
                if (SdkPresenter.getInstance().getContext() instanceof ScanContext) {
                    EventCenter.log("扫描验证：蓝牙重启后扫描运行中");
                } else {
                    EventCenter.log("扫描验证：扫描状态异常，尝试重新启动");
                    // 如果扫描状态不正常，尝试重新启动
                    SdkPresenter.getInstance().doScan();
                }
            } catch (Exception e) {
                EventCenter.log("扫描验证失败：" + e.getMessage());
            }
        }, 2000); // 扫描启动2秒后验证
    }

}
