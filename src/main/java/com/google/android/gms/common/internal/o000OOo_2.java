/*
 * Immutable holder for two strings and a boolean. The first constructor argument comes back from
 * OooO00o and the second from OooO0O0, which is crossed relative to the field names.
 */
package com.google.android.gms.common.internal;

public final class o000OOo_2 {
    private final String OooO00o;
    private final String OooO0O0;
    private final boolean OooO0OO;

    // The third and fourth arguments are not stored.
    public o000OOo_2(String packageName, String accountName, boolean flag, int value, boolean trusted) {
        this.OooO0O0 = packageName;
        this.OooO00o = accountName;
        this.OooO0OO = trusted;
    }

    final String OooO00o() {
        return this.OooO0O0;
    }

    final String OooO0O0() {
        return this.OooO00o;
    }

    final boolean OooO0OO() {
        return this.OooO0OO;
    }
}
