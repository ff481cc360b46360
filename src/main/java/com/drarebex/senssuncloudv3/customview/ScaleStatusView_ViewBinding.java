/*
 * Binds ScaleStatusView's view and status image to its fields, with the view as its own lookup
 * root, and nulls them on a single allowed unbind.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class ScaleStatusView_ViewBinding implements Unbinder {
  private ScaleStatusView target;

  @UiThread
  public ScaleStatusView_ViewBinding(ScaleStatusView target) {
    this(target, target);
  }

  @UiThread
  public ScaleStatusView_ViewBinding(ScaleStatusView target, View source) {
    this.target = target;

    // A missing id throws here, naming the field. This one stays a plain View, so no cast is
    // checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScaleStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.imgStatus = null;
  }
}
