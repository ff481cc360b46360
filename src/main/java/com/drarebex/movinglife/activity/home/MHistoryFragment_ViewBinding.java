/*
 * Looks up MHistoryFragment's radio buttons, radio group, pager and tab layout by id in the
 * fragment's root view, and nulls them on unbind. MHistoryFragment creates it through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView, so each view creation is
 * paired with one unbind.
 */
package com.drarebex.movinglife.activity.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.customview.MyViewPager;

public class MHistoryFragment_ViewBinding implements Unbinder {
  private MHistoryFragment target;

  @UiThread
  public MHistoryFragment_ViewBinding(MHistoryFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field.
    target.dayBtn = Utils.findRequiredViewAsType(source, R.id.dayBtn, "field 'dayBtn'", RadioButton.class);
    target.monthBtn = Utils.findRequiredViewAsType(source, R.id.monthBtn, "field 'monthBtn'", RadioButton.class);
    target.yearBtn = Utils.findRequiredViewAsType(source, R.id.yearBtn, "field 'yearBtn'", RadioButton.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", MyViewPager.class);
    target.tl2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tl2'", SlidingTabLayout.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MHistoryFragment target = this.target;
    // Throws if unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayBtn = null;
    target.monthBtn = null;
    target.yearBtn = null;
    target.vp = null;
    target.tl2 = null;
    target.rgType = null;
  }
}
