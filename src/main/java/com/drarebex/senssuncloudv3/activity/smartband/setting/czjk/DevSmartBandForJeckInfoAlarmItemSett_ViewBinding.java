/*
 * Binds the alarm editor's two time wheels and seven day checkboxes to the fields of
 * DevSmartBandForJeckInfoAlarmItemSett. The constructor resolves each view by id under a source
 * view, and unbind clears them again. No listeners are attached here, so unbind only has fields to
 * reset.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lee.wheel.widget.WheelView;
import com.cynorel.movinglife.R;

public class DevSmartBandForJeckInfoAlarmItemSett_ViewBinding implements Unbinder {
  private DevSmartBandForJeckInfoAlarmItemSett target;

  @UiThread
  public DevSmartBandForJeckInfoAlarmItemSett_ViewBinding(DevSmartBandForJeckInfoAlarmItemSett target) {
    // Uses the window's decor view as the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevSmartBandForJeckInfoAlarmItemSett_ViewBinding(DevSmartBandForJeckInfoAlarmItemSett target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not the expected class.
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", WheelView.class);
    target.minutes = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutes'", WheelView.class);
    target.sunCheck = Utils.findRequiredViewAsType(source, R.id.sunCheck, "field 'sunCheck'", CheckBox.class);
    target.monCheck = Utils.findRequiredViewAsType(source, R.id.monCheck, "field 'monCheck'", CheckBox.class);
    target.tueCheck = Utils.findRequiredViewAsType(source, R.id.tueCheck, "field 'tueCheck'", CheckBox.class);
    target.wedCheck = Utils.findRequiredViewAsType(source, R.id.wedCheck, "field 'wedCheck'", CheckBox.class);
    target.thuCheck = Utils.findRequiredViewAsType(source, R.id.thuCheck, "field 'thuCheck'", CheckBox.class);
    target.friCheck = Utils.findRequiredViewAsType(source, R.id.friCheck, "field 'friCheck'", CheckBox.class);
    target.sixCheck = Utils.findRequiredViewAsType(source, R.id.sixCheck, "field 'sixCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and cleared first, so a second unbind throws instead of
    // running twice.
    DevSmartBandForJeckInfoAlarmItemSett target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer holds the views after unbind.
    target.hour = null;
    target.minutes = null;
    target.sunCheck = null;
    target.monCheck = null;
    target.tueCheck = null;
    target.wedCheck = null;
    target.thuCheck = null;
    target.friCheck = null;
    target.sixCheck = null;
  }
}
