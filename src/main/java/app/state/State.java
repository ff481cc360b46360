/*
 * Memberless common type of the state objects in this package.
 */
package app.state;

public interface State {
}
