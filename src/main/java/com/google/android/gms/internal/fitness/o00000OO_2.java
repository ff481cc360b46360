/*
 * Method-less IInterface subtype, implemented by o0000_2 and o0000O00_2.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;

public interface o00000OO_2 extends IInterface {
}
