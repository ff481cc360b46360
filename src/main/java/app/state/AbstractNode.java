/*
 * Package-private base for state nodes that adds nothing to ChildNode.
 */
package app.state;

import app.node.ChildNode;

abstract class AbstractNode extends ChildNode {
}
