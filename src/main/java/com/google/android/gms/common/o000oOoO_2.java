package com.google.android.gms.common;

/**
 * Holds a fixed two-entry array of OooOo_2 constants from o0OoOo0_2.
 */
abstract class o000oOoO_2 {
    static final OooOo_2[] OooO00o = new OooOo_2[]{
        o0OoOo0_2.OooO0OO,
        o0OoOo0_2.OooO0Oo
    };
}
