/*
 * Binder interface shared by callbacks; it declares no methods of its own.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;

public interface FitnessCallbackBase extends IInterface {
}
