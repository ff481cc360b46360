/*
 * Connects MovingScaleView's view fields to the children of a view hierarchy and disconnects them
 * again. The constructor looks up each id in source, checks its type and assigns it to the
 * matching field; ButterKnife.bind(this, view) in MovingScaleView.init reaches this class to do
 * so. unbind clears every field and the stored target, and can succeed only once for each
 * instance.
 */
package com.drarebex.senssuncloudv3.customview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

import com.cynorel.movinglife.view.DrawableTextView;
import com.cynorel.movinglife.view.FontNumTextView;
public class MovingScaleView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private MovingScaleView target;

  @UiThread
  public MovingScaleView_ViewBinding(MovingScaleView target) {
    // A MovingScaleView can be its own source, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public MovingScaleView_ViewBinding(MovingScaleView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // has another type, so the layout must contain all eighteen ids.
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", WeightTextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tvTarget, "field 'tvTarget'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSubBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_sub_body_weight, "field 'tvSubBodyWeight'", FontNumTextView.class);
    target.tvSubBodyBmi = Utils.findRequiredViewAsType(source, R.id.tv_sub_body_bmi, "field 'tvSubBodyBmi'", FontNumTextView.class);
    target.tvSubBodyFat = Utils.findRequiredViewAsType(source, R.id.tv_sub_body_fat, "field 'tvSubBodyFat'", FontNumTextView.class);
    target.tvSubFatStatus = Utils.findRequiredViewAsType(source, R.id.tv_sub_fat_status, "field 'tvSubFatStatus'", DrawableTextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'tvBodyWeight'", FontNumTextView.class);
    target.tvWeightStatus = Utils.findRequiredViewAsType(source, R.id.tv_weight_status, "field 'tvWeightStatus'", TextView.class);
    target.tvBodyBmi = Utils.findRequiredViewAsType(source, R.id.tv_body_bmi, "field 'tvBodyBmi'", FontNumTextView.class);
    target.tvBmiStatus = Utils.findRequiredViewAsType(source, R.id.tv_bmi_status, "field 'tvBmiStatus'", TextView.class);
    target.tvBodyFat = Utils.findRequiredViewAsType(source, R.id.tv_body_fat, "field 'tvBodyFat'", FontNumTextView.class);
    target.tvFatStatus = Utils.findRequiredViewAsType(source, R.id.tv_fat_status, "field 'tvFatStatus'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tv_measure, "field 'tvMeasure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovingScaleView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, MovingScaleView methods that write to these fields, such as setData or
    // setStatus, would throw NullPointerException.
    target.tvWeight = null;
    target.tvTarget = null;
    target.tvTime = null;
    target.tvSubBodyWeight = null;
    target.tvSubBodyBmi = null;
    target.tvSubBodyFat = null;
    target.tvSubFatStatus = null;
    target.llItem = null;
    target.tvLastTime = null;
    target.tvBodyWeight = null;
    target.tvWeightStatus = null;
    target.tvBodyBmi = null;
    target.tvBmiStatus = null;
    target.tvBodyFat = null;
    target.tvFatStatus = null;
    target.llDetail = null;
    target.tvStatus = null;
    target.tvMeasure = null;
  }
}
