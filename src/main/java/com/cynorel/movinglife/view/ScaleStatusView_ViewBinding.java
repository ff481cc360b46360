/*
 * Binding class that ButterKnife uses for ScaleStatusView: it looks up the two fields' views by id
 * and clears them on unbind.
 */
package com.cynorel.movinglife.view;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import com.cynorel.movinglife.R;

import butterknife.Unbinder;

public class ScaleStatusView_ViewBinding implements Unbinder {
  private ScaleStatusView target;

  @UiThread
  public ScaleStatusView_ViewBinding(ScaleStatusView target, View source) {
    this.target = target;

    // Throws if the source has no view with this id, and the string names the field in the error.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScaleStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call throws.
    this.target = null;

    target.view = null;
    target.imgStatus = null;
  }
}
