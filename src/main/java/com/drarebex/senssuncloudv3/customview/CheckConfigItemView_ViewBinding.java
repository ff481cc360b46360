/*
 * Binds CheckConfigItemView's name text, progress bar and state image to the views with matching
 * ids in the given source, and clears them again on unbind. ButterKnife.bind in that view finds
 * this class by its name.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class CheckConfigItemView_ViewBinding implements Unbinder {
  private CheckConfigItemView target;

  @UiThread
  public CheckConfigItemView_ViewBinding(CheckConfigItemView target) {
    this(target, target);
  }

  @UiThread
  public CheckConfigItemView_ViewBinding(CheckConfigItemView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.pbCheck = Utils.findRequiredViewAsType(source, R.id.pb_check, "field 'pbCheck'", ProgressBar.class);
    target.igState = Utils.findRequiredViewAsType(source, R.id.ig_state, "field 'igState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckConfigItemView target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.pbCheck = null;
    target.igState = null;
  }
}
