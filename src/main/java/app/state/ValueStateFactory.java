/*
 * Creates settable states from plain values, replacing null with SentinelValues.NULL_VALUE so that
 * the ValueState never receives a Java null.
 */
package app.state;

import kotlinx.coroutines.internal.Symbol;

import app.node.SentinelValues;

public abstract class ValueStateFactory {
   private static final Symbol NONE_STATE = new Symbol("NONE");
   private static final Symbol PENDING_STATE = new Symbol("PENDING");

   public static final SettableState wrap(Object value) {
      if (value == null) {
         value = SentinelValues.NULL_VALUE;
      }

      return new ValueState(value);
   }
}
