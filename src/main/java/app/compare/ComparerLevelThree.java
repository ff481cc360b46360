/*
 * Public end of the empty chain, so other packages can call ComparerLevelThree.compareNullable.
 */
package app.compare;

public abstract class ComparerLevelThree extends ComparerLevelTwo {
}
