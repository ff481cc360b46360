/*
 * Declares a static no-argument method with an empty body, so calling it does nothing.
 */
package androidx.health.connect.client.impl.platform.records;

public abstract class kb {
    public static void OooO00o() {
    }
}
