/*
 * Connects a DashboardBandView to the views in its inflated layout by looking up six ids and
 * storing each in the matching field. No click handlers are installed, so unbind only clears the
 * fields. unbind works once and throws if called again.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class DashboardBandView_ViewBinding implements Unbinder {
  private DashboardBandView target;

  @UiThread
  public DashboardBandView_ViewBinding(DashboardBandView target) {
    // Uses the target as its own source, since the layout is attached directly to the target view.
    this(target, target);
  }

  @UiThread
  public DashboardBandView_ViewBinding(DashboardBandView target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvFar = Utils.findRequiredViewAsType(source, R.id.tv_far, "field 'tvFar'", WeightTextView.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", WeightTextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", WeightTextView.class);
    target.linearLayout11 = Utils.findRequiredViewAsType(source, R.id.linearLayout11, "field 'linearLayout11'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardBandView target = this.target;
    // Clearing the stored target first makes a repeated unbind fail here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvStep = null;
    target.tvFar = null;
    target.tvCal = null;
    target.tvTarget = null;
    target.linearLayout11 = null;
  }
}
