/*
 * Declares an abstract class with no members; it cannot be instantiated and holds no state.
 */
package androidx.health.connect.client.impl.platform.records;

public abstract class v {
}
