/*
 * Empty abstract class with only a package-private no-argument constructor.
 */
package com.google.android.gms.internal.fitness;

abstract class OooOO0_2 {
    OooOO0_2() {
    }
}
