package app.ui.view;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Finds a view by id inside the owner that a ViewLocator stands for: an activity's window, a
 * fragment's root view, or a view's own tree.
 */
public class ViewFinder {

    /**
     * Returns null when the owner has no such view, or a fragment owner has no view yet.
     */
    public View findView(ViewLocator owner, int viewId) {
        if (owner instanceof Activity) {
            return ((Activity) owner).findViewById(viewId);
        }
        if (owner instanceof Fragment) {
            View root = ((Fragment) owner).getView();
            return root == null ? null : root.findViewById(viewId);
        }
        if (owner instanceof View) {
            return ((View) owner).findViewById(viewId);
        }
        return null;
    }
}
