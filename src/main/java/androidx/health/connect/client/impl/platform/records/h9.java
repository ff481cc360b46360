/*
 * Holds no fields or methods, and being abstract cannot be instantiated directly.
 */
package androidx.health.connect.client.impl.platform.records;

public abstract class h9 {
}
