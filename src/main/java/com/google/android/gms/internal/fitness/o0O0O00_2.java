/*
 * Binder interface type that adds no methods to IInterface.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;

public interface o0O0O00_2 extends IInterface {}
