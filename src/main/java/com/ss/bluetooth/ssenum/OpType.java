package com.ss.bluetooth.ssenum;

/**
 * Operation families that a connected device is served by (BaseCoreContext.registerOperation).
 */
public enum OpType {
    none, op_body_ble_four, op_body_ble_eight, op_body_brocast, op_body_brocast_weight,
    op_baby_ble, op_baby_brocast, op_kitchen_ble, op_kitchen_brocast, op_tap, op_height
}
