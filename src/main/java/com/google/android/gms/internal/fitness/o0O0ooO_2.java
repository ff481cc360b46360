/*
 * Interface extending IInterface that declares no further methods.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;

public interface o0O0ooO_2 extends IInterface {}
