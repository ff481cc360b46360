/*
 * Implements ViewBinding by returning its stored CardView field as the root view from getRoot.
 */
package com.cynorel.movinglife.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ActivityFeedBackHistoryImageBinding implements ViewBinding {
  private CardView rootView;

  @Override
  public CardView getRoot() {
    return rootView;
  }

}
