/*
 * Callback interface that adds no methods to IInterface and is produced by the o0OO00O_2
 * converter.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;

public interface o0OOO0o_2 extends IInterface {}
