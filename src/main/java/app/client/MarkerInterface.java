/*
 * Declares an empty interface with no methods or constants.
 */
package app.client;

public interface MarkerInterface {
}
