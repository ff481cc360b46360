/*
 * Connects JmdnsPairingScaleActivity to its layout. It looks up the password field, the Wi-Fi name
 * and the eye icon inside the source view and assigns them to the activity's fields. It also wires
 * the Next button to onViewClicked. unbind releases all of these and can run only once per
 * binding.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynorel.movinglife.R;
import com.util.EditText.XEditText;

public class JmdnsPairingScaleActivity_ViewBinding implements Unbinder {
  private JmdnsPairingScaleActivity target;

  private View tvNextView;

  @UiThread
  public JmdnsPairingScaleActivity_ViewBinding(JmdnsPairingScaleActivity target) {
    // Uses the window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JmdnsPairingScaleActivity_ViewBinding(final JmdnsPairingScaleActivity target, View source) {
    this.target = target;

    View view;
    target.wifiPasswordEdit = Utils.findRequiredViewAsType(source, R.id.wifi_password_edit, "field 'wifiPasswordEdit'", XEditText.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'imgEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap starts one pairing attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JmdnsPairingScaleActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiPasswordEdit = null;
    target.tvWifiName = null;
    target.imgEye = null;

    // The listener is removed as well, so the button no longer refers to the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
