/*
 * Looks up a child view by its integer position; what the index means is left to implementers.
 */
package app.ui.view;

import android.view.View;

public interface IndexedViewProvider {

    View getChildView(int index);
}
