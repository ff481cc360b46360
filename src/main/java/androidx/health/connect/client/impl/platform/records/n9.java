/*
 * Declares an abstract class with no members, so it holds no behaviour.
 */
package androidx.health.connect.client.impl.platform.records;

public abstract class n9 {
}
