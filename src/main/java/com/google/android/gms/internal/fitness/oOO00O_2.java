/*
 * Final class implementing o000O0.OooO0O0_2 without adding members.
 */
package com.google.android.gms.internal.fitness;

public final class oOO00O_2 implements o000O0.OooO0O0_2 {}
