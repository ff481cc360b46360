/*
 * Gives subclasses read access to a private array of child nodes.
 */
package app.node;

public abstract class ChildHolder {
   private ChildNode[] children;

   protected final ChildNode[] getChildren() {
      return this.children;
   }
}
