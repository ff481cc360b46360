/*
 * Sets the two bound fields of a BandStatusView from its inflated layout and clears them again on
 * unbind.
 */
package com.cynorel.movinglife.view;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;

public class BandStatusView_ViewBinding implements Unbinder {
  private BandStatusView target;

  @UiThread
  public BandStatusView_ViewBinding(BandStatusView target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    BandStatusView target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.imgStatus = null;
  }
}
