// Stand-in for FlycoTabLayout (com.flyco.tablayout, H07000223/FlycoTabLayout, in the maker's variant whose SlidingTabLayout takes tab entities with their own views), which Maven Central does not serve:
// one tab: its title, icons and (optionally) its own view.
package com.flyco.tablayout.listener;

import android.view.View;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();

    /** The tab's own view; null for a plain title tab. */
    View getTabView();
}
