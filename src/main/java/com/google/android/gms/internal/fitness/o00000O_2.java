/*
 * Method-less IInterface subtype, implemented by o0000Ooo_2 and o00000O0_2.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;

public interface o00000O_2 extends IInterface {
}
