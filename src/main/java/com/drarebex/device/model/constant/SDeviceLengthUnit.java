/*
 * Tape reading units: centimetres or inches.
 */
package com.drarebex.device.model.constant;

public enum SDeviceLengthUnit {
    CM, IN
}
