/*
 * Binds the round weight view, the background image and the title bar of a MeasureFragment to its
 * fields from a given root view, and unbind clears those fields again; a missing or wrongly typed
 * view throws during binding.
 */
package com.drarebex.senssuncloudv3.activity.common;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.ui.customview.CustomWeightRoundView;

public class MeasureFragment_ViewBinding implements Unbinder {
  private MeasureFragment target;

  @UiThread
  public MeasureFragment_ViewBinding(MeasureFragment target, View source) {
    this.target = target;

    target.roundview = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'roundview'", CustomWeightRoundView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureFragment target = this.target;
    // A second call to unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundview = null;
    target.imgBg = null;
    target.tbTitle = null;
  }
}
