/*
 * Fills the four view fields of MeasurePreFragment from its inflated layout and clears them again
 * on unbind. The constructor looks each view up by id and type, and unbind nulls the fields, which
 * can happen only once per binding.
 */
package com.drarebex.senssuncloudv3.activity.common;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.customview.MeasureScaleView;

public class MeasurePreFragment_ViewBinding implements Unbinder {
  private MeasurePreFragment target;

  @UiThread
  public MeasurePreFragment_ViewBinding(MeasurePreFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is missing or the view has another
    // type.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.measureScale = Utils.findRequiredViewAsType(source, R.id.measure_scale, "field 'measureScale'", MeasureScaleView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasurePreFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvTip = null;
    target.measureScale = null;
    target.tvCancel = null;
  }
}
