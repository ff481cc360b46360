/*
 * Binds the phone settings activity's title bar, call switch, call layout, delay label and delay
 * seek bar into its fields, and nulls them again on unbind. The activity adds its own listeners,
 * so no click handlers are wired here. As a result, unbind only needs to clear the fields.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class DevSmartBandInfoPhoneSett_ViewBinding implements Unbinder {
  private DevSmartBandInfoPhoneSett target;

  @UiThread
  public DevSmartBandInfoPhoneSett_ViewBinding(DevSmartBandInfoPhoneSett target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevSmartBandInfoPhoneSett_ViewBinding(DevSmartBandInfoPhoneSett target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has the wrong type.
    // No field is left null after construction.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.slipCall = Utils.findRequiredViewAsType(source, R.id.slipCall, "field 'slipCall'", Switch.class);
    target.CallPhoneLayout = Utils.findRequiredViewAsType(source, R.id.CallPhoneLayout, "field 'CallPhoneLayout'", LinearLayout.class);
    target.afterTv = Utils.findRequiredViewAsType(source, R.id.afterTv, "field 'afterTv'", TextView.class);
    target.afterNotice = Utils.findRequiredViewAsType(source, R.id.afterNotice, "field 'afterNotice'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevSmartBandInfoPhoneSett target = this.target;
    // A second unbind throws, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.slipCall = null;
    target.CallPhoneLayout = null;
    target.afterTv = null;
    target.afterNotice = null;
  }
}
