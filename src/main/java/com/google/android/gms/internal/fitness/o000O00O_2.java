/*
 * Method-less typed interface for the sensors descriptor, implemented by o000O00_2.
 */
package com.google.android.gms.internal.fitness;

import android.os.IInterface;

public interface o000O00O_2 extends IInterface {
}
