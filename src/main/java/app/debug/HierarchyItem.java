/*
 * Holds one fragment's label and its child items for the debug tree; children may be null.
 */
package app.debug;

import java.util.List;

public class HierarchyItem {
   public List children;
   public CharSequence label;

   public HierarchyItem(CharSequence label, List children) {
      this.label = label;
      this.children = children;
   }
}
