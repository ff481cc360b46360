/*
 * Implements ViewBinding by returning its stored ConstraintLayout field as the root view from
 * getRoot.
 */
package com.cynorel.movinglife.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityBabyHomeBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
