/*
 * Method-less IInterface subtype; o0000O_2 implements it for IGoogleFitGoalsApi.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;

public interface o0000OO0_2 extends IInterface {
}
