/*
 * Public entry point that forwards state creation to the package-private StateFactory.
 */
package app.state;

public abstract class StateFacade {
   public static final State create(SettableState state) {
      return StateFactory.create(state);
   }
}
