/*
 * Shared marker symbols; ValueStateFactory stores NULL_VALUE in place of a null value.
 */
package app.node;

import kotlinx.coroutines.internal.Symbol;

public abstract class SentinelValues {
   public static final Symbol NULL_VALUE = new Symbol("NULL");
   public static final Symbol UNINITIALIZED_VALUE = new Symbol("UNINITIALIZED");
   public static final Symbol DONE_VALUE = new Symbol("DONE");
}
