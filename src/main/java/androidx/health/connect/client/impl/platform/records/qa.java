/*
 * Holds a single static no-argument method whose empty body has no effect.
 */
package androidx.health.connect.client.impl.platform.records;

public abstract class qa {
    public static void OooO00o() {
    }
}
