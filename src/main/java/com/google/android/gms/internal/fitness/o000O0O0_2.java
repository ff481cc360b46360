/*
 * IInterface subtype that declares no methods of its own.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;

public interface o000O0O0_2 extends IInterface {
}
