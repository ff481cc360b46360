/*
 * Iterator extension that adds nextByte for reading a primitive byte.
 */
package com.google.android.gms.internal.fitness;

import java.util.Iterator;

public interface o0o0Oo_2 extends Iterator {
  byte nextByte();
}
