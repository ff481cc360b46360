/*
 * Final class implementing o0O0000O with no members of its own.
 */
package com.google.android.gms.internal.fitness;

final class o0O0o_2 implements o0O0000O {}
