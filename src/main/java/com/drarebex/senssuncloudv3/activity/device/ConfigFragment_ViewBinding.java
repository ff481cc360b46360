/*
 * Connects the title bar, the Next button and the three CheckConfigItemView fields of
 * ConfigFragment to its layout in onCreateView, and nulls them in onDestroyView. The null checks
 * in doCheckLocation and doCheckNet rely on this unbind having run.
 */
package com.drarebex.senssuncloudv3.activity.device;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.customview.CheckConfigItemView;

public class ConfigFragment_ViewBinding implements Unbinder {
  private ConfigFragment target;

  @UiThread
  public ConfigFragment_ViewBinding(ConfigFragment target, View source) {
    this.target = target;

    // Throws at bind time if an id is missing or its view has a different class; the three check
    // rows must be CheckConfigItemView instances in the layout.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.checkBlue = Utils.findRequiredViewAsType(source, R.id.check_blue, "field 'checkBlue'", CheckConfigItemView.class);
    target.checkLocation = Utils.findRequiredViewAsType(source, R.id.check_location, "field 'checkLocation'", CheckConfigItemView.class);
    target.checkNet = Utils.findRequiredViewAsType(source, R.id.check_net, "field 'checkNet'", CheckConfigItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigFragment target = this.target;
    // Clearing target on the first call makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvNext = null;
    target.checkBlue = null;
    target.checkLocation = null;
    target.checkNet = null;
  }
}
