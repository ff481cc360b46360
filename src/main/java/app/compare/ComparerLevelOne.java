/*
 * Adds nothing to NullSafeComparer; it is an empty link in the comparer chain.
 */
package app.compare;

abstract class ComparerLevelOne extends NullSafeComparer {
}
