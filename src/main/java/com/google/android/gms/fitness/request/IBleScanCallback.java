package com.google.android.gms.fitness.request;

import android.os.IInterface;

/**
 * The BLE scan callback binder ("com.google.android.gms.fitness.request.IBleScanCallback") that a
 * BLE scan request carries; OooO0OO_2 is its proxy.
 */
public interface IBleScanCallback extends IInterface {
}
