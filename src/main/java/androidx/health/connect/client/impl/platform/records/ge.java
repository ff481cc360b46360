/*
 * Offers one static no-argument method that returns immediately without any effect.
 */
package androidx.health.connect.client.impl.platform.records;

public abstract class ge {
    public static void OooO00o() {
    }
}
