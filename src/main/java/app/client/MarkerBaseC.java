/*
 * Declares an empty abstract class with no members or behaviour.
 */
package app.client;

public abstract class MarkerBaseC {
}
