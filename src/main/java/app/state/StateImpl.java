/*
 * Keeps a wrapped state and a completion handle, both set once; StateFactory passes a null handle.
 */
package app.state;

import app.context.key.CompletionHandle;

final class StateImpl implements State {
   private final CompletionHandle completion;
   private final State state;

   public StateImpl(State state, CompletionHandle completion) {
      this.completion = completion;
      this.state = state;
   }
}
