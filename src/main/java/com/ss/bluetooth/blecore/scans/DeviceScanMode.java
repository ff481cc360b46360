/*
 * Scan tiers from DeviceClassifier, with UNKNOWN when no model or brand rule matches.
 */
package com.ss.bluetooth.blecore.scans;

/**
 * 设备扫描模式枚举
 */
public enum DeviceScanMode {
    HIGH,
    LOW,
    BALANCED,
    UNKNOWN       // 未知设备
}
