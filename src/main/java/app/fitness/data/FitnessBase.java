/*
 * Declares an empty, package-private abstract type with no members.
 */
package app.fitness.data;

abstract class FitnessBase {}
