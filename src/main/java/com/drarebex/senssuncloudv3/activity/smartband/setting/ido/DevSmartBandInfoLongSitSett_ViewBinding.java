/*
 * Binds DevSmartBandInfoLongSitSett's seventeen annotated view fields. The constructor looks each
 * id up under a root view and assigns it directly into the activity's fields, and unbind sets them
 * all back to null. Utils.findRequiredViewAsType fails with the quoted field name when a view is
 * absent or of another type. No click listeners are attached here; the activity registers its own.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class DevSmartBandInfoLongSitSett_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; the cleared value is how a second unbind is detected.
   */
  private DevSmartBandInfoLongSitSett target;

  @UiThread
  public DevSmartBandInfoLongSitSett_ViewBinding(DevSmartBandInfoLongSitSett target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevSmartBandInfoLongSitSett_ViewBinding(DevSmartBandInfoLongSitSett target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the lookup fails.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.slipLongSit = Utils.findRequiredViewAsType(source, R.id.slipLongSit, "field 'slipLongSit'", Switch.class);
    target.CallPhoneLayout = Utils.findRequiredViewAsType(source, R.id.CallPhoneLayout, "field 'CallPhoneLayout'", LinearLayout.class);
    target.longSitTv = Utils.findRequiredViewAsType(source, R.id.longSitTv, "field 'longSitTv'", TextView.class);
    target.longSitNotice = Utils.findRequiredViewAsType(source, R.id.longSitNotice, "field 'longSitNotice'", SeekBar.class);
    target.beginTv = Utils.findRequiredViewAsType(source, R.id.beginTv, "field 'beginTv'", TextView.class);
    target.beginTime = Utils.findRequiredViewAsType(source, R.id.beginTime, "field 'beginTime'", RelativeLayout.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.endTv, "field 'endTv'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", RelativeLayout.class);
    target.sunCheck = Utils.findRequiredViewAsType(source, R.id.sunCheck, "field 'sunCheck'", CheckBox.class);
    target.monCheck = Utils.findRequiredViewAsType(source, R.id.monCheck, "field 'monCheck'", CheckBox.class);
    target.tueCheck = Utils.findRequiredViewAsType(source, R.id.tueCheck, "field 'tueCheck'", CheckBox.class);
    target.wedCheck = Utils.findRequiredViewAsType(source, R.id.wedCheck, "field 'wedCheck'", CheckBox.class);
    target.thuCheck = Utils.findRequiredViewAsType(source, R.id.thuCheck, "field 'thuCheck'", CheckBox.class);
    target.friCheck = Utils.findRequiredViewAsType(source, R.id.friCheck, "field 'friCheck'", CheckBox.class);
    target.sixCheck = Utils.findRequiredViewAsType(source, R.id.sixCheck, "field 'sixCheck'", CheckBox.class);
    target.weightGroup = Utils.findRequiredViewAsType(source, R.id.weightGroup, "field 'weightGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevSmartBandInfoLongSitSett target = this.target;
    // Unbinding twice throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no activity code may touch them
    // afterwards.
    target.tbTitle = null;
    target.slipLongSit = null;
    target.CallPhoneLayout = null;
    target.longSitTv = null;
    target.longSitNotice = null;
    target.beginTv = null;
    target.beginTime = null;
    target.endTv = null;
    target.endTime = null;
    target.sunCheck = null;
    target.monCheck = null;
    target.tueCheck = null;
    target.wedCheck = null;
    target.thuCheck = null;
    target.friCheck = null;
    target.sixCheck = null;
    target.weightGroup = null;
  }
}
