package com.ss.bluetooth.sscore.command;

import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.ssenum.cmd.SendCmd;

/**
 * CommandManager 负责管理和调度与设备通信的指令。
 *
 * <p>使用示例：</p>
 * <pre>{@code    // 示例 1: 创建并添加一个指令
 *     Command command = new Command(SendCmd.D_BF_REMOVE_ALL_USER, "param");
 *     commandManager.addCommand(command);
 * }</pre>
 *
 * <pre>{@code    // 示例 2: 接收设备回复
 *     commandManager.receiveReply(SendCmd.D_BF_GET_FUNCTION);
 * }</pre>
 *
 * <pre>{@code    // 示例 3: 释放资源
 *     commandManager.release();
 * }</pre>
 */
public class CommandManager {

    /**
     * 处理指令发送的任务线程和队列管理。
     */
    private ThreadForSend threadForSend;

    /**
     * 构造函数，初始化指令发送线程。
     * <p>初始化时会启动发送线程，准备处理指令队列。</p>
     */
    public CommandManager() {
        threadForSend = new ThreadForSend();
        threadForSend.init();
    }

    /**
     * 取消指定指令的重新发送任务。
     *
     * <p>通常在指令回复处理完成后使用，以避免重复发送。</p>
     *
     * @param command 要取消重新发送的指令对象。
     */
    private void cancelResendTask(Command command) {
        command.setReplyReceived(true);
    }

    /**
     * 发送指令到设备并记录指令信息。
     *
     * @param command 要发送的指令对象。
     */
    private void sendCommand(Command command) {
        EventCenter.log("下发指令:" + command.getCmd()+command.hashCode() + " 当前次数：" + command.getResendAttempts());
        SdkPresenter.getInstance().doSend(command);
    }

    /**
     * 添加指令到发送队列中。
     *
     */
    public void addCommand(Command command) {
        // 检查并重新启动线程(如果线程被销毁)
        if (threadForSend == null) {
            // A released manager is rebuilt here, so addCommand after release starts a fresh
            // thread with an empty queue.
            threadForSend = new ThreadForSend();
            threadForSend.init();
        }

        // 添加到队列：队列操作逻辑在ThreadForSend中
        threadForSend.addCommand(command);
    }

    /**
     * 接收设备的回复，并通知线程停止重新发送指令。
     *
     * <p>在接收到设备回复时调用此方法来停止对应指令的重新发送任务。</p>
     *
     * @param cmd 收到回复的指令。
     */
    public void receiveReply(SendCmd cmd) {
        // Only the command currently awaiting a reply is matched; a reply of any other type is
        // logged and otherwise ignored.
        ThreadForSend thread = threadForSend;
        if (thread != null) {
            thread.replyCMD(cmd);
        }
        EventCenter.log("receiveReply SendCmd:" + cmd.name());
    }

    /**
     * 释放指令管理器资源，销毁发送线程。
     *
     * <p>在不再需要指令管理器时释放资源。</p>
     */
    public void release() {
        if (threadForSend != null) {
            // Drops the queue and any pending resend; commands still queued are never sent.
            threadForSend.destroy();
            threadForSend = null;
        }
    }

    /**
     * 发送即时指令，绕过队列直接发送
     *
     * @param command 要发送的指令
     */
    public boolean sendImmediateCommand(Command command) {
        if (threadForSend == null) {
            threadForSend = new ThreadForSend();
            threadForSend.init();
        }

        // Sent once, without queueing or resending, and it neither waits for nor changes the
        // command in flight.
        return threadForSend.sendCommandImmediate(command);
    }
}
