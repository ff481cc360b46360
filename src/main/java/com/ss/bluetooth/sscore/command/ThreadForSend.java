/*
 * Sends device instructions one at a time. Commands wait in a FIFO queue, and a HandlerThread
 * sends the head, resending it on a timer until replyCMD reports a matching reply or the attempt
 * limit is reached. Handler messages drive the queue: an add message starts sending only when
 * idle, and a next message drops the finished head and starts the following one. doSendCMD,
 * addCommand, replyCMD, sendCommandImmediate and the message handler all lock on this object, so
 * the queue, currentCMD and the idle flag change under one lock. Before init or after destroy,
 * addCommand, replyCMD and sendCommandImmediate log and return.
 */
package com.ss.bluetooth.sscore.command;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.config.BluetoothConfig;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.ssenum.cmd.SendCmd;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 管理指令发送的线程类，负责处理设备通信命令队列，并在未收到回复时重发指令。
 *
 * <p>使用示例：</p>
 * <pre>{@code    // 示例 1: 添加指令到发送队列
 *     Command command = new Command(SendCmd.D_BF_REMOVE_ALL_USER, "param");
 *     threadForSend.addCommand(command);
 * }</pre>
 *
 * <pre>{@code    // 示例 2: 接收设备回复后处理
 *     threadForSend.replyCMD(SendCmd.D_BF_GET_FUNCTION);
 * }</pre>
 */
public class ThreadForSend {

    private static final String TAG = "ThreadForSend";

    /**
     * 默认重新发送时间间隔（毫秒）。
     */
    private static final long DEFAULT_SECOND = 1500;

    /**
     * 最大重新发送次数，防止无限次重试。
     */
    private static final int MAX_RESEND_ATTEMPTS = 3;
    /**
     * 消息标识 - 添加命令到队列
     */
    private static final int MSG_WHAT_ADD_CMD = 1001;
    /**
     * 消息标识 - 移除队列头部并处理下一条
     */
    private static final int MSG_WHAT_NEXT_CMD = 2002;

    /**
     * 执行指令发送的线程。
     */
    private HandlerThread workThread;

    /**
     * 发送当前指令的任务，未收到回复时按间隔重复投递。
     */
    private Runnable work = new Runnable() {
        // Posted to mHandler, so every send and resend runs on the CMD thread. replyCMD cancels it
        // with removeCallbacks, which needs this same instance.
        @Override
        public void run() {
            doSendCMD();
        }
    };

    /**
     * 当前正在发送、等待回复的指令。
     */
    private Command currentCMD;

    /**
     * 指令发送队列
     */
    private Queue<Command> commandQueue;

    /**
     * 标志位，true 表示当前没有指令在发送中。
     */
    private boolean isStopSendCMD = true;

    /**
     * 指令超时次数到达回调
     */
    private void cmdTimeOutCallback() {
        // Fires only at exactly 3, the count reached after four sends from -1. Each operation's
        // callback for this command type gets a DEVICE_OPERATION_TIMEOUT code, and operations
        // without a callback are skipped.
        if (currentCMD.getResendAttempts() == MAX_RESEND_ATTEMPTS) {
            for (ScaleOperation scaleOperation : SdkPresenter.getInstance().getContext().getOperationList()) {
                ICallback sendCmdCallback = scaleOperation.getCommandTypeCallback(currentCMD.getCmd());
                XsBaseData xsBaseData = new XsBaseData<>();
                xsBaseData.setCode(SSdkCode.DEVICE_OPERATION_TIMEOUT.getCode());
                if (sendCmdCallback != null) {
                    sendCmdCallback.onCall(xsBaseData);
                }
            }
        }
    }

    /**
     * 发送当前未收到回复的指令，并安排下一次重发；
     * 达到最大次数后触发超时回调并处理下一条指令。
     */
    private synchronized void doSendCMD() {
        //每次发送前检查Handler状态
        if (!isHandlerAlive()) {
            EventCenter.log("Handler 已销毁，无法发送命令");
            return;
        }

        if (currentCMD == null) {
            return;
        }

        // With the count starting at -1, sends happen at -1, 0, 1 and 2. The fifth run sees 3 and
        // takes the else branch, whose next message keeps the queue moving after the timeout.
        if (!currentCMD.isReplyReceived() && currentCMD.getResendAttempts() < MAX_RESEND_ATTEMPTS) {
            sendCommand(currentCMD);
            currentCMD.incrementResendAttempts();

            //动态间隔策略
            long action = getSmartRetryInterval(currentCMD);
            if (mHandler != null) {
                mHandler.postDelayed(work, action);
            }
        } else {
            //超时回调
            cmdTimeOutCallback();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_WHAT_NEXT_CMD);
            }
        }
    }

    /**
     * 智能重试间隔
     */
    private long getSmartRetryInterval(Command command) {
        String cmdName = command.getCmd().name();
        int attempts = command.getResendAttempts();

        // The wait is the per-command base plus 200 ms per counted attempt, read after the
        // increment. A 1000 ms base gives 1000, 1200, 1400 and 1600 ms after the first to fourth
        // send.
        long baseInterval = BluetoothConfig.getResendIntervalForCommand(cmdName);
        // 动态调整基准间隔
        baseInterval = baseInterval + (attempts * 200);
        if ("D_BF_USER_SYNC_ADD".equals(cmdName)) {
            // For D_BF_USER_SYNC_ADD the wait never exceeds 1000 ms, so with a 1000 ms base every
            // retry waits exactly 1000 ms.
            baseInterval = Math.min(baseInterval, 1000);
        }
        return baseInterval;
    }

    /**
     * 消息处理Handler，用于在指令成功回复后移除该指令，并继续发送下一个命令。
     */
    private Handler mHandler;

    /**
     * 检查Handler和线程状态
     * @return true表示可以安全使用Handler
     */
    private boolean isHandlerAlive() {
        // 检查线程是否存活和Handler是否已销毁
        return workThread != null && workThread.isAlive() && mHandler != null;
    }

    /**
     * 发送指令到设备并记录相关信息
     * 
     * @param command 指令对象
     */
    private boolean sendCommand(Command command) {
        EventCenter.log("[" + System.currentTimeMillis() + "] 下发指令:" + command.getCmd() + command.hashCode() +
                " 当前次数：" + command.getResendAttempts() +
                " 队列大小：" + commandQueue.size());
        // doSendCMD ignores this result; only sendCommandImmediate passes it on.
        return SdkPresenter.getInstance().doSend(command);
    }

    /**
     * 添加待发送指令
     * 
     * @param command 待发送的命令
     */
    public synchronized void addCommand(Command command) {
        //检查Handler状态，避免向已销毁的线程发信
        if (!isHandlerAlive()) {
            EventCenter.log("Handler 已销毁，无法添加指令");
            return;
        }

        String time = String.valueOf(System.currentTimeMillis());
        // Appended even while another command is in flight; it waits at the tail until the earlier
        // ones finish.
        commandQueue.add(command);

        EventCenter.log("[" + time + "] 指令入队:" + command.getCmd() +
                " 队列大小:" + commandQueue.size() +
                " 当前发送状态:" + (isStopSendCMD ? "空闲" : "忙碌"));

        if (mHandler != null) {
            // 通知线程添加指令
            mHandler.sendEmptyMessage(MSG_WHAT_ADD_CMD);
        }
    }

    /**
     * 销毁线程资源
     */
    public void destroy() {
        if (mHandler != null) {
            // 先移除所有回调和消息
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (workThread != null) {
            // quitSafely lets messages that are already due finish before the looper stops;
            // commandQueue is left as it is.
            workThread.quitSafely();
            workThread = null;
        }
        isStopSendCMD = true;
    }

    /**
     * 初始化线程和队列
     */
    public void init() {
        workThread = new HandlerThread("CMD");
        workThread.start();

        commandQueue = new LinkedList<>();

        mHandler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                synchronized (ThreadForSend.this) {
                    // 移除队列头部命令并处理下一条
                    if (msg.what == MSG_WHAT_NEXT_CMD) {
                        // currentCMD was taken with peek, so the finished command is still at the
                        // head and is removed only here.
                        commandQueue.poll();
                    }
                    // 检查是否能开始发送
                    if (msg.what == MSG_WHAT_ADD_CMD && !isStopSendCMD) {
                        return; // 有 CMD 正在发送,待处理
                    }

                    // 队列不为空，设置当前命令并在工作线程发送
                    if (!commandQueue.isEmpty()) {
                        // peek keeps the command at the head until a next message polls it. work
                        // is posted to the same looper, so it runs after this message and its lock
                        // are done.
                        currentCMD = commandQueue.peek();
                        if (mHandler != null) {
                            mHandler.post(work);
                        }
                        isStopSendCMD = false;
                    } else {
                        //空闲处理
                        isStopSendCMD = true;
                    }
                }
            }
        };
    }

    /**
     * 接收到设备回复后处理，移除对应指令并继续发送下一个命令
     *
     * @param cmd 指令类型
     */
    public synchronized void replyCMD(SendCmd cmd) {
        // 检查Handler状态
        if (!isHandlerAlive()) {
            EventCenter.log("Handler 已销毁，无法处理回复");
            return;
        }

        // 当前没有正在发送的命令，直接返回
        if (currentCMD == null) {
            return;
        }

        // 匹配指令类型（特殊处理删除用户操作的兼容性）
        if (currentCMD.getCmd() == cmd ||
            // 删除用户的回复以添加用户指令返回
            (currentCMD.getCmd() == SendCmd.D_BF_USER_SYNC_DEL && cmd == SendCmd.D_BF_USER_SYNC_ADD)) {

            String time = String.valueOf(System.currentTimeMillis());
            long cmdTime = System.currentTimeMillis() - currentCMD.getTimestamp();

            EventCenter.log("[" + time + "] 收到响应:" + cmd + " 指令耗时:" + cmdTime + "ms" +
                    " 重试次数:" + currentCMD.getResendAttempts());

            // Clearing currentCMD makes any resend that still runs return at its null check, which
            // backs up the removeCallbacks below.
            currentCMD.setReplyReceived(true);
            // 处理完成后清空引用
            currentCMD = null;

            if (mHandler != null) {
                // 移除待执行的重发任务
                mHandler.removeCallbacks(work);
                // 触发下一条命令处理
                mHandler.sendEmptyMessage(MSG_WHAT_NEXT_CMD);
            }
        }
    }

    /**
     * 发送即时指令，绕过队列直接发送
     *
     * @param command 即时指令
     * @return 操作结果
     */
    public synchronized boolean sendCommandImmediate(Command command) {
        if (!isHandlerAlive()) {
            EventCenter.log("Handler 已销毁，无法发送即时指令");
            return false;
        }
        // 直接发送，不经过队列和重发机制
        boolean sendResult = sendCommand(command);
        EventCenter.log("[" + System.currentTimeMillis() + "] 即时指令已发送:" + command.getCmd() +
                " 队列大小:" + commandQueue.size() + " 发送结果:" + sendResult);
        return sendResult;
    }

}
