/*
 * Weight units; getWeightUnit maps codes 1 to 4 onto them in order.
 */
package com.drarebex.device.model.constant;

public enum SDeviceWeightUnit {
    KG, LB, ST, JIN
}
