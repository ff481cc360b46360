/*
 * Two-valued result returned after applying a device setting.
 */
package com.drarebex.device.model.constant;

/**
 * 设置成功还是失败
 */
public enum SDeviceSettingResult {
    SUCCESS,
    FAIL,
}
