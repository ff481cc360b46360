/*
 * Empty package-private link between ComparerLevelOne and the public ComparerLevelThree.
 */
package app.compare;

abstract class ComparerLevelTwo extends ComparerLevelOne {
}
