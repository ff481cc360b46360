/*
 * Two sex values used by the device model.
 */
package com.drarebex.device.model.constant;

public enum SDeviceSexType {
    Male,
    Female,
}
