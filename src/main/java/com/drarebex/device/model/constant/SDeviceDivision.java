/*
 * Division settings as separate named constants; declaration order matters for ordinal().
 */
package com.drarebex.device.model.constant;

/**
 * 分度值
 */
 public enum SDeviceDivision {
    Division100,
    Division50,
    Division10,
    Division200
}
