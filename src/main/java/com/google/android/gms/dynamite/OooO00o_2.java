package com.google.android.gms.dynamite;

final class OooO00o_2 extends ThreadLocal {
    OooO00o_2() {
    }

    // Starts at zero for each thread.
    @Override
    protected final Object initialValue() {
        // Each thread gets its own boxed Long 0 until it stores another value.
        return 0L;
    }
}
