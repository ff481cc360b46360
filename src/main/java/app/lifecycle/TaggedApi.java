/*
 * Implements the empty ApiTag marker and adds no members.
 */
package app.lifecycle;

public class TaggedApi implements ApiTag {
}
