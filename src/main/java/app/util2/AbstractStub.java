/*
 * Declares an empty abstract class that has no fields or methods.
 */
package app.util2;

public abstract class AbstractStub {}
