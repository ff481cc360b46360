// Stand-in for FlycoTabLayout (com.flyco.tablayout, H07000223/FlycoTabLayout, in the maker's variant whose SlidingTabLayout takes tab entities with their own views), which Maven Central does not serve:
// tab selection callbacks.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
