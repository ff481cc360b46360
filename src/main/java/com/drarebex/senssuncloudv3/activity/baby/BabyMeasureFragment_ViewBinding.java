/*
 * Binds BabyMeasureFragment's four view fields to views looked up by id in the inflated layout,
 * each checked against its expected type, and clears them again in unbind. unbind drops the target
 * reference before nulling the fields, so a second call throws IllegalStateException instead of
 * running twice.
 */
package com.drarebex.senssuncloudv3.activity.baby;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.customview.WeightTextView;

public class BabyMeasureFragment_ViewBinding implements Unbinder {
  private BabyMeasureFragment target;

  @UiThread
  public BabyMeasureFragment_ViewBinding(BabyMeasureFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, naming the field
    // in the message.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", WeightTextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyMeasureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvTip = null;
    target.tvWeight = null;
    target.imgLogo = null;
  }
}
