/*
 * Fills the update activity's fields with three text views and a circular progress button found in
 * its layout, and clears them again in unbind. No listeners are attached, so unbinding only drops
 * these references.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.newyc;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;
import com.util.NewButton.ButtonForProgress.CircularProgressButton;

public class DevSmartBandForNewYcUpdateActivity_ViewBinding implements Unbinder {
  private DevSmartBandForNewYcUpdateActivity target;

  @UiThread
  public DevSmartBandForNewYcUpdateActivity_ViewBinding(DevSmartBandForNewYcUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevSmartBandForNewYcUpdateActivity_ViewBinding(DevSmartBandForNewYcUpdateActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error message.
    target.mCurrent_version = Utils.findRequiredViewAsType(source, R.id.currentVersion, "field 'mCurrent_version'", TextView.class);
    target.mUpdate_version = Utils.findRequiredViewAsType(source, R.id.updateVersion, "field 'mUpdate_version'", TextView.class);
    target.mUpdate_msg = Utils.findRequiredViewAsType(source, R.id.updateInfo, "field 'mUpdate_msg'", TextView.class);
    target.mCirPro_btn = Utils.findRequiredViewAsType(source, R.id.circularButton, "field 'mCirPro_btn'", CircularProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevSmartBandForNewYcUpdateActivity target = this.target;
    // A second unbind throws, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrent_version = null;
    target.mUpdate_version = null;
    target.mUpdate_msg = null;
    target.mCirPro_btn = null;
  }
}
