/*
 * Device kinds: a scale or a tape measure.
 */
package com.drarebex.device.model.constant;

public enum SDeviceCategory {
    SCALE, TAPE
}
