/*
 * Method-less IInterface subtype, implemented by o000O0_2 for the sessions descriptor.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;

public interface o000O0Oo_2 extends IInterface {
}
