/*
 * Connects the fifteen annotated view fields of the alarm editing activity to views in its layout,
 * and clears them again. The one-argument constructor searches the activity's window decor view.
 * Each lookup goes through Utils.findRequiredViewAsType, which throws when the id is absent or the
 * view has another type, with a message that names the field. A layout change that drops or
 * retypes one of these views therefore fails as soon as binding runs.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lee.wheel.widget.WheelView;
import com.cynorel.movinglife.R;

public class DevSmartBandInfoAlarmItemSett_ViewBinding implements Unbinder {
  private DevSmartBandInfoAlarmItemSett target;

  @UiThread
  public DevSmartBandInfoAlarmItemSett_ViewBinding(DevSmartBandInfoAlarmItemSett target) {
    // The search covers the whole window, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevSmartBandInfoAlarmItemSett_ViewBinding(DevSmartBandInfoAlarmItemSett target,
      View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", WheelView.class);
    target.minutes = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutes'", WheelView.class);
    target.repeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'repeat'", TextView.class);
    target.allSelect = Utils.findRequiredViewAsType(source, R.id.all_select, "field 'allSelect'", CheckBox.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The day boxes are assigned one by one here. Their Monday-first order comes from the
    // activity's list, not from this sequence.
    target.sunCheck = Utils.findRequiredViewAsType(source, R.id.sunCheck, "field 'sunCheck'", CheckBox.class);
    target.monCheck = Utils.findRequiredViewAsType(source, R.id.monCheck, "field 'monCheck'", CheckBox.class);
    target.tueCheck = Utils.findRequiredViewAsType(source, R.id.tueCheck, "field 'tueCheck'", CheckBox.class);
    target.wedCheck = Utils.findRequiredViewAsType(source, R.id.wedCheck, "field 'wedCheck'", CheckBox.class);
    target.thuCheck = Utils.findRequiredViewAsType(source, R.id.thuCheck, "field 'thuCheck'", CheckBox.class);
    target.friCheck = Utils.findRequiredViewAsType(source, R.id.friCheck, "field 'friCheck'", CheckBox.class);
    target.sixCheck = Utils.findRequiredViewAsType(source, R.id.sixCheck, "field 'sixCheck'", CheckBox.class);
    target.weightGroup = Utils.findRequiredViewAsType(source, R.id.weightGroup, "field 'weightGroup'", LinearLayout.class);
    target.nestedScrollView4 = Utils.findRequiredViewAsType(source, R.id.nestedScrollView4, "field 'nestedScrollView4'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored target is read into a local and then cleared before any view field is nulled. A
    // second call then finds null and throws instead of clearing twice.
    DevSmartBandInfoAlarmItemSett target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields by the activity hits null.
    target.tbTitle = null;
    target.hour = null;
    target.minutes = null;
    target.repeat = null;
    target.allSelect = null;
    target.ll = null;
    target.sunCheck = null;
    target.monCheck = null;
    target.tueCheck = null;
    target.wedCheck = null;
    target.thuCheck = null;
    target.friCheck = null;
    target.sixCheck = null;
    target.weightGroup = null;
    target.nestedScrollView4 = null;
  }
}
