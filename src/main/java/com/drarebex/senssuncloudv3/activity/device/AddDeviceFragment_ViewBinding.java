/*
 * Connects the seven @BindView fields of AddDeviceFragment to views in the fragment's inflated
 * layout and clears them again. The constructor runs from ButterKnife.bind in onCreateView, and
 * unbind runs from onDestroyView.
 */
package com.drarebex.senssuncloudv3.activity.device;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;

public class AddDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and the first unbind call.
   */
  private AddDeviceFragment target;

  @UiThread
  public AddDeviceFragment_ViewBinding(AddDeviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // class, so a layout change that drops one of these ids fails at bind time rather than later.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.ivBleScale = Utils.findRequiredViewAsType(source, R.id.iv_ble_scale, "field 'ivBleScale'", ImageView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    target.ivBand = Utils.findRequiredViewAsType(source, R.id.iv_band, "field 'ivBand'", ImageView.class);
    target.tvBleScaleTitle = Utils.findRequiredViewAsType(source, R.id.tv_ble_scale_title, "field 'tvBleScaleTitle'", TextView.class);
    target.tvWifiTitle = Utils.findRequiredViewAsType(source, R.id.tv_wifi_title, "field 'tvWifiTitle'", TextView.class);
    target.tvBandTitle = Utils.findRequiredViewAsType(source, R.id.tv_band_title, "field 'tvBandTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceFragment target = this.target;
    // Clearing target on the first call makes any second unbind land here and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.ivBleScale = null;
    target.ivWifi = null;
    target.ivBand = null;
    target.tvBleScaleTitle = null;
    target.tvWifiTitle = null;
    target.tvBandTitle = null;
  }
}
