/*
 * Two-valued outcome of binding a device: success or fail.
 */
package com.drarebex.device.bind.model;

public enum SDeviceBindResult {
    success,//绑定成功
    fail     //绑定失败
}
