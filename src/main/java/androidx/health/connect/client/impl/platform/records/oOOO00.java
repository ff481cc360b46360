/*
 * Declares an abstract class with no fields, constructors or methods.
 */
package androidx.health.connect.client.impl.platform.records;

public abstract class oOOO00 {}
