/*
 * Empty abstract class with no members or behavior of its own.
 */
package com.google.android.gms.internal.fitness;

abstract class o0O00OO {}
