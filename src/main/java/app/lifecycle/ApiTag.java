/*
 * Declares an empty marker interface that has no methods.
 */
package app.lifecycle;

public interface ApiTag {
}
