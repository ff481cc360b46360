/*
 * Connects MyBodyAnalysisView's annotated fields to the views of its inflated layout, in the form
 * ButterKnife.bind looks up for that class. The constructor finds each view by ID in the source,
 * casts it to the field's type and stores it on the target, and unbind later clears those fields.
 * Each call runs once per instance, in that order.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class MyBodyAnalysisView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private MyBodyAnalysisView target;

  @UiThread
  public MyBodyAnalysisView_ViewBinding(MyBodyAnalysisView target) {
    // Uses the target as its own source, which fits a custom view whose layout is inflated into
    // itself.
    this(target, target);
  }

  @UiThread
  public MyBodyAnalysisView_ViewBinding(MyBodyAnalysisView target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the quoted field when the ID is missing or
    // the view has another type, so the layout must contain all fourteen IDs.
    target.ivBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'ivBody'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTrunk = Utils.findRequiredViewAsType(source, R.id.tv_trunk, "field 'tvTrunk'", TextView.class);
    target.tvLeftBottomWeight = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom_weight, "field 'tvLeftBottomWeight'", TextView.class);
    target.tvLeftBottomPer = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom_per, "field 'tvLeftBottomPer'", TextView.class);
    target.tvTrunkWeight = Utils.findRequiredViewAsType(source, R.id.tv_trunk_weight, "field 'tvTrunkWeight'", TextView.class);
    target.tvTrunkPer = Utils.findRequiredViewAsType(source, R.id.tv_trunk_per, "field 'tvTrunkPer'", TextView.class);
    target.tvLeftWeight = Utils.findRequiredViewAsType(source, R.id.tv_left_weight, "field 'tvLeftWeight'", TextView.class);
    target.tvLeftPer = Utils.findRequiredViewAsType(source, R.id.tv_left_per, "field 'tvLeftPer'", TextView.class);
    target.tvRightWeight = Utils.findRequiredViewAsType(source, R.id.tv_right_weight, "field 'tvRightWeight'", TextView.class);
    target.tvRightPer = Utils.findRequiredViewAsType(source, R.id.tv_right_per, "field 'tvRightPer'", TextView.class);
    target.tvRightBottomWeight = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom_weight, "field 'tvRightBottomWeight'", TextView.class);
    target.tvRightBottomPer = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom_per, "field 'tvRightBottomPer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBodyAnalysisView target = this.target;
    // A second unbind on the same instance throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBody = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvTrunk = null;
    target.tvLeftBottomWeight = null;
    target.tvLeftBottomPer = null;
    target.tvTrunkWeight = null;
    target.tvTrunkPer = null;
    target.tvLeftWeight = null;
    target.tvLeftPer = null;
    target.tvRightWeight = null;
    target.tvRightPer = null;
    target.tvRightBottomWeight = null;
    target.tvRightBottomPer = null;
  }
}
