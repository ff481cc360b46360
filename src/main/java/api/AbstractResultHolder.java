/*
 * Empty package-private abstract base type, with no members or behaviour.
 */
package api;

abstract class AbstractResultHolder {

}
