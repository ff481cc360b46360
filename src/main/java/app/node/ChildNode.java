/*
 * Empty base type for the nodes that ChildHolder keeps.
 */
package app.node;

public abstract class ChildNode {
}
