/*
 * Declares an abstract class whose only member is a static method that takes no arguments and does
 * nothing.
 */
package androidx.health.connect.client.impl.platform.records;

public abstract class xc {
    public static void OooO00o() {
    }
}
