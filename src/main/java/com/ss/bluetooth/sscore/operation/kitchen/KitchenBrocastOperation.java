package com.ss.bluetooth.sscore.operation.kitchen;

import com.ss.bluetooth.data.XsKitchenTestInfo;

/**
 * Kitchen scales, reached by broadcast or BLE: live weight plus unit and tare commands.
 */
public class KitchenBrocastOperation extends KitchenOperation<XsKitchenTestInfo> {
}
