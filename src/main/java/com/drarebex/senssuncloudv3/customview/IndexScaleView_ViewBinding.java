/*
 * Fills and clears the three image fields of IndexScaleView by looking up each one by id in a
 * source view, failing if a view is absent or has the wrong type.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class IndexScaleView_ViewBinding implements Unbinder {
  private IndexScaleView target;

  @UiThread
  public IndexScaleView_ViewBinding(IndexScaleView target) {
    // IndexScaleView is itself the layout root, so it serves as both the target and the view that
    // is searched.
    this(target, target);
  }

  @UiThread
  public IndexScaleView_ViewBinding(IndexScaleView target, View source) {
    this.target = target;

    target.imgScale = Utils.findRequiredViewAsType(source, R.id.img_scale, "field 'imgScale'", ImageView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexScaleView target = this.target;
    // A second unbind finds target already null and throws, because the first call clears it
    // before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScale = null;
    target.imgLeft = null;
    target.imgRight = null;
  }
}
