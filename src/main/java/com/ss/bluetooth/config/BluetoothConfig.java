/*
 * Holds fixed resend and logging settings for Bluetooth commands, and picks a resend interval for
 * each command by matching text in its command ID.
 */
package com.ss.bluetooth.config;

/**
 * 蓝牙配置类
 */
public class BluetoothConfig {
    /**
     * 指令重发间隔（毫秒）
     * 默认值为1500毫秒
     */
    public static final long RESEND_INTERVAL_MS = 1500;
    
    /**
     * 按命令类型区分的重发间隔
     */
    private static final long DEFAULT_COMMAND_INTERVAL = 1500; // 默认为1.5秒
    private static final long SYNC_COMMAND_INTERVAL = 800;     // 同步命令为0.8秒
    private static final long CONTROL_COMMAND_INTERVAL = 1000; // 控制命令为1秒
    
    /**
     * 最大重发次数
     */
    public static final int MAX_RESEND_ATTEMPTS = 3;
    
    /**
     * 是否启用详细日志
     */
    public static final boolean ENABLE_DETAILED_LOGGING = false;
    
    /**
     * 获取指令重发间隔
     * 
     * @return 重发间隔（毫秒）
     */
    public static long getDefaultResendInterval() {
        // Always returns the fixed 1500 ms, whatever the command; getResendIntervalForCommand
        // gives per-type values.
        return RESEND_INTERVAL_MS;
    }
    
    /**
     * 获取最大重发次数
     * 
     * @return 最大重发次数
     */
    public static int getMaxResendAttempts() {
        return MAX_RESEND_ATTEMPTS;
    }

    public static boolean isDetailedLoggingEnabled() {
        return ENABLE_DETAILED_LOGGING;
    }
    
    /**
     * 根据命令类型获取重发间隔
     * 
     * @param commandId 命令ID
     * @return 重发间隔（毫秒）
     */
    public static long getResendIntervalForCommand(String commandId) {
        // A null ID falls back to the 1500 ms default instead of throwing.
        if (commandId == null) {
            return DEFAULT_COMMAND_INTERVAL;
        }
        
        // 同步相关命令
        if (commandId.startsWith("D_BF_USER_SYNC") || 
            commandId.startsWith("SYNC") || 
            commandId.contains("SYNC")) {
            // Any ID that contains SYNC anywhere matches, e.g. "GET_SYNC" returns 800 ms; this
            // check runs first, so an ID containing both SYNC and CONTROL gets 800 ms.
            return SYNC_COMMAND_INTERVAL;
        }
        
        // 控制相关命令
        if (commandId.startsWith("CTRL_") || 
            commandId.startsWith("CONTROL") || 
            commandId.contains("CONTROL")) {
            // Reached only for IDs without SYNC: "CTRL_LOCK" matches the CTRL_ prefix and gets
            // 1000 ms, while an ID with neither word, such as "UNIT", falls through to 1500 ms.
            return CONTROL_COMMAND_INTERVAL;
        }
        
        // 默认间隔
        return DEFAULT_COMMAND_INTERVAL;
    }
}
