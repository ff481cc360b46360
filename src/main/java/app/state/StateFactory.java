/*
 * Wraps the given settable state in a StateImpl with no completion handle.
 */
package app.state;

abstract class StateFactory {
   public static final State create(SettableState state) {
      return new StateImpl(state, null);
   }
}
