/*
 * Abstract class with no members beyond an empty, package-private constructor.
 */
package com.google.android.gms.internal.fitness;

abstract class OooOo_2 {
    OooOo_2() {
    }
}
