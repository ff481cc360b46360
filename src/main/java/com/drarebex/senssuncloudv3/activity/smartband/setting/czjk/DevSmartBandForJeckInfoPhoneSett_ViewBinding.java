/*
 * Connects the three annotated fields of the call-alert activity to views from its layout, and
 * clears them again later. The one-argument constructor searches the window's decor view. Each
 * lookup throws if the id is missing or the view has another type, so a layout mismatch fails at
 * bind time rather than on first use. unbind nulls the fields and can run only once, because a
 * second call throws IllegalStateException.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.czjk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;

public class DevSmartBandForJeckInfoPhoneSett_ViewBinding implements Unbinder {
  private DevSmartBandForJeckInfoPhoneSett target;

  @UiThread
  public DevSmartBandForJeckInfoPhoneSett_ViewBinding(DevSmartBandForJeckInfoPhoneSett target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevSmartBandForJeckInfoPhoneSett_ViewBinding(DevSmartBandForJeckInfoPhoneSett target,
      View source) {
    this.target = target;

    target.slipCall = Utils.findRequiredViewAsType(source, R.id.slipCall, "field 'slipCall'", Switch.class);
    target.afterTv = Utils.findRequiredViewAsType(source, R.id.afterTv, "field 'afterTv'", TextView.class);
    target.afterNotice = Utils.findRequiredViewAsType(source, R.id.afterNotice, "field 'afterNotice'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevSmartBandForJeckInfoPhoneSett target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slipCall = null;
    target.afterTv = null;
    target.afterNotice = null;
  }
}
