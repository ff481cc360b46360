/*
 * Method-less IInterface subtype; o0000oo_2 implements it for IGoogleFitBleApi.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;

public interface o0000O0_2 extends IInterface {
}
