/*
 * Declares an empty package-private abstract class with no members.
 */
package com.google.android.gms.internal.fitness;

abstract class AbstractHelper {
}
