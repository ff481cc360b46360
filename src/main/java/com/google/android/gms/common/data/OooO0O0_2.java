/*
 * DataHolder builder that forwards only the column names, passing null for both other parent
 * arguments.
 */
package com.google.android.gms.common.data;

final class OooO0O0_2 extends DataHolder.OooO00o_2 {
    OooO0O0_2(String[] columns, String name) {
        super(columns, null, null);
    }
}
