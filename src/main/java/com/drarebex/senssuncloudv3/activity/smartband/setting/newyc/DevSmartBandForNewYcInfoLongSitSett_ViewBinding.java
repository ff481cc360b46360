/*
 * Connects the long-sit settings screen to its layout: the constructor finds every annotated view
 * by id under the given root, stores it in the matching activity field, and sends clicks on the
 * beginTime and endTime rows to the activity's onClick. unbind reverses this by clearing each
 * field and click listener, and it may only be called once.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class DevSmartBandForNewYcInfoLongSitSett_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which marks the bindings as released.
   */
  private DevSmartBandForNewYcInfoLongSitSett target;

  private View view2131296393;

  private View view2131296583;

  @UiThread
  public DevSmartBandForNewYcInfoLongSitSett_ViewBinding(
      DevSmartBandForNewYcInfoLongSitSett target) {
    // With no root given, lookups search the activity's whole window, starting from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevSmartBandForNewYcInfoLongSitSett_ViewBinding(
      final DevSmartBandForNewYcInfoLongSitSett target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // description string names the field in that error.
    target.longSitNotice = Utils.findRequiredViewAsType(source, R.id.longSitNotice, "field 'longSitNotice'", SeekBar.class);
    target.longSitTv = Utils.findRequiredViewAsType(source, R.id.longSitTv, "field 'longSitTv'", TextView.class);
    target.slipLongSit = Utils.findRequiredViewAsType(source, R.id.slipLongSit, "field 'slipLongSit'", Switch.class);
    target.beginTv = Utils.findRequiredViewAsType(source, R.id.beginTv, "field 'beginTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.endTv, "field 'endTv'", TextView.class);
    target.sunCheck = Utils.findRequiredViewAsType(source, R.id.sunCheck, "field 'sunCheck'", CheckBox.class);
    target.monCheck = Utils.findRequiredViewAsType(source, R.id.monCheck, "field 'monCheck'", CheckBox.class);
    target.tueCheck = Utils.findRequiredViewAsType(source, R.id.tueCheck, "field 'tueCheck'", CheckBox.class);
    target.wedCheck = Utils.findRequiredViewAsType(source, R.id.wedCheck, "field 'wedCheck'", CheckBox.class);
    target.thuCheck = Utils.findRequiredViewAsType(source, R.id.thuCheck, "field 'thuCheck'", CheckBox.class);
    target.friCheck = Utils.findRequiredViewAsType(source, R.id.friCheck, "field 'friCheck'", CheckBox.class);
    target.sixCheck = Utils.findRequiredViewAsType(source, R.id.sixCheck, "field 'sixCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.beginTime, "method 'onClick'");
    view2131296393 = view;
    // Butter Knife's debouncing listener filters out rapid repeated clicks, so one tap opens the
    // time picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "method 'onClick'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevSmartBandForNewYcInfoLongSitSett target = this.target;
    // A second unbind fails with IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.longSitNotice = null;
    target.longSitTv = null;
    target.slipLongSit = null;
    target.beginTv = null;
    target.endTv = null;
    target.sunCheck = null;
    target.monCheck = null;
    target.tueCheck = null;
    target.wedCheck = null;
    target.thuCheck = null;
    target.friCheck = null;
    target.sixCheck = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
  }
}
