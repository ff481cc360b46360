/*
 * Per-thread flag whose value starts as Boolean.FALSE on each thread until it is set.
 */
package com.google.android.gms.common.api.internal;

final class o000O0O0_2
extends ThreadLocal {
    o000O0O0_2() {
    }

    @Override
    protected final Object initialValue() {
        return Boolean.FALSE;
    }
}
