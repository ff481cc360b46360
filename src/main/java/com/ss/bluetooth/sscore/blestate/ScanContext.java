/*
 * Scanning state with a one-second watchdog that restarts a scan which seems to run but delivers
 * no packets. doStartScan resets the counters and starts the timer. Each received packet calls
 * switchStateIfNeeded, which marks the scan as real and pushes the next check out. When a
 * countdown expires with no packet, the scan is stopped and restarted, up to three times, at
 * growing intervals; a 60-second timeout gives a second restart path. doStopScan delays the switch
 * to the ready state by two seconds so a quick stop-then-start can cancel it.
 */
package com.ss.bluetooth.sscore.blestate;

import android.os.Handler;
import android.os.Looper;

import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.ssenum.DeviceStatus;
import com.ss.bluetooth.ssenum.ParseType;
import com.drarebex.weight.model.constant.SSdkCode;
import com.xshq.sdk.model.DeviceInfo;

import java.util.Timer;
import java.util.TimerTask;

public class ScanContext extends BluetoothContext {
    /**
     * Check interval in seconds that is restored after each packet; it equals the first entry of
     * the interval table.
     */
    private static final int DEFAULT_COUNT = 10;
    private static final int MAX_RESTART_COUNT = 3; // 超时重启最大3次
    private static final long SCAN_TIMEOUT_MS = 60000; // 60秒超时阈值
    private static final int BLUETOOTH_RESTART_FAST_CHECK = 5; // 蓝牙重启后快速检测5秒

    // 根据状态调整检测间隔 正常扫描10秒 假扫描1次15秒 假扫描2次30秒
    private static final int[] FAKE_SCAN_CHECK_INTERVALS = {10, 15, 30}; // 渐进式间隔

    /**
     * Seconds left before the next fake-scan check. The timer decrements it, and packets and
     * restarts reset it.
     */
    private int countDown = FAKE_SCAN_CHECK_INTERVALS[0]; // 初始为10秒
    private int restartCount = 0;
    private long scanStartTime = 0;
    /**
     * Once the restart cap is reached, this flag stays set, so the 60-second timeout logs only
     * once until doStartScan clears it.
     */
    private boolean isTimeoutHandled = false;
    private boolean isBluetoothRestart = false; // 标记是否是蓝牙重启后的扫描
    Timer timer;
    /**
     * Bound to the main looper, so stopScan and the delayed timeout restart run on the main thread
     * rather than the Timer thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    // 根据重启次数获取下一个检测间隔
    private int getNextCheckInterval() {
        // Example: restartCount 0 gives 10 s, 1 gives 15 s, and 2 or more gives 30 s because the
        // index is clamped to the last entry. After markBluetoothRestart it returns 5 s until a
        // packet clears the flag.
        if (isBluetoothRestart) {
            return BLUETOOTH_RESTART_FAST_CHECK; // 蓝牙重启后快速检测
        }
        int index = Math.min(restartCount, FAKE_SCAN_CHECK_INTERVALS.length - 1);
        return FAKE_SCAN_CHECK_INTERVALS[index];
    }
    /**
     * Runs two seconds after doStopScan unless doStartScan or doConnect removes it first. It moves
     * the machine to the ready (stop-scan) state and only then stops scanning.
     */
    private Runnable stopScan = () -> {
        // 扫描回调中
        update(null, DeviceStatus.ready);
        SdkPresenter.getInstance().doStopScan();
    };

    public ScanContext(BaseCoreContext context) {
        super(context);
    }

    @Override
    public void doConnect(DeviceInfo device) {
        // 连接成功将4种情况下将会停止扫描 同时处理2种情况 设备开始连接回调中
        // 停止搜索 扫描回调中 设备开始连接回调中 设备连接成功回调中
        if (stopScan != null) mHandler.removeCallbacks(stopScan);
        super.doConnect(device);
    }

    @Override
    public int doStartScan() {
        // 刚进来有可能是点停止立即执行又点了开始，所以取消了stopScan 还是要马上开始扫描 防止input出现设备找不到的情况
        mHandler.removeCallbacks(stopScan);
        EventCenter.log("doStartScan");
        // Re-adds the found-device callbacks that doStopScan removed. The return value is the
        // environment check code, and the watchdog starts whatever that code is.
        SdkPresenter.getInstance().addFoundFromCalls();
        SSdkCode code = SdkPresenter.getInstance().check_env();

        // scanning状态会有2种情况，第一种是正常扫描，第二种是假扫描，所以需要判断一下
        // 从正常扫描转其他状态回来假扫描下 在扫描状态下
        fakeScan = true;
        restartCount = 0; // 重置重启次数
        scanStartTime = System.currentTimeMillis(); // 记录扫描开始时间
        isTimeoutHandled = false;
        // 如果是蓝牙重启后的扫描，设置快速检测间隔
        countDown = isBluetoothRestart ? BLUETOOTH_RESTART_FAST_CHECK : getNextCheckInterval();
        EventCenter.log("设置检测周期：" + countDown + "秒");
        handler();
        return code.getCode();
    }

    @Override
    public void doStopScan() {
        // The timer is cancelled at once, so no watchdog restart can fire during the two-second
        // grace period.
        SdkPresenter.getInstance().removeFoundFromCalls();
        // 调用停止之后 短时内重复调用 点击了开始立即执行停止之后可能执行会导致input中输入框又出现找不到了，所以取消掉
        mHandler.postDelayed(stopScan, 2000);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventCenter.log("当前状态为：ScanState,扫描4秒后停止");
    }

    /**
     * Stays true until a packet arrives. A countdown that expires while it is true counts as a
     * fake scan and triggers a restart.
     */
    private boolean fakeScan = true; // 假扫描

    @Override
    public DeviceStatus getDeviceStatus() {
        // 当前扫描状态
        return DeviceStatus.scanning;
    }

    @Override
    public void handler() {
        // Cancels any earlier watchdog so that repeated doStartScan calls do not stack timers.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Ticks run on the Timer thread and lock this object, the same monitor that
                // switchStateIfNeeded uses, so a packet cannot reset the counters in the middle of
                // a tick.
                synchronized (ScanContext.this) {
                    long currentTime = System.currentTimeMillis();
                    long scanDuration = currentTime - scanStartTime;

                    // 超时检测，强制重启扫描
                    if (scanDuration > SCAN_TIMEOUT_MS && !isTimeoutHandled) {
                        EventCenter.log("扫描超时 (" + (scanDuration / 1000) + "秒)，尝试强制重启");
                        isTimeoutHandled = true;
                    
                        // The stop happens now, but the new scan is posted one second later on the
                        // main looper. The counters and start time are updated straight away,
                        // without waiting for that restart.
                        if (restartCount < MAX_RESTART_COUNT) {
                            EventCenter.log("扫描超时，执行第" + (restartCount + 1) + "次重启");
                            // 停止扫描
                            SdkPresenter.getInstance().doStopScan();
                            // 短暂延迟后重新开始扫描
                            mHandler.postDelayed(() -> {
                                SdkPresenter.getInstance().doScan();
                            }, 1000);
                            restartCount++;
                            scanStartTime = System.currentTimeMillis();
                            isTimeoutHandled = false;
                        } else {
                            EventCenter.log("扫描超时且重启次数已达上限，停止自动重启");
                        }
                    }

                    // 倒计时检测逻辑
                    if (countDown <= 0) {
                        // 假扫描时进行重启
                        if (fakeScan && restartCount < MAX_RESTART_COUNT) {
                            String scanType = isBluetoothRestart ? "蓝牙重启后" : "假扫描";
                            EventCenter.log(scanType + "，尝试重启扫描 (第" + (restartCount + 1) + "次)");
                            // 先停止扫描，然后重新开始
                            SdkPresenter.getInstance().doStopScan();
                            SdkPresenter.getInstance().doScan();
                            restartCount++;
                            scanStartTime = System.currentTimeMillis(); // 重置扫描开始时间
                            // 根据重启次数调整下一次检测周期
                            countDown = getNextCheckInterval();
                            EventCenter.log("设置下一次检测周期：" + countDown + "秒");
                        } else if (restartCount >= MAX_RESTART_COUNT) {
                            EventCenter.log("扫描重启次数已达上限，停止自动重启");
                            // 重置countDown避免立即再次检查
                            countDown = getNextCheckInterval();
                        }
                        // Re-arms the fake check. If a packet had set fakeScan false, nothing
                        // restarted and countDown stays 0. Example: a packet sets countDown to 10;
                        // ten ticks bring it to 0; the eleventh tick sets fakeScan true; the
                        // twelfth restarts unless another packet comes first.
                        fakeScan = true;
                    } else {
                        countDown--;
                    }
                }
            }
        };
        // First tick runs at once, then one tick every second; countDown is counted in these
        // ticks.
        timer.schedule(task, 0, 1000);
    }
    
    /**
     * 标记蓝牙重启，设置快速扫描检测
     */
    public void markBluetoothRestart() {
        // Shortens the current check and every later one to 5 s until a packet arrives.
        // doStartScan keeps the flag set.
        isBluetoothRestart = true;
        countDown = BLUETOOTH_RESTART_FAST_CHECK;
        EventCenter.log("检测到蓝牙重启，启用5秒快速检测");
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(stopScan);
        }
        EventCenter.log("stopScan callback 已经移除");
    }

    @Override
    public synchronized void switchStateIfNeeded(ParseType type) {
        // Called for each parsed packet. It restores the 10-second check and clears the restart
        // count, so the cap of three applies only to consecutive silent periods.
        countDown = DEFAULT_COUNT;
        // 收到包，设置成正常扫描
        fakeScan = false;
        restartCount = 0; // 重置重启计数
        scanStartTime = System.currentTimeMillis(); // 重置扫描开始时间
        
        // 如果收到设备广播包，说明扫描恢复正常，清除蓝牙重启标志
        if (isBluetoothRestart) {
            isBluetoothRestart = false;
            EventCenter.log("收到设备广播包，扫描恢复正常，清除蓝牙重启标志");
        }
        
        EventCenter.log("收到设备广播包，重置扫描计时器");
    }
}
