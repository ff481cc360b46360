/*
 * Implements ViewBinding by returning its stored FrameLayout field as the root view from getRoot.
 */
package com.cynorel.movinglife.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityDeviceSolnoNorBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

}
