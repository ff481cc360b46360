/*
 * Phone makers recognised by DeviceClassifier, with UNKNOWN for any other.
 */
package com.ss.bluetooth.blecore.scans;

/**
 * 设备品牌枚举
 */
public enum DeviceBrand {
    HUAWEI, XIAOMI, REDMI, OPPO, VIVO, REALME,
    ONEPLUS, SAMSUNG, GOOGLE, HONOR, MEIZU,
    LENOVO, ASUS, MOTOROLA, UNKNOWN
}
