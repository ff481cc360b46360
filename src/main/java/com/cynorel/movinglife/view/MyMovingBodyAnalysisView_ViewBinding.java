/*
 * Connects the fields of a MyMovingBodyAnalysisView to the views inside its inflated layout, and
 * later releases them. ButterKnife.bind in that view's initView creates this binder. Its
 * constructor looks up each id under the source view and writes the result into the target's
 * package-visible fields. unbind clears the same fields and the target reference, so the binder
 * can be released only once.
 */
package com.cynorel.movinglife.view;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cynorel.movinglife.R;

public class MyMovingBodyAnalysisView_ViewBinding implements Unbinder {

  private MyMovingBodyAnalysisView target;

  @UiThread
  public MyMovingBodyAnalysisView_ViewBinding(MyMovingBodyAnalysisView target, View source) {
    this.target = target;

    target.ivBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'ivBody'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvLeftLeg = Utils.findRequiredViewAsType(source, R.id.tv_left_leg, "field 'tvLeftLeg'", TextView.class);
    target.tvRightLeg = Utils.findRequiredViewAsType(source, R.id.tv_right_leg, "field 'tvRightLeg'", TextView.class);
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
    target.mainLayout = Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
  }

  @Override
  public void unbind() {
    MyMovingBodyAnalysisView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBody = null;
    target.tvLeft = null;
    target.tvLeftLeg = null;
    target.tvRightLeg = null;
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
    target.mainLayout = null;
  }

}
