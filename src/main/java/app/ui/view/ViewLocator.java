/*
 * Finds a child view by index, taking a ViewLocator argument along with the index; implementations
 * decide how both are used.
 */
package app.ui.view;

import android.view.View;

public interface ViewLocator {

    View findChildView(ViewLocator viewLocator, int index);
}
