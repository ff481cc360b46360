// Stand-in for the maker's in-house utility library (com.util.Location.Location), which no registry serves: the
// height of the navigation bar, so that a bottom popup can sit above it.
package com.util.Location;

import android.app.Activity;
import android.content.res.Resources;

public final class Location {

    private Location() {
    }

    /** The system's navigation bar height in pixels, 0 when the platform defines none. */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
