/*
 * Binds MeasureScaleView's three image fields by looking up their ids in the source view. Each
 * lookup requires the view to exist and to be an ImageView, otherwise it throws. unbind nulls
 * those fields and clears the stored target, so a second unbind throws IllegalStateException.
 */
package com.cynorel.movinglife.view;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import com.cynorel.movinglife.R;

import butterknife.Unbinder;

public class MeasureScaleView_ViewBinding implements Unbinder {
  private MeasureScaleView target;

  @UiThread
  public MeasureScaleView_ViewBinding(MeasureScaleView target, View source) {
    this.target = target;

    target.imgScale = Utils.findRequiredViewAsType(source, R.id.img_scale, "field 'imgScale'", ImageView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeasureScaleView target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScale = null;
    target.imgLeft = null;
    target.imgRight = null;
  }
}
