package com.ss.bluetooth.sscore.operation;

/**
 * What an app registers with the SDK (XsBluetoothManager.registOperation) to drive one kind of
 * device and receive its data.
 */
public interface IOperation {
}
