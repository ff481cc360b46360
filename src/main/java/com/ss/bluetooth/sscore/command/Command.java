/*
 * Holds one outgoing device instruction: its SendCmd type, a JSON parameter string, its creation
 * time, a reply flag and a resend counter that the sending thread advances and checks. parse
 * passes the enum name and the parameter to a Protocol to build the bytes.
 */
package com.ss.bluetooth.sscore.command;

import com.ss.bluetooth.ssenum.cmd.SendCmd;
import com.xshq.sdk.Protocol;

/**
 * 数据描述类
 */
public class Command {

    private SendCmd cmd;

    private String param;

    private boolean isReplyReceived;

    private long timestamp;

    /**
     * Starts at -1, so with ThreadForSend's limit of 3 a command is sent at counts -1, 0, 1 and 2,
     * four sends in all, before the timeout path runs.
     */
    private int count = -1;


    public Command(SendCmd cmd, String param) {
        this.cmd = cmd;
        this.param = param;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * 获取命令类型
     * 
     * @return 命令详细信息
     */
    public SendCmd getCmd() {
        return cmd;
    }

    /**
     * 获取当前重试次数
     * 
     * @return 重试次数
     */
    public int getResendAttempts() {
        return count;
    }

    /**
     * 获取指令时间戳（用于性能监控）
     * 
     * @return 指令创建时间戳（毫秒）
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 增加重试次数
     */
    public void incrementResendAttempts() {
        count++;
    }

    /**
     * 检查是否收到回复
     * 
     * @return true表示已收到回复，false表示尚未回复
     */
    public boolean isReplyReceived() {
        return isReplyReceived;
    }

    public byte[] parse(Protocol protocol, String dataJson) {
        return protocol.getFuncBuffer(dataJson, cmd.name(), param);
    }

    /**
     * 设置回复接收状态
     * 
     * @param replyReceived 是否已收到回复
     */
    public void setReplyReceived(boolean replyReceived) {
        isReplyReceived = replyReceived;
    }

    @Override
    public String toString() {
        return "Command{" +
                "cmd=" + cmd +
                ", param='" + param + '\'' +
                ", isReplyReceived=" + isReplyReceived +
                ", timestamp=" + timestamp +
                ", count=" + count +
                '}';
    }
}
