/*
 * Implements ViewBinding by returning its stored LinearLayout field as the root view from getRoot.
 */
package com.cynorel.movinglife.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityDeviceListBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

}
