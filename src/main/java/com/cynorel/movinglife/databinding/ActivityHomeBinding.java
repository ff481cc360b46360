/*
 * Implements ViewBinding by returning its stored DrawerLayout field as the root view from getRoot.
 */
package com.cynorel.movinglife.databinding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityHomeBinding implements ViewBinding {
  private DrawerLayout rootView;

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

}
